// Stand-in for the 2D engine's frame rate counter (the engine can't be had here): frames counted
// over the seconds elapsed since it was registered.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {

	private int mFrames;
	private float mSeconds;

	public float getFPS() {
		// Zero seconds give 0 here; the engine divides unguarded.
		return mSeconds == 0 ? 0 : mFrames / mSeconds;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mFrames++;
		mSeconds += pSecondsElapsed;
	}

	@Override
	public void reset() {
		mFrames = 0;
		mSeconds = 0;
	}
}
