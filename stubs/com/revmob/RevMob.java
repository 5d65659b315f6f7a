// Stand-in for the ad SDK (it can't be had here): a session that logs what is asked of it. It
// shows nothing and contacts nothing.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {

	private static final String TAG = "RevMob";

	public static RevMob start(Activity pActivity, String pAppId) {
		Log.i(TAG, "ad session started");
		return new RevMob();
	}

	public void showFullscreen(Activity pActivity) {
		Log.i(TAG, "full-screen ad asked for");
	}
}
