/*
 * Animated menu item that carries a translucent blue rectangle, rec, and copies onto it what its
 * overridden setters do: position, size, scale, scale centre, visibility and entity modifiers.
 * This keeps the box over the item. Selection raises the item's alpha to 1.8 and the box's to 0.5,
 * and unselection returns them to 1 and 0.1. rec is not attached here, so whoever places the item
 * attaches it.
 */
package com.renvolin.subengine;

import com.renvolin.MainActivity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class MyAnimatedSpriteMenuItem extends AnimatedSpriteMenuItem {
		
	MainActivity activity;
	boolean selected=false;
	public Rectangle rec;
	
	public MyAnimatedSpriteMenuItem(final int pID, float width, float height, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		
		super(pID, pTiledTextureRegion, pVertexBufferObjectManager);
		activity = MainActivity.getSharedInstance();
		
		// The box starts at the given width and height; setSize calls made later, such as the
		// manager's scaling, resize it with the item.
		rec = new Rectangle(0, 0, width, height, activity.getVertexBufferObjectManager());
		rec.setColor(Color.BLUE);
		rec.setAlpha(0.1f);
		
	}
	
	public void changeRecColor(Color color) {
		rec.setColor(color);
		rec.setAlpha(0.1f);
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		rec.setPosition(x, y);
	}
	
	@Override
	public void setSize(float w, float h) {
		super.setSize(w, h);
		rec.setSize(w, h);
	}
	
	@Override
	public void setScale(float sX, float sY) {
		super.setScale(sX, sY);
		rec.setScale(sX, sY);
	}
	
	@Override
	public void setScale(float sc) {
		super.setScale(sc);
		rec.setScale(sc);
	}
	
	@Override
	public void setVisible(boolean vis) {
		super.setVisible(vis);
		rec.setVisible(vis);
	}
	
	@Override
	public void setScaleCenter(float centerX, float centerY) {
		super.setScaleCenter(centerX, centerY);
		rec.setScaleCenter(centerX, centerY);
	}
	
	@Override
	public void onSelected() {
		// The flag makes repeated onSelected calls harmless; alphas change only on a real switch.
		if (!selected) {
			this.setAlpha(1.8f);
			rec.setAlpha(0.5f);
		}
		
		selected = true;
	}
	
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		super.registerEntityModifier(pEntityModifier);
		// The box gets its own deep copy because a modifier keeps its own progress and should
		// drive only one entity.
		rec.registerEntityModifier(pEntityModifier.deepCopy());
	}
	
	@Override
	public void onUnselected() {		
		if (selected) {
			this.setAlpha(1);
			rec.setAlpha(0.1f);
		}
		
		selected = false;
	}
}
