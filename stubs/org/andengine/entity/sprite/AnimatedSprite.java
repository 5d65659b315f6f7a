// Stand-in for the 2D engine's animated sprite (the engine can't be had here): a sprite the size
// of one tile whose tile index steps with the frames' time while it is animated.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex, mLastTileIndex;
	private boolean mLoop, mAnimationRunning;
	private float mFrameMilliseconds;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public ITiledTextureRegion getTextureRegion() {
		return (ITiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	/** Loops over every tile, each shown for the given milliseconds. */
	public void animate(long pFrameDurationEach) {
		long[] durations = new long[getTextureRegion().getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, true);
	}

	/** Tiles first to last, tile i shown for durations[i - first] milliseconds. */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLastTileIndex = pLastTileIndex;
		mLoop = pLoop;
		mCurrentTileIndex = pFirstTileIndex;
		mFrameMilliseconds = 0;
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void stopAnimation(int pTileIndex) {
		stopAnimation();
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameMilliseconds += pSecondsElapsed * 1000;
			while (mAnimationRunning && mFrameMilliseconds >= mFrameDurations[mCurrentTileIndex - mFirstTileIndex]) {
				mFrameMilliseconds -= mFrameDurations[mCurrentTileIndex - mFirstTileIndex];
				if (mCurrentTileIndex < mLastTileIndex) mCurrentTileIndex++;
				else if (mLoop) mCurrentTileIndex = mFirstTileIndex;
				else mAnimationRunning = false;
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
