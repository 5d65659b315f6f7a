// Stand-in for the 2D engine's bitmap texture atlas (the engine can't be had here): keeps its size
// and whether it was loaded; nothing goes to a GPU.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	private final int mWidth, mHeight;
	private boolean mLoaded;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
		this(pTextureManager, pWidth, pHeight, null);
	}

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void load() {
		mLoaded = true;
	}
}
