// Stand-in for the 2D engine's sound (the engine can't be had here): play() logs the asset's
// name instead of playing it.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {

	private final String mAssetPath;

	Sound(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i("Sound", "play " + mAssetPath);
	}
}
