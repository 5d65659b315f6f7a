// Stand-in for the 2D engine's resolution policy (the engine can't be had here): keeps the ratio's
// width and height.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	private final float mWidth, mHeight;

	public RatioResolutionPolicy(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
