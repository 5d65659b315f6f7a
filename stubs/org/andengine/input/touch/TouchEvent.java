// Stand-in for the 2D engine's touch event (the engine can't be had here): one finger going down,
// moving or coming up, in camera coordinates, with the Android event it came from.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

	private final float mX, mY;
	private final int mAction;
	private final MotionEvent mMotionEvent;

	/**
	 * No pointer ID here; the engine's event also carries which finger it is.
	 */
	public TouchEvent(float pX, float pY, int pAction, MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mAction = pAction;
		mMotionEvent = pMotionEvent;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getAction() {
		return mAction;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}
}
