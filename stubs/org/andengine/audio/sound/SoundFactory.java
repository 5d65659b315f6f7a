// Stand-in for the 2D engine's sound factory (the engine can't be had here): checks that the
// asset opens, and throws IOException when it is missing.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
			throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		// The manager argument is ignored; AndEngine's factory loads the sound into the manager's
		// pool and adds it.
		return new Sound(pAssetPath);
	}
}
