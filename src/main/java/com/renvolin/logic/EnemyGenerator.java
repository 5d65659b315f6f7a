/*
 * Keeps one pre-built enemy of each of four kinds plus a hidden cloud overlay, and picks one at
 * random whenever none is active. Each kind's actionOn and actionOff change the game while its
 * effect lasts: green shows the clouds, yellow scales the ship and itself to 1.5, blue takes 0.5
 * off timePerCameraHeight, and purple scales to 0.5. The constructor pulls the shared activity,
 * sprite manager, obstruction generator and game scene, so those must exist first. attach adds
 * every sprite to a scene, and goGo and flyingOnTheHead pass per-frame calls to the current enemy.
 */
package com.renvolin.logic;

import com.renvolin.MainActivity;
import com.renvolin.objects.enemies.Enemy;
import com.renvolin.subengine.MySpriteManager;

import java.util.Random;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class EnemyGenerator {
	
	Random rand;
	/**
	 * Overwritten by each constructor call, so the latest generator wins.
	 */
	private static EnemyGenerator instance;
	MainActivity activity;
	ObstructionGenerator obstGen;
	GameScene scene;
	MySpriteManager spriteManager;
	/**
	 * Null until the first generateEnemy; afterwards it keeps the last enemy even once that enemy
	 * is inactive.
	 */
	public Enemy currentEnemy;
	public Sprite clouds;
	private Enemy greenEnemy;
	private Enemy yellowEnemy;
	private Enemy blueEnemy;
	private Enemy purpleEnemy;

	public EnemyGenerator(){
		instance = this;
		activity = MainActivity.getSharedInstance();
		spriteManager = MySpriteManager.getSharedInstance();
		obstGen = ObstructionGenerator.getSharedInstance();
		scene = GameScene.getSharedInstance();
		rand = new Random();
		createClouds();
		createEnemies();
	}

	public static EnemyGenerator getSharedInstance(){
		if (instance == null) instance = new EnemyGenerator();
		return instance;
	}
	
	private void createClouds(){
		clouds = spriteManager.createYScaledSprite(1280, 720, "enemies/clouds.png");
		// Centred on the camera: with a 1024-wide camera and a 1280-wide cloud, x = 512 - 640 =
		// -128, so it overhangs both sides equally.
		clouds.setPosition(activity.mCamera.getWidth()/2 - clouds.getWidth()/2, activity.mCamera.getHeight()/2 - clouds.getHeight()/2);    
		clouds.setVisible(false);
		clouds.setAlpha(0.9f);	 
	}

	private void createEnemies(){
		greenEnemy = green();
		yellowEnemy = yellow();
		blueEnemy = blue();
		purpleEnemy = purple();
	}

	/**
	 * A new enemy is picked only when none has been chosen yet or the current one's state is 0;
	 * otherwise the call does nothing.
	 */
	public void generateEnemy(){

		boolean canGenerate = false;

		if (currentEnemy == null) canGenerate = true;
		else {
			if (currentEnemy.state == 0) canGenerate = true;
		}

		if(canGenerate){
			// nextInt(4) returns 0 to 3, so each kind is equally likely and the default branch
			// never runs.
			switch (rand.nextInt(4)) {

			case 0: currentEnemy = greenEnemy;
			break;

			case 1: currentEnemy = yellowEnemy;
			break;

			case 2: currentEnemy = blueEnemy;
			break;

			case 3: currentEnemy = purpleEnemy;
			break;

			default:
				break;
			}
			// generate runs even when the same enemy is drawn again.
			currentEnemy.generate();
		}
	}

	/**
	 * Each enemy is attached once and reused for every spawn; the clouds go last so they draw over
	 * the enemies.
	 */
	public void attach(Scene sentScene) {
		sentScene.attachChild(greenEnemy.enemy);
		sentScene.attachChild(yellowEnemy.enemy);
		sentScene.attachChild(blueEnemy.enemy);
		sentScene.attachChild(purpleEnemy.enemy);
		sentScene.attachChild(clouds);
	}

	public void goGo(){
		if(currentEnemy != null){
			currentEnemy.goGo();
		}
	}

	public void flyingOnTheHead(int controller){
		if (currentEnemy != null){
			currentEnemy.flyingOnTheHead(controller);
		}
	}

	private Enemy green(){
		return new Enemy(scene, "green") {

			@Override
			public void actionOn() {
				EnemyGenerator.this.clouds.setVisible(true);
			}
			@Override
			public void actionOff() {
				EnemyGenerator.this.clouds.setVisible(false);
			}
			@Override
			public void actionDead() {
				EnemyGenerator.this.clouds.setVisible(false);
			}
		};
	}

	private Enemy yellow(){
		return new Enemy(scene, "yellow") {

			@Override
			public void actionOn() {	
				// The enemy and the worm pivot at their bottom middle and the tail at its top
				// middle, so at 1.5 each grows away from those edges.
				EnemyGenerator.this.currentEnemy.enemy.setScaleCenter(EnemyGenerator.this.currentEnemy.enemy.getWidth()/2, EnemyGenerator.this.currentEnemy.enemy.getHeight());
				EnemyGenerator.this.scene.ship.worm.setScaleCenter(EnemyGenerator.this.scene.ship.worm.getWidth()/2, EnemyGenerator.this.scene.ship.worm.getHeight());
				EnemyGenerator.this.scene.ship.tail.setScaleCenter(EnemyGenerator.this.scene.ship.tail.getWidth()/2, 0);
				EnemyGenerator.this.scene.ship.worm.setScale(1.5f);
				EnemyGenerator.this.scene.ship.tail.setScale(1.5f);
				EnemyGenerator.this.currentEnemy.enemy.setScale(1.5f);
			}
			@Override
			public void actionOff() {
				// Scale goes back to 1 but the pivots set in actionOn remain.
				EnemyGenerator.this.scene.ship.worm.setScale(1f);
				EnemyGenerator.this.scene.ship.tail.setScale(1f);
				// Works on currentEnemy, not on this object, so it relies on currentEnemy still
				// being this enemy when the hook runs.
				EnemyGenerator.this.currentEnemy.enemy.setScale(1f);
			}
			@Override
			public void actionDead() {
				
			}
		};
	}

	private Enemy blue(){
		return new Enemy(scene, "blue") {

			@Override
			public void actionOn() { 
				// Paired with actionOff: 3.0 becomes 2.5 and then 3.0 again. A shorter time makes
				// GameLoop's forward speed higher.
				EnemyGenerator.this.scene.shipConfig.timePerCameraHeight = EnemyGenerator.this.scene.shipConfig.timePerCameraHeight - 0.5f;
			}
			@Override
			public void actionOff() {
				EnemyGenerator.this.scene.shipConfig.timePerCameraHeight = EnemyGenerator.this.scene.shipConfig.timePerCameraHeight + 0.5f;
			}
			@Override
			public void actionDead() {
			}
		};
	}

	private Enemy purple(){
		return new Enemy(scene, "purple") {

			@Override
			public void actionOn() {	
				EnemyGenerator.this.currentEnemy.enemy.setScaleCenter(EnemyGenerator.this.currentEnemy.enemy.getWidth()/2, EnemyGenerator.this.currentEnemy.enemy.getHeight());
				// The worm pivots at its centre; the tail's pivot sits half a worm height above
				// the tail's top, using the worm's height, not the tail's.
				EnemyGenerator.this.scene.ship.worm.setScaleCenter(EnemyGenerator.this.scene.ship.worm.getWidth()/2, EnemyGenerator.this.scene.ship.worm.getHeight()/2);
				EnemyGenerator.this.scene.ship.tail.setScaleCenter(EnemyGenerator.this.scene.ship.tail.getWidth()/2, -EnemyGenerator.this.scene.ship.worm.getHeight()/2);
				EnemyGenerator.this.scene.ship.worm.setScale(0.5f);
				EnemyGenerator.this.scene.ship.tail.setScale(0.5f);
				EnemyGenerator.this.currentEnemy.enemy.setScale(0.5f);
			}
			@Override
			public void actionOff() {
				EnemyGenerator.this.scene.ship.worm.setScale(1f);
				EnemyGenerator.this.scene.ship.tail.setScale(1f);
				EnemyGenerator.this.currentEnemy.enemy.setScale(1f);
			}
			@Override
			public void actionDead() {
				
			}
		};
	}
}
