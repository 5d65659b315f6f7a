// Stand-in for the 2D engine's texture options (the engine can't be had here): plain, as nothing
// is drawn.
package org.andengine.opengl.texture;

public class TextureOptions {

	/**
	 * Holds no filter settings.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
