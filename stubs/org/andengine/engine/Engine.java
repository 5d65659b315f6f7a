// Stand-in for the 2D engine itself (the engine can't be had here; it renders with OpenGL and
// native code). Started, it runs a frame every 1/60 s on the main thread, so the Android host's
// clock drives the game: each frame hands the real elapsed seconds to the current scene. Android
// touches reach the scene as engine touch events.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {

	private static final String TAG = "Engine";

	private final EngineOptions mEngineOptions;
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mStartMillis, mLastFrameMillis, mFrames;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastFrameMillis) / 1000f);
			mLastFrameMillis = now;
			mHandler.postAtTime(this, mStartMillis + ++mFrames * 1000 / 60);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (mRunning) return;
		mRunning = true;
		mStartMillis = mLastFrameMillis = SystemClock.uptimeMillis();
		mFrames = 0;
		mHandler.post(mFrame);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	private void onUpdate(float pSecondsElapsed) {
		// Only the scene is updated; AndEngine's engine also runs its own update handlers and the
		// camera each frame.
		if (mScene != null) mScene.onUpdate(pSecondsElapsed);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
		Log.i(TAG, "scene " + pScene.getClass().getSimpleName());
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	/**
	 * The camera covers the whole display, so view coordinates are camera coordinates. An extra
	 * finger going down or up is its own DOWN or UP; a move is one MOVE per finger down.
	 */
	public boolean onTouch(MotionEvent pMotionEvent) {
		if (mScene == null) return false;
		switch (pMotionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			touch(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touch(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
				touch(pMotionEvent, i, TouchEvent.ACTION_MOVE);
			}
			break;
		}
		return true;
	}

	private void touch(MotionEvent pMotionEvent, int pPointerIndex, int pAction) {
		mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX(pPointerIndex), pMotionEvent.getY(pPointerIndex),
				pAction, pMotionEvent));
	}
}
