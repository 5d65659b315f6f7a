// Stand-in for the 2D engine's music (the engine can't be had here): keeps whether it plays and
// loops; play() and pause() log the asset's name instead of sounding.
package org.andengine.audio.music;

import android.util.Log;

public class Music {

	private final String mAssetPath;
	private boolean mPlaying, mLooping;

	Music(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		mPlaying = true;
		Log.i("Music", "play " + mAssetPath);
	}

	public void pause() {
		mPlaying = false;
		Log.i("Music", "pause " + mAssetPath);
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(boolean pLooping) {
		// Only kept; AndEngine's music passes looping on to Android's MediaPlayer.
		mLooping = pLooping;
	}
}
