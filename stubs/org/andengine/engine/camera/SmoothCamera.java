// Stand-in for the 2D engine's camera (the engine can't be had here): keeps its size, centre and
// speed limits; nothing is rendered through it.
package org.andengine.engine.camera;

public class SmoothCamera {

	private final float mWidth, mHeight;
	/**
	 * Kept but never read here; AndEngine's SmoothCamera caps each frame's move towards its target
	 * centre by these.
	 */
	private final float mMaxVelocityX, mMaxVelocityY, mMaxZoomFactorChange;
	private float mCenterX, mCenterY;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY,
			float pMaxZoomFactorChange) {
		mWidth = pWidth;
		mHeight = pHeight;
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mMaxZoomFactorChange = pMaxZoomFactorChange;
		setCenterDirect(pX + pWidth / 2, pY + pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setCenterDirect(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
