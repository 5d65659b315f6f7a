// Stand-in for the 2D engine's sprite batch (the engine can't be had here): a plain parent entity.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteGroup extends Entity {

	public SpriteGroup(BitmapTextureAtlas pTexture, int pCapacity,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// Ignores texture, capacity and buffer manager.
		super(0, 0, 0, 0);
	}
}
