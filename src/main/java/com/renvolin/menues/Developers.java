/*
 * Shows the developers screen as a menu scene: a background plus a content sprite that starts at
 * 1% scale. The constructor registers an FPS counter and polls it every 0.5 s. Once it reads above
 * 5, fadeIn grows the content to full size over 0.5 s and then enables back. back shrinks the
 * content and, after 0.6 s, replaces the scene with a new MainMenu.
 */
package com.renvolin.menues;

import com.renvolin.MainActivity;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSCounter;

public class Developers extends MenuScene{
	MainActivity activity = MainActivity.getSharedInstance();
	MySpriteManager spriteManager = MySpriteManager.getSharedInstance();
	Sprite backgroundSprite,whiteBack;
	/**
	 * Stays false until the grow animation finishes and is cleared again when back starts, so back
	 * only acts on a fully shown screen.
	 */
	private boolean canTouch;
	FPSCounter fps;
	
	public Developers() {
		super(MainActivity.getSharedInstance().mCamera);
		bgMaker();	
		fps = new FPSCounter();
		this.registerUpdateHandler(fps);
		fpsWaiting();
	}
	
	
	private void bgMaker() {
		backgroundSprite = spriteManager.createYScaledSprite(1280, 720, "menu/menuBack.png");
		backgroundSprite.setPosition(mCamera.getWidth()/2-backgroundSprite.getWidth()/2, mCamera.getHeight()/2-backgroundSprite.getHeight()/2);
		attachChild(backgroundSprite);
		
		whiteBack = spriteManager.createYScaledSprite(1280, 720, "developers/developers.png");
		whiteBack.setPosition(mCamera.getWidth()/2-whiteBack.getWidth()/2, mCamera.getHeight()/2-whiteBack.getHeight()/2);
		whiteBack.setScaleCenter(whiteBack.getWidth()/2, whiteBack.getHeight()/2);
		// The sprite starts almost invisible so fadeIn can grow it from 0.01 to 1.
		whiteBack.setScale(0.01f);
		attachChild(whiteBack);
		
	}
	private void fadeIn(){
		whiteBack.setScaleCenter(whiteBack.getWidth()/2, whiteBack.getHeight()/2);
		whiteBack.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1));
		// The 0.5 s delay matches the ScaleModifier duration, so input is enabled only after the
		// sprite reaches full size.
		new TimeDelay(0.5f, Developers.this) {
			@Override
			public void actionAfter() {
				canTouch = true;
			}
		};
	}
	private void fadeOut(){
		// Cleared before shrinking so a second back press during the animation cannot schedule
		// another scene switch.
		canTouch = false;
		whiteBack.setScaleCenter(whiteBack.getWidth()/2, whiteBack.getHeight()/2);
		whiteBack.registerEntityModifier(new ScaleModifier(0.5f, 1, 0.01f));
	}
	@Override
	public void back(){
		if(canTouch){
			fadeOut();
			// 0.6 s is longer than the 0.5 s shrink, so the scene switch happens only after the
			// animation has ended.
			new TimeDelay(0.6f, Developers.this) {
				@Override
				public void actionAfter() {
					activity.setCurrentScene(new MainMenu());
				}
			};
		}
	}
	// Waits until the engine is running at a usable frame rate before animating in
	private void fpsWaiting(){
		new TimeDelay(0.5f, this) {
			@Override
			public void actionAfter() {
				if(fps.getFPS()>5){
					fadeIn();
				}
				else{
					fpsWaiting();
				}
			}
		};
	}
}
