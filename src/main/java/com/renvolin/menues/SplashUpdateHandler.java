/*
 * Forwards each engine update to the Splash scene's sceneUpdate, ignoring the elapsed time; reset
 * does nothing.
 */
package com.renvolin.menues;

import com.renvolin.MainActivity;

import org.andengine.engine.handler.IUpdateHandler;

public class SplashUpdateHandler implements IUpdateHandler {
	Splash scene; MainActivity activity;
	public SplashUpdateHandler(Splash sentScene){
		scene = sentScene; activity = MainActivity.getSharedInstance();
	}
	
	@Override
		public void onUpdate(float pSecondsElapsed) {
			scene.sceneUpdate();
		}

	@Override
		public void reset() { }

}
