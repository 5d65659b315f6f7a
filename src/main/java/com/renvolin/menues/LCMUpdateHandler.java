/*
 * Runs LevelChooseMenu's per-frame logic. While the scene is hooked, the whole row of windows
 * follows the finger. Otherwise, if a snap is pending, it finds the window nearest the camera
 * centre and slides the row there in 20 equal steps. It then calls changeMap and re-enables touch.
 * Every frame it clears scene.sceneTouched, so the scene must set that flag again on each touch to
 * keep clearSlider from firing.
 */
package com.renvolin.menues;

import com.renvolin.MainActivity;

import org.andengine.engine.handler.IUpdateHandler;

public class LCMUpdateHandler implements IUpdateHandler{
	/**
	 * A snap runs only while this is false. It becomes true once the closest window is centred.
	 */
	boolean everythingOnPlace = true;
	LevelChooseMenu scene;
	MainActivity activity;
	int sceneTouchCounter = 0;
	float step = 0;
	/**
	 * -35 means no window has been chosen yet. It is restored after each snap.
	 */
	int closest = -35;
	boolean wasMeasured = false;
	
	public LCMUpdateHandler(LevelChooseMenu sentScene) {
		scene = sentScene;
		activity = MainActivity.getSharedInstance();

	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if(!scene.sceneTouched){
			sceneTouchCounter++;
			// Fires once, on the fifth untouched frame in a row. The counter keeps rising after
			// that, so it does not fire again until a touch resets it.
			if(sceneTouchCounter == 5){
				scene.clearSlider();
			}
		}
		else{
			sceneTouchCounter = 0;
		}
		if(scene.hooked){
			boolean canMove = true;
			// The drag is rejected if it would push the first window past rightFrontier or the
			// last window below leftFrontier. Every window moves by the same delta, so their
			// spacing stays the same.
			if((scene.bigWindows[0].getX()+scene.touchX-scene.previousTouchX>scene.rightFrontier)||(scene.bigWindows[scene.windowNum-1].getX()+scene.touchX-scene.previousTouchX<scene.leftFrontier)){
				canMove = false;
			}
			if(canMove){
				for(int i=0;i<scene.windowNum;i++){
					scene.bigWindows[i].setPosition(scene.bigWindows[i].getX()+scene.touchX-scene.previousTouchX, scene.bigWindows[i].getY());
				}
			}
		}
		else if(!everythingOnPlace){
			// Slide the windows step by step until the closest one is centered
			if(wasMeasured){
				for(int i=0;i<scene.windowNum;i++){
					scene.bigWindows[i].setPosition(scene.bigWindows[i].getX()+step, scene.bigWindows[i].getY());
				}
				// The snap ends when the window's centre is within 0.1 px of the camera centre.
				if(relativeEqual(scene.bigWindows[closest].getX()+scene.bigWindows[closest].getWidth()/2, activity.mCamera.getWidth()/2)){
					everythingOnPlace = true;
					wasMeasured = false;
					scene.changeMap(closest);
					closest = -35;
					scene.canTouch = true;
				}
			}
			else{
				// Measuring uses one frame. Movement starts on the next frame, when wasMeasured is
				// true.
				step = getStepOfTheClosestToCenter();
				closest = getTheClosestToCenter();
			}
		}
		scene.sizeChanging();
		scene.sceneTouched = false;
		scene.arrowVisibility();
	}

	@Override
	public void reset() {
		
	}
	private float getStepOfTheClosestToCenter(){
		float minWay = activity.mCamera.getWidth()/2-scene.bigWindows[0].getX()-scene.bigWindows[0].getWidth()/2;
		for(int i = 1; i<scene.windowNum;i++){
			float spriteCenter = scene.bigWindows[i].getX()+scene.bigWindows[i].getWidth()/2;
			if(Math.abs(activity.mCamera.getWidth()/2-spriteCenter)<Math.abs(minWay)){
				minWay = activity.mCamera.getWidth()/2-spriteCenter;
			}
		}
		wasMeasured = true;
		// The offset is split into 20 steps. For example, with a 1280-wide camera (centre 640) and
		// a window centre at 540, minWay is 100 and the step is 5 px per frame.
		return (minWay/20);
	}
	/**
	 * Uses the same search as above but returns the index. The strict < keeps the lower index on a
	 * tie.
	 */
	private int getTheClosestToCenter(){
		int min = 0;
		float minWay = activity.mCamera.getWidth()/2-scene.bigWindows[0].getX()-scene.bigWindows[0].getWidth()/2;
		for(int i = 1; i<scene.windowNum;i++){
			float spriteCenter = scene.bigWindows[i].getX()+scene.bigWindows[i].getWidth()/2;
			if(Math.abs(activity.mCamera.getWidth()/2-spriteCenter)<Math.abs(minWay)){
				minWay = activity.mCamera.getWidth()/2-spriteCenter;
				min = i;
			}
		}
		return min;
	}
	public boolean relativeEqual(float num1, float num2){
		if((num1+0.1f>num2)&&(num1-0.1f<num2)){
			return true;
			}
		else{
		return false;
		}
		
	}
}
