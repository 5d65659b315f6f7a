// Stand-in for the 2D engine's music factory (the engine can't be had here): checks that the
// asset opens, and throws IOException when it is missing.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
			throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		// The manager argument is ignored; AndEngine's factory adds the new music to it.
		return new Music(pAssetPath);
	}
}
