/*
 * Still-image menu item with a translucent blue rectangle, rec, that follows it. setPosition,
 * setSize, both setScale forms, setScaleCenter, setVisible and registerEntityModifier are passed
 * on to the box, and modifiers are deep-copied so each entity runs its own. Selecting sets alphas
 * to 1.8 for the item and 0.5 for the box, and unselecting restores 1 and 0.1. The box must be
 * attached to a scene separately.
 */
package com.renvolin.subengine;

import com.renvolin.MainActivity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class MySpriteMenuItem extends SpriteMenuItem {

	MainActivity activity;
	boolean selected=false;
	public Rectangle rec;
	
	public MySpriteMenuItem(final int pID, float width, float height, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		
		super(pID, pTextureRegion, pVertexBufferObjectManager);
		activity = MainActivity.getSharedInstance();
		
		// The box is built at the unscaled width and height; the manager's later setSize call
		// resizes it along with the item.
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
		
		// The alphas change only when selection actually switches, not on each repeated onSelected
		// call.
		if (!selected) {
			this.setAlpha(1.8f);
			rec.setAlpha(0.5f);
		}
		
		selected = true;
	}
	
	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		super.registerEntityModifier(pEntityModifier);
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
