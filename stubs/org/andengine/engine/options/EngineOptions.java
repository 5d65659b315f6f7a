// Stand-in for the 2D engine's options (the engine can't be had here): keeps the flags, the
// orientation, the resolution policy and the camera it is given.
package org.andengine.engine.options;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Holds the fullscreen flag, orientation, resolution policy and camera it is given, but offers no
 * getters for them, unlike the engine's EngineOptions; the audio and touch flags can be set but
 * not read.
 */
public class EngineOptions {

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final RatioResolutionPolicy mResolutionPolicy;
	private final SmoothCamera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, SmoothCamera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	public static class AudioOptions {

		private boolean mNeedsSound, mNeedsMusic;

		public void setNeedsSound(boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
		}

		public void setNeedsMusic(boolean pNeedsMusic) {
			mNeedsMusic = pNeedsMusic;
		}
	}

	public static class TouchOptions {

		private boolean mNeedsMultiTouch;

		public void setNeedsMultiTouch(boolean pNeedsMultiTouch) {
			mNeedsMultiTouch = pNeedsMultiTouch;
		}
	}
}
