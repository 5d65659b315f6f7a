/*
 * Per-frame update handler that runs the game while the scene's loopActivated flag is set. Each
 * update it works out the ship's forward and sideways speeds from the time-per-screen settings and
 * the measured FPS, and turns the left and right touch flags into steering or a single shot. It
 * then moves the ship, scene, obstructions, counter and trap and checks for collisions, which cost
 * health and end the run through shipIsDead. The constructor takes the shared activity, scene,
 * ship and config, so those must exist first.
 */
package com.renvolin.logic;

import com.renvolin.MainActivity;
import com.renvolin.objects.ship.Ship;
import com.renvolin.objects.ship.ShipConfig;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSCounter;

public class GameLoop implements IUpdateHandler {

	MainActivity activity;
	GameScene scene;
	ObstructionGenerator obstructionGenerator;
	Ship ship;
	ShipConfig shipConfig;
	FPSCounter fpsCounter;
	/**
	 * When set, health still drops but reaching 0 does not kill the ship.
	 */
	public boolean immortal = false;
	private static GameLoop instance;
	public boolean FPSstabilized = false;
	int fastFrameCount;
	float shipFpsSpeed = 0;
	boolean shooted = false;

	public GameLoop(float shipFirstSpeed){
		instance = this;
		activity = MainActivity.getSharedInstance();
		scene = GameScene.getSharedInstance();
		obstructionGenerator = scene.obstructionGenerator;
		ship = Ship.getSharedInstance();
		shipConfig = ShipConfig.getSharedInstance();
		fpsCounter = new FPSCounter();
		// Registered on the scene so FPS is measured on the same updates this loop runs on.
		scene.registerUpdateHandler(fpsCounter);
		shipFpsSpeed = shipFirstSpeed;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		engineGoGo();				
	}

	@Override
	public void reset() {
	}

	private void engineGoGo(){

		//      calculation of final ship speed with  .30 ... FPS optimization trough!

		if (scene.loopActivated){

			if (FPSstabilized){
				// Speed per frame = background height / (seconds per screen * FPS); e.g. 720 / (3
				// * 60) = 4 px, so a screen takes 3 s whatever the frame rate.
				shipConfig.setShipSpeed(scene.background[0].getHeight() /
						(shipConfig.timePerCameraHeight * fpsCounter.getFPS()));
				shipConfig.setPushPullSpeed(activity.mCamera.getWidth() /
						(shipConfig.timePerCameraWidth * fpsCounter.getFPS()));
			} else {
				// Until then the forward speed is the start value and the sideways speed assumes
				// 30 FPS, e.g. 1024 / (2 * 30) ≈ 17.07 px.
				shipConfig.setShipSpeed(shipFpsSpeed);
				shipConfig.setPushPullSpeed(activity.mCamera.getWidth() / (shipConfig.timePerCameraWidth * 30));
				// Counts updates above 30 FPS, not necessarily in a row; the fourth such update
				// switches to measured FPS for good.
				if  (fpsCounter.getFPS() > 30) {
					fastFrameCount++;
				}
				if (fastFrameCount == 4) FPSstabilized = true;
			}

			if(scene.sceneTouchedLeft && scene.sceneTouchedRight) {

				// Both sides pressed fires only once per hold; releasing either side re-arms the
				// shot.
				if (!shooted){
					shooted = true;
					ship.shoot();
				}

			} else {

				shooted = false;

				if (scene.sceneTouchedLeft){
					ship.goLeft();
				}

				if (scene.sceneTouchedRight) {
					ship.goRight();	
				}

				if (!scene.sceneTouchedLeft && !scene.sceneTouchedRight) {
					ship.straight();
				}
			}

			// The ship moves before the obstructions advance and collisions are checked, and the
			// counter gets this frame's ship speed.
			ship.brake();
			ship.goGo();
			scene.sceneGoGo();
			obstructionGenerator.obstructionGoGo();
			collisionDetection();
			scene.counter.goGo(shipConfig.getShipSpeed());
			scene.trap.goGo();
		}	
	}

	private boolean isCollision = false;

	private void collisionDetection(){
		
		// Checks slots 0 to 3 of all three obstruction arrays; several overlaps in one frame still
		// count as one hit.
		for (int i = 0; i < 4; i++){
			if (ship.worm.collidesWith(obstructionGenerator.upObstruction[i])) isCollision = true;
			if (ship.worm.collidesWith(obstructionGenerator.centralObstruction[i])) isCollision = true;	
			if (ship.worm.collidesWith(obstructionGenerator.downObstruction[i])) isCollision =true;
		}
		if (isCollision){
			isCollision = false;
			// One point is lost for every frame of overlap, not once per obstruction.
			shipConfig.healthPoints--;
			// Death needs health to be exactly 0 with immortal off.
			if(shipConfig.healthPoints == 0 && !immortal) shipIsDead();
		}
	}

	public void  shipIsDead(){
		// The loop and touch are stopped first so nothing moves further while the death plays.
		scene.loopActivated = false;
		scene.canTouch = false;
		Sprite deathObstruction = null;
		// Later matches overwrite earlier ones, so the trap light, then the last overlap in scan
		// order, wins; if nothing overlaps, die receives null.
		for (int i = 0; i < 4; i++){
			if (ship.worm.collidesWith(obstructionGenerator.upObstruction[i])) deathObstruction = obstructionGenerator.upObstruction[i];
			if (ship.worm.collidesWith(obstructionGenerator.centralObstruction[i])) deathObstruction = obstructionGenerator.centralObstruction[i];	
			if (ship.worm.collidesWith(obstructionGenerator.downObstruction[i])) deathObstruction = obstructionGenerator.downObstruction[i];
		}

		if (ship.worm.collidesWith(scene.trap.light)) deathObstruction = scene.trap.light;
		ship.die(deathObstruction);
		scene.death.entry();

	}

	/**
	 * Returns the most recently built loop, or null before any is built.
	 */
	public static GameLoop getSharedInstance(){		
		return instance;
	}

}
