// Stand-in for the 2D engine's texture region (the engine can't be had here): a rectangle of a
// texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {

	private final BitmapTextureAtlas mTexture;
	protected final float mTextureX, mTextureY;
	private final float mWidth, mHeight;

	public TextureRegion(BitmapTextureAtlas pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(mTexture, mTextureX, mTextureY, mWidth, mHeight);
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}
}
