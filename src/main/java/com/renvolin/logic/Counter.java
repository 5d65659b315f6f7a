/*
 * Turns the distance the ship moves each frame into a whole-number count, one unit per 64 pixels
 * scaled by yScale, and shortens the ship's screen-crossing times on request.
 */
package com.renvolin.logic;

import com.renvolin.MainActivity;

public class Counter {

	private float counter = 0;
	private float meter;
	GameScene scene;
	MainActivity activity;
	
	public Counter(GameScene scene){
		this.scene = scene;
		activity = MainActivity.getSharedInstance();
		// Example: yScale 1.0 gives 64 px, so goGo(32) adds 0.5 to the count.
		meter = activity.yScale * 64; 
	}
	
	public void goGo(float step){
		
		counter = counter + step/meter;
		
	}
	    
	public int getCount(){
		
		return (int) counter;
	}
	
	public void spriteGoGo(){
		// Each call takes 0.02 off timePerCameraHeight and sets the width time to half of it.
		scene.shipConfig.timePerCameraHeight = scene.shipConfig.timePerCameraHeight - 0.02f;
		scene.shipConfig.timePerCameraWidth = scene.shipConfig.timePerCameraHeight / 2f;
	}
	
}
