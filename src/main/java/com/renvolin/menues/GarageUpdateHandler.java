/*
 * Calls the Garage scene's updater on every engine update, which drives that scene's per-frame
 * logic.
 */
package com.renvolin.menues;

import org.andengine.engine.handler.IUpdateHandler;

public class GarageUpdateHandler implements IUpdateHandler{

	Garage scene;
	public GarageUpdateHandler(Garage sentScene) {
		scene = sentScene;
	}
	@Override
	public void onUpdate(float pSecondsElapsed) {
		scene.updater();
	}

	@Override
	public void reset() {
		
	}

}
