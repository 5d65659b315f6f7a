// Stand-in for the 2D engine's texture manager (the engine can't be had here): plain, as nothing
// is drawn.
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTexture(BitmapTextureAtlas pTexture) {
		pTexture.load();
	}
}
