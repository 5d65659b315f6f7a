// Stand-in for the 2D engine's scene (the engine can't be had here): the root entity the engine
// updates. A touch is offered to the topmost touch area that contains it; when that area's
// handling returns true the touch is done, otherwise the scene's touch listener gets it.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
		super(0, 0, 0, 0);
	}

	/** What the back key does; nothing here. */
	public void back() {
	}

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** Handling of a touch on one of the scene's areas; local coordinates are from its corner. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			ITouchArea area = mTouchAreas.get(i);
			if (area.contains(x, y)) {
				float[] bounds = ((Entity) area).getSceneBounds();
				if (onAreaTouched(pSceneTouchEvent, area, x - bounds[0], y - bounds[1])) return true;
				break;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
