// Stand-in for the 2D engine's tiled texture region (the engine can't be had here): equal tiles
// cut from a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

	private final int mTileCount;

	public TiledTextureRegion(BitmapTextureAtlas pTexture, float pTextureX, float pTextureY, float pTileWidth,
			float pTileHeight, int pTileCount) {
		super(pTexture, pTextureX, pTextureY, pTileWidth, pTileHeight);
		mTileCount = pTileCount;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(getTexture(), mTextureX, mTextureY, getWidth(), getHeight(), mTileCount);
	}

	@Override
	public int getTileCount() {
		return mTileCount;
	}
}
