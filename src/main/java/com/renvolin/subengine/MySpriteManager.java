/*
 * Loads each image asset into a texture once per path and builds sprites, animated sprites and
 * menu items from the result, scaled by the activity's x or y scale factor. getRegion and
 * getTiledRegion keep parallel arrays of paths and regions and search them linearly. On a miss
 * they create an atlas of the given size, load the asset at its corner and record it. Each create
 * method hands the new entity a deep copy of the cached region, so entities share the loaded
 * texture but not the region object.
 */
package com.renvolin.subengine;

import com.renvolin.MainActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MySpriteManager {
	
	private static MySpriteManager instance=null;
	
	MainActivity activity;
	
	/**
	 * strings[i] is the asset path of regions[i]. Only the first quant entries are filled, with
	 * room for 200 plain and 70 tiled regions.
	 */
	private TextureRegion[] regions;
	private String[] strings;
	private TiledTextureRegion[] tiledRegions;
	private String[] tiledStrings;
	
	private int quant=0;
	private int tiledQuant=0;
	
	public MySpriteManager() {
		
		instance = this;
		activity = MainActivity.getSharedInstance();
		
		regions = new TextureRegion[200];
		strings = new String[200];
		
		tiledRegions = new TiledTextureRegion[70];
		tiledStrings = new String[70];
	}
	
	public static MySpriteManager getSharedInstance() {
		if(instance==null) {
			instance = new MySpriteManager();
		}
		return instance;
	}
	
	public Sprite createSprite(int width, int height, String pictureWay) {
		Sprite sprite = new Sprite( 0,0,
				getRegion(pictureWay, width, height).deepCopy(),
				activity.getVertexBufferObjectManager() );
		// Both sides use the same factor, so the picture keeps its proportions; the Y-scaled
		// variants do the same with yScale.
		sprite.setSize(sprite.getWidth()*activity.xScale, sprite.getHeight()*activity.xScale);
		
		return sprite;
	}
	public Sprite createYScaledSprite(int width, int height, String pictureWay) {
		Sprite sprite = new Sprite( 0,0,
				getRegion(pictureWay, width, height).deepCopy(),
				activity.getVertexBufferObjectManager() );
		sprite.setSize(sprite.getWidth()*activity.yScale, sprite.getHeight()*activity.yScale);
		
		return sprite;
	}
	
	public AnimatedSprite createAnimatedSprite(int width, int height, int columnNum, int rowNum, String animationWay) {
		AnimatedSprite animSprite = new AnimatedSprite(0,0,
				getTiledRegion(animationWay, width, height, columnNum, rowNum).deepCopy(),
				activity.getVertexBufferObjectManager() );
		animSprite.setSize(animSprite.getWidth()*activity.xScale, animSprite.getHeight()*activity.xScale);
		
		return animSprite;
	}
	public AnimatedSprite createYScaledAnimatedSprite(int width, int height, int columnNum, int rowNum, String animationWay) {
		AnimatedSprite animSprite = new AnimatedSprite(0,0,
				getTiledRegion(animationWay, width, height, columnNum, rowNum).deepCopy(),
				activity.getVertexBufferObjectManager() );
		// An animated sprite is one tile wide. A 410 by 165 sheet in 5 columns gives 82 by 165,
		// which becomes 123 by 247.5 with a yScale of 1.5.
		animSprite.setSize(animSprite.getWidth()*activity.yScale, animSprite.getHeight()*activity.yScale);
		
		return animSprite;
	}
	
	public MySpriteMenuItem createMenuItem(int width , int height, int actionNumber, String pictureWay) {
		MySpriteMenuItem button = new MySpriteMenuItem(actionNumber, width, height,
				getRegion(pictureWay, width, height).deepCopy(),
				activity.getVertexBufferObjectManager()  );
		button.setSize(button.getWidth()*activity.xScale, button.getHeight()*activity.xScale);
		
		return button;
	}
	public MySpriteMenuItem createYScaledMenuItem(int width , int height, int actionNumber, String pictureWay) {
		MySpriteMenuItem button = new MySpriteMenuItem(actionNumber, width, height,
				getRegion(pictureWay, width, height).deepCopy(),
				activity.getVertexBufferObjectManager()  );
		button.setSize(button.getWidth()*activity.yScale, button.getHeight()*activity.yScale);
		
		return button;
	}
	public MyAnimatedSpriteMenuItem createYScaledAnimatedMenuItem(int width , int height, int columnNum, int rowNum, int actionNumber, String pictureWay) {
		MyAnimatedSpriteMenuItem button = new MyAnimatedSpriteMenuItem(actionNumber, width, height,
				getTiledRegion(pictureWay, width, height, columnNum, rowNum).deepCopy(),
				activity.getVertexBufferObjectManager()  );
		button.setSize(button.getWidth()*activity.yScale, button.getHeight()*activity.yScale);
		
		return button;
	}
	
	public TextureRegion getRegion(String pictureWay, int width, int height) {
				
		TextureRegion region = null;
		
		// Regions are keyed by path alone: once a path is cached, later calls return that region
		// whatever width and height they pass.
		for (int i=0; i < quant; i++) {
			if (strings[i].equals(pictureWay)) {
				region = regions[i];
				return region;
			}
		}
		
		// The image is placed at 0,0 in an atlas of exactly the given width and height.
		BitmapTextureAtlas atlasForSprite = new BitmapTextureAtlas( 
				activity.getTextureManager(), width, height );
		region = BitmapTextureAtlasTextureRegionFactory.createFromAsset
				( atlasForSprite, activity, pictureWay,0,0 );
		activity.getTextureManager().loadTexture(atlasForSprite);
	
		strings[quant] = pictureWay;
		regions[quant] = region;
		quant++;
		
		return region;
		
	}
	
	public TiledTextureRegion getTiledRegion(String animationWay, int width, int height, int columnNum, int rowNum) {
		
		TiledTextureRegion region = null;
		
		for (int i=0; i < tiledQuant; i++) {
			if (tiledStrings[i].equals(animationWay)) {
				region = tiledRegions[i];
				return region;
			}
		}
		
		BitmapTextureAtlas spriteTexture = new BitmapTextureAtlas( 
				activity.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA );
		region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset
				( spriteTexture, activity.getAssets(), animationWay,0,0,columnNum, rowNum ); 
		// Loading through the atlas registers it with its texture manager, the same effect as the
		// loadTexture call in getRegion.
		spriteTexture.load();
	
		tiledStrings[tiledQuant] = animationWay;
		tiledRegions[tiledQuant] = region;
		tiledQuant++;
		
		return region;
		
	}
}
