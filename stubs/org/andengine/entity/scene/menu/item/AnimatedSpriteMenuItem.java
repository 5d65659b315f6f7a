// Stand-in for the 2D engine's AnimatedSpriteMenuItem (the engine can't be had here): a menu item drawn as
// an animated sprite; selection changes nothing here.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSpriteMenuItem extends AnimatedSprite implements IMenuItem {

	private final int mID;

	public AnimatedSpriteMenuItem(int pID, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTiledTextureRegion, pVertexBufferObjectManager);
		mID = pID;
	}

	@Override
	public int getID() {
		return mID;
	}

	@Override
	public void onSelected() {
	}

	@Override
	public void onUnselected() {
	}
}
