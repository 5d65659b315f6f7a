// Stand-in for the 2D engine's tiled texture region (the engine can't be had here): its width and
// height are a tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();
}
