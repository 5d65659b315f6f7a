// Stand-in for the 2D engine's menu scene (the engine can't be had here): its items are touch
// areas. A touch going down on an item selects it; one coming up on it tells the click listener
// and unselects it; a touch elsewhere unselects the selected item.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements IOnSceneTouchListener {

	protected SmoothCamera mCamera;
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(SmoothCamera pCamera) {
		mCamera = pCamera;
		setOnSceneTouchListener(this);
	}

	public void addMenuItem(IMenuItem pMenuItem) {
		attachChild((Entity) pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		IMenuItem item = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			unselect();
			mSelectedMenuItem = item;
			item.onSelected();
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			boolean handled = mOnMenuItemClickListener != null
					&& mOnMenuItemClickListener.onMenuItemClicked(this, item, pTouchAreaLocalX, pTouchAreaLocalY);
			item.onUnselected();
			if (mSelectedMenuItem == item) mSelectedMenuItem = null;
			return handled;
		}
		// A move is consumed with the selection left as it is; AndEngine's menu scene selects the
		// item a move passes onto.
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		unselect();
		return false;
	}

	private void unselect() {
		if (mSelectedMenuItem != null) mSelectedMenuItem.onUnselected();
		mSelectedMenuItem = null;
	}

	public interface IOnMenuItemClickListener {

		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY);
	}
}
