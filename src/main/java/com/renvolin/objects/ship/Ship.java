/*
 * Keeps the player's craft as two animated sprites, a worm body with a tail hung below it, and
 * moves, tilts, kills and fires it in the game scene. Horizontal motion is one shared speed value:
 * goLeft, goRight and brake change it, and goGo applies it on each call, stopping at the camera
 * edges. Tilt and death animations run as entity modifiers on both sprites, and several steps
 * report a code to the scene's enemy generator. One shared instance is kept and reached through
 * getSharedInstance.
 */
package com.renvolin.objects.ship;

import com.renvolin.MainActivity;
import com.renvolin.logic.GameScene;
import com.renvolin.objects.Bullet;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class Ship {

	private static Ship instance=null;
	
	MainActivity activity;

	MySpriteManager spriteManager;
	ShipConfig shipConfig;
	public Bullet bullet;
	/**
	 * Horizontal step in pixels that goGo applies; goLeft and goRight keep it between minus and
	 * plus the configured pull speed.
	 */
	public float speed;
	GameScene scene;
	
	public AnimatedSprite worm;
	public AnimatedSprite tail;
	
	/**
	 * After goLeft, goRight or straight, at most one of these flags is true; they let a tilt start
	 * only when the direction changes.
	 */
	public boolean goingToTheLeft = false;
	public boolean goingToTheRight = false;
	
	public Ship() {
		instance = this;
		
		activity = MainActivity.getSharedInstance();
		spriteManager = MySpriteManager.getSharedInstance();
		shipConfig = ShipConfig.getSharedInstance();
		scene = GameScene.getSharedInstance();
		
		createBullet();
		createShip();
		
		worm.setRotationCenter(worm.getWidth()/2, worm.getHeight()/2);
		// The tail pivots half the worm's height above its own top. Because the tail sits right
		// under the worm, that point is the worm's centre, so both sprites rotate about one point.
		tail.setRotationCenter(tail.getWidth()/2, -worm.getHeight()/2);
	}
	
	//CREATING
	
	private void createBullet() {
		bullet = new Bullet();
	}
	
	private void createShip() {
		// The sheet has 5 columns and 1 row: frames 0 to 3 form the loop below, and die shows
		// frame 4 as a still frame.
		worm = spriteManager.createYScaledAnimatedSprite(410, 165, 5, 1, shipConfig.wormPictureWay);
		worm.setPosition(( activity.mCamera.getWidth()/2 - worm.getWidth()/2 ), 5*activity.mCamera.getHeight()/4);
		
		tail = spriteManager.createYScaledAnimatedSprite(220, 78, 5, 1, shipConfig.tailPictureWay);
		tail.setPosition(( worm.getX() + worm.getWidth()/2 - tail.getWidth()/2 ), ( worm.getY() + worm.getHeight() ));
				
		worm.animate(new long[]{100, 100, 100, 100}, 0, 3, true);
		tail.animate(new long[]{100, 100, 100, 100}, 0, 3, true);
	}
	
	public void setPosition(float x, float y) {
		worm.setPosition(x, y);
	}
	
	//ATTACHING/DETACHING
	
	public void attachShip(GameScene scene) {
		// Detaching first lets this be called again with another scene, since AndEngine will not
		// attach an entity that already has a parent. Worm and tail are attached after the bullet,
		// so they are drawn over it.
		worm.detachSelf();
		tail.detachSelf();
		bullet.attach(scene);
		scene.attachChild(worm);
		scene.attachChild(tail);
	}
	
	public void detachSelf() {
		worm.detachSelf();
		tail.detachSelf();
	}
	
	
	//MOVING
	
	public void goLeft() {
		// Each call adds a fifteenth of the pull speed leftward, so fifteen calls from rest reach
		// the cap: with pull speed 30 the steps are 2 and the speed stops at -30.
		speed -= shipConfig.getPullSpeed()/15;
		
		if (goingToTheLeft==false) {
			// Clearing stops any running tilt, and any other modifier, so the new rotation does
			// not compete with an old one.
			worm.clearEntityModifiers();
			tail.clearEntityModifiers();
			
			worm.registerEntityModifier(new RotationModifier(0.3f, worm.getRotation(), -15));	
			tail.registerEntityModifier(new RotationModifier(0.3f, tail.getRotation(), -15));
					
			scene.enemyGenerator.flyingOnTheHead(1);
		}
		
		if (speed < -shipConfig.getPullSpeed()) {
			speed = -shipConfig.getPullSpeed();
		}
		
		goingToTheRight = false;
		goingToTheLeft = true;
	}
	
	public void goRight() {
		speed += shipConfig.getPullSpeed()/15;
		
		if (goingToTheRight==false) {
			worm.clearEntityModifiers();
			tail.clearEntityModifiers();
			
			worm.registerEntityModifier(new RotationModifier(0.3f, worm.getRotation(), 15));	
			tail.registerEntityModifier(new RotationModifier(0.3f, tail.getRotation(), 15));
			
			scene.enemyGenerator.flyingOnTheHead(2);
		}
		
		if (speed > shipConfig.getPullSpeed()) {
			speed = shipConfig.getPullSpeed();
		}
		
		goingToTheLeft = false;
		goingToTheRight = true;
	}
	
	public void straight() {
		// Only a tilted ship is turned back to level; speed is left unchanged.
		if (goingToTheLeft==true || goingToTheRight==true) {
			worm.clearEntityModifiers();
			tail.clearEntityModifiers();
			
			worm.registerEntityModifier(new RotationModifier(0.3f, worm.getRotation(), 0));
			tail.registerEntityModifier(new RotationModifier(0.3f, tail.getRotation(), 0));
		
			scene.enemyGenerator.flyingOnTheHead(0);
		}
		
		goingToTheLeft = false;
		goingToTheRight = false;
	}
	
	public void brake() {
		// Sign of the speed, +1 or -1. At zero speed it is NaN, so the check below never matches
		// and speed stays 0.
		float speedPlusOrMinus = speed/Math.abs(speed);
		
		// Slows by a forty-fifth of the pull speed toward zero. With pull speed 45, a speed of 2.5
		// becomes 1.5, while 0.5 would become -0.5; that sign differs, so speed is set to 0
		// instead of crossing over.
		float accel = -speedPlusOrMinus *shipConfig.getPullSpeed()/45;

		float nextSpeed = speed + accel;
		
		if (nextSpeed/Math.abs(nextSpeed)!=speedPlusOrMinus) {
			speed = 0;

		} else {
			speed = nextSpeed;
		}
		
	}
	
	public void goGo() {
		// The step is refused and speed zeroed if any part of the worm would pass the camera's
		// left or right edge, so the ship halts at the wall.
		if (worm.getX() + speed + worm.getWidth() > activity.mCamera.getWidth() ||
				worm.getX() + speed < 0) {
			speed = 0;
		} else {
			worm.setPosition(worm.getX() + speed, worm.getY());
			// The tail is recentred under the worm after each move.
			tail.setPosition(worm.getX() + worm.getWidth()/2 - tail.getWidth()/2, worm.getY() + worm.getHeight());
		}

	}
	
	
	//FUNCTION
	
	public static Ship getSharedInstance() {
		if(instance==null) {
			// The constructor also stores itself in instance, so creating a Ship directly replaces
			// the shared one.
			instance = new Ship();
		}
		return instance;
	}
	
	public float getX() {
		return worm.getX();
	}
	
	public float getY() {
		return worm.getY();
	}
	
	/**
	 * Only the distance finalX minus startX is used, measured from the worm's current x. With
	 * startX 100 and finalX 150 and the worm at 300, it moves from 300 to 350. The tail is not
	 * moved here.
	 */
	public void setTrajectoryX(float time, float startX, float finalX) {
		float way = finalX-startX;
		worm.registerEntityModifier(new MoveXModifier(time, worm.getX(), worm.getX()+way));
	}
	
	public void setTrajectoryY(float time, float startY, float finalY) {
		float way = finalY-startY;
		worm.registerEntityModifier(new MoveYModifier(time, worm.getY(), worm.getY()+way));
	}
	
	public void setVisible(boolean visibility) {
		worm.setVisible(visibility);
	}

	public void die(Sprite deathObstruction) {
		
		if (activity.isSoundOn) {
			activity.deathSound.play();
		}
		
		worm.clearEntityModifiers();
		tail.clearEntityModifiers();
		
		worm.stopAnimation(4);
		tail.stopAnimation(4);
		
		worm.setRotationCenter(worm.getWidth()/2, worm.getHeight()/2);
		tail.setRotationCenter(tail.getWidth()/2, -worm.getHeight()/2);
		
		// The fall direction depends on the obstruction's y. If it is smaller than the worm's,
		// both sprites move one camera height in the positive y direction; otherwise they move one
		// and a half heights the other way. Either move takes 2 seconds, while a full turn runs
		// alongside.
		if (deathObstruction.getY()<worm.getY()) {
			//up
			worm.registerEntityModifier(new MoveYModifier(2, worm.getY(), worm.getY()+activity.mCamera.getHeight()));
			tail.registerEntityModifier(new MoveYModifier(2, tail.getY(), tail.getY()+activity.mCamera.getHeight()));
			
			scene.enemyGenerator.flyingOnTheHead(3);
		} else {
			//down
			worm.registerEntityModifier(new MoveYModifier(2, worm.getY(), worm.getY()-(activity.mCamera.getHeight()*3/2)));
			tail.registerEntityModifier(new MoveYModifier(2, tail.getY(), tail.getY()-(activity.mCamera.getHeight()*3/2)));

			scene.enemyGenerator.flyingOnTheHead(4);
		}
		
		if (deathObstruction.getX()>worm.getX()) {
			//right
			worm.registerEntityModifier(new RotationModifier(2, worm.getRotation(), 360));
			tail.registerEntityModifier(new RotationModifier(2, tail.getRotation(), 360));
			
			scene.enemyGenerator.flyingOnTheHead(5);
		} else {
			//left
			worm.registerEntityModifier(new RotationModifier(2, worm.getRotation(), -360));
			tail.registerEntityModifier(new RotationModifier(2, tail.getRotation(), -360));
			
			scene.enemyGenerator.flyingOnTheHead(6);
		}
		
		scene.enemyGenerator.flyingOnTheHead(11);
	}
	
	public void reset() {
		// Only the worm is placed; the tail realigns when goGo next moves the worm.
		worm.setPosition(( activity.mCamera.getWidth()/2 - worm.getWidth()/2 ), (2*activity.mCamera.getHeight()/3));
	}

	public void shoot() {
		
		if (scene.enemyGenerator.currentEnemy!=null && scene.enemyGenerator.currentEnemy.canShoot()) {
			scene.enemyGenerator.currentEnemy.preludeToShoot();
			
			// The bullet starts at the worm's horizontal centre, at its y plus its height less 2,
			// and is aimed at the enemy's vertical centre.
			bullet.shoot(  worm.getX()+worm.getWidth()/2, worm.getY()+worm.getHeight()-2, 
					scene.enemyGenerator.currentEnemy.enemy.getY()+scene.enemyGenerator.currentEnemy.enemy.getHeight()/2);
			
			new TimeDelay(0.3f) {
				@Override
				public void actionAfter() {
					// The enemy is looked up again when the 0.3 second delay ends, so this acts on
					// whichever enemy is current then.
					scene.enemyGenerator.currentEnemy.shoot();
				}
			};
		}
	}
	
	
	
	
}
