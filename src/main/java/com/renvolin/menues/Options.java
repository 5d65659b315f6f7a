/*
 * Builds the settings scene: a background, a white panel and two toggles for sound and music, each
 * a rotating front sprite over a non-rotating back sprite, all starting at the camera centre at
 * 0.01 scale. As in the main menu, an FPSCounter is polled through fpsWaiting until the frame rate
 * exceeds 5; fadeIn then spreads the entities out and later sets canTouch. A click rotates the
 * tapped front sprite over 0.3 and, once that delay ends, flips the matching flag through
 * activity.soundMusic. back runs fadeOut and after 0.6 replaces the scene with a new MainMenu.
 */
package com.renvolin.menues;

import com.renvolin.MainActivity;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.MySpriteMenuItem;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSCounter;

public class Options extends MenuScene implements MenuScene.IOnMenuItemClickListener {
	Sprite backgroundSprite;
	Sprite whiteBack;
	MySpriteMenuItem sound;
	MySpriteMenuItem music;
	/**
	 * These ids are matched in onMenuItemClicked. Only sound and music are added with addMenuItem,
	 * so only those two are dispatched to the click handler.
	 */
	final int SOUND = 0;
	final int MUSIC = 1;
	
	Sprite musicColorBack;
	Sprite soundColorBack;

	/**
	 * Blocks input until 0.5 after fadeIn starts, during each 0.3 rotation, and from the start of
	 * fadeOut onward.
	 */
	private boolean canTouch = false;

	MainActivity activity;
	MySpriteManager spriteManager;

	FPSCounter fps;
	
	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------

	public Options() {
		super(MainActivity.getSharedInstance().mCamera);
		
		activity = MainActivity.getSharedInstance();
		spriteManager = MySpriteManager.getSharedInstance();
		setOnMenuItemClickListener(this);

		bgMaker();
		buttonMaker();
		
		fps = new FPSCounter();
		this.registerUpdateHandler(fps);
		fpsWaiting();
	}

	// ---------------------------------------------
	// METHODES
	// ---------------------------------------------

	private void bgMaker() {
		backgroundSprite = spriteManager.createYScaledSprite(1280, 720,"menu/menuBack.png");
		backgroundSprite.setPosition(mCamera.getWidth() / 2 -backgroundSprite.getWidth() / 2, mCamera.getHeight() / 2 - backgroundSprite.getHeight() / 2);
		attachChild(backgroundSprite);
		
		whiteBack = spriteManager.createYScaledSprite(1280, 720, "options/whiteBack.png");
		whiteBack.setPosition(mCamera.getWidth() / 2 -whiteBack.getWidth() / 2, mCamera.getHeight() / 2 - whiteBack.getHeight() / 2);
		whiteBack.setScaleCenter(whiteBack.getWidth() / 2,whiteBack.getHeight() / 2);
		whiteBack.setScale(0.01f);
		attachChild(whiteBack);
	}

	private void buttonMaker() {
		sound = spriteManager.createYScaledMenuItem(238, 238, SOUND,"options/front.png");
		sound.setPosition(mCamera.getWidth() / 2 - sound.getWidth() / 2,mCamera.getHeight() / 2 - sound.getHeight() / 2);
		sound.setScaleCenter(sound.getWidth() / 2, sound.getHeight() / 2);
		// Scale and rotation both pivot on the centre, so the toggle turns in place and grows from
		// its middle.
		sound.setRotationCenter(sound.getWidth() / 2, sound.getHeight() / 2);
		
		soundColorBack = spriteManager.createYScaledMenuItem(238, 238, SOUND,"options/back.png");
		// The back sprite copies the front's centred position and is attached as a plain child
		// rather than a menu item. It follows the same fade moves but is never rotated.
		soundColorBack.setPosition(sound.getX(), sound.getY());
		
		sound.setScale(0.01f);
		soundColorBack.setScale(0.01f);
		attachChild(soundColorBack);
		
		addMenuItem(sound);
		
		// The stored state sets the starting angle: -90 when sound is off and 0 when on, the same
		// angles the click handler animates to.
		if(!activity.isSoundOn){
			sound.setRotation(-90f);
		}
		
		music = spriteManager.createYScaledMenuItem(238, 238, MUSIC,"options/front.png");
		music.setScaleCenter(music.getWidth() / 2, music.getHeight() / 2);
		music.setRotationCenter(music.getWidth() / 2, music.getHeight() / 2);
		music.setPosition(mCamera.getWidth() / 2 - music.getWidth() / 2,mCamera.getHeight() / 2 - music.getHeight() / 2);

		musicColorBack = spriteManager.createYScaledMenuItem(238, 238, SOUND,"options/back.png");
		musicColorBack.setPosition(music.getX(), music.getY());
		
		music.setScale(0.01f);
		musicColorBack.setScale(0.01f);
		attachChild(musicColorBack);
		
		addMenuItem(music);
		

		// Music follows the same rule: off starts at -90.
		if(!activity.isMusicOn){
			music.setRotation(-90f);
		}
	}
	
	private void fadeIn() {
		// Background
		whiteBack.setScaleCenter(whiteBack.getWidth() / 2,whiteBack.getHeight() / 2);
		whiteBack.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1.0f));

		// Sound
		sound.setScaleCenter(sound.getWidth() / 2, sound.getHeight() / 2);
		sound.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1.0f));
		// With a 1280x720 camera and a 1280-wide background at x 0, sound moves to x = 1280/5 =
		// 256, y = 720*71/128 = 399.375, and music to x = 768, y = 90. The back sprites get
		// identical targets, so each pair stays stacked.
		sound.registerEntityModifier(new MoveXModifier(0.5f, sound.getX(), backgroundSprite.getX()+ backgroundSprite.getWidth() / 5));
		sound.registerEntityModifier(new MoveYModifier(0.5f, sound.getY(),mCamera.getHeight() * 71 / 128));

		// Music
		music.setScaleCenter(sound.getWidth() / 2, sound.getHeight() / 2);
		music.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1.0f));
		music.registerEntityModifier(new MoveXModifier(0.5f, music.getX(),backgroundSprite.getX() + backgroundSprite.getWidth() * 3 / 5));
		music.registerEntityModifier(new MoveYModifier(0.5f, music.getY(),mCamera.getHeight() / 8));
		
		soundColorBack.setScaleCenter(soundColorBack.getWidth() / 2, soundColorBack.getHeight() / 2);
		soundColorBack.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1.0f));
		soundColorBack.registerEntityModifier(new MoveXModifier(0.5f, soundColorBack.getX(), backgroundSprite.getX()+ backgroundSprite.getWidth() / 5));
		soundColorBack.registerEntityModifier(new MoveYModifier(0.5f, soundColorBack.getY(),mCamera.getHeight() * 71 / 128));

		// MusicBack
		musicColorBack.setScaleCenter(sound.getWidth() / 2, sound.getHeight() / 2);
		musicColorBack.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1.0f));
		musicColorBack.registerEntityModifier(new MoveXModifier(0.5f, musicColorBack.getX(),backgroundSprite.getX() + backgroundSprite.getWidth() * 3 / 5));
		musicColorBack.registerEntityModifier(new MoveYModifier(0.5f, musicColorBack.getY(),mCamera.getHeight() / 8));
		
		// Input opens after a delay equal to the 0.5 modifier duration.
		new TimeDelay(0.5f, this){
			public void actionAfter() {
				canTouch = true;
			}
		};
	}

	private void fadeOut() {
		// canTouch is cleared first so no toggle or second back press starts mid-transition. Each
		// animated entity then shrinks from 1.0 to 0.01 and returns to its camera-centred start
		// over 0.5.
		canTouch = false;
		
		// Background
		whiteBack.setScaleCenter(whiteBack.getWidth() / 2,whiteBack.getHeight() / 2);
		whiteBack.registerEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.01f));

		// Sound
		sound.setScaleCenter(sound.getWidth() / 2, sound.getHeight() / 2);
		sound.registerEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.01f));
		sound.registerEntityModifier(new MoveXModifier(0.5f, sound.getX(), mCamera.getWidth() / 2 - sound.getWidth() / 2));
		sound.registerEntityModifier(new MoveYModifier(0.5f, sound.getY(),mCamera.getHeight() / 2 - sound.getHeight() / 2));

		// Music
		music.setScaleCenter(sound.getWidth() / 2, sound.getHeight() / 2);
		music.registerEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.01f));
		music.registerEntityModifier(new MoveXModifier(0.5f, music.getX(),mCamera.getWidth() / 2 - music.getWidth() / 2));
		music.registerEntityModifier(new MoveYModifier(0.5f, music.getY(),mCamera.getHeight() / 2 - music.getHeight() / 2));
		
		//SoundBack
		soundColorBack.setScaleCenter(soundColorBack.getWidth() / 2, soundColorBack.getHeight() / 2);
		soundColorBack.registerEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.01f));
		soundColorBack.registerEntityModifier(new MoveXModifier(0.5f, soundColorBack.getX(),mCamera.getWidth() / 2 - soundColorBack.getWidth() / 2));
		soundColorBack.registerEntityModifier(new MoveYModifier(0.5f, soundColorBack.getY(),mCamera.getHeight() / 2 - soundColorBack.getHeight() / 2));
		
		//MusicBack
		musicColorBack.setScaleCenter(sound.getWidth() / 2, sound.getHeight() / 2);
		musicColorBack.registerEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.01f));
		musicColorBack.registerEntityModifier(new MoveXModifier(0.5f, musicColorBack.getX(),mCamera.getWidth() / 2 - musicColorBack.getWidth() / 2));
		musicColorBack.registerEntityModifier(new MoveYModifier(0.5f, musicColorBack.getY(),mCamera.getHeight() / 2 - musicColorBack.getHeight() / 2));
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			final IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {

		if (canTouch) {
			switch (pMenuItem.getID()) {
				case SOUND:
					// canTouch stays cleared for the length of the 0.3 rotation, so a second tap
					// cannot start a competing RotationModifier from a half-turned angle.
					canTouch = false;
					if(activity.isSoundOn){
						// The target angle is chosen from the state before toggling: on turns to
						// -90, off turns back to 0, each starting from the current rotation.
						sound.registerEntityModifier(new RotationModifier(0.3f, sound.getRotation(), -90f));
					}else{
						sound.registerEntityModifier(new RotationModifier(0.3f, sound.getRotation(), 0f));
					}
					new TimeDelay(0.3f){
						public void actionAfter(){
							canTouch = true;
							// The flag is flipped only when the delay ends, by passing the
							// negation of isSoundOn with the key "sound", so the stored state
							// changes after the rotation has had its 0.3 to finish.
							activity.soundMusic("sound", !activity.isSoundOn);
						}
					};
					break;
	
				case MUSIC:
					canTouch = false;
					if(activity.isMusicOn){
						music.registerEntityModifier(new RotationModifier(0.3f, music.getRotation(), -90f));
					}else{
						music.registerEntityModifier(new RotationModifier(0.3f, music.getRotation(), 0f));
					}
					new TimeDelay(0.3f){
						public void actionAfter(){
							canTouch = true;
							// Same pattern for music: the negation of isMusicOn is passed with the
							// key "music" once the 0.3 rotation delay ends.
							activity.soundMusic("music", !activity.isMusicOn);
						}
					};
					break;
			}
		}
		return false;
	}

	@Override
	public void back() {
		if(canTouch){
			fadeOut();
			// The 0.6 delay outlasts fadeOut's 0.5 modifiers. The new MainMenu's constructor also
			// makes it the shared instance.
			new TimeDelay(0.6f, this){
				public void actionAfter(){
					activity.setCurrentScene(new MainMenu());
				}
			};
		}
	}
	
	/**
	 * Uses the same polling as the main menu: repeated 0.5 delays until the rate exceeds 5 frames
	 * per second, with no limit on retries.
	 */
	private void fpsWaiting() {
		 new TimeDelay(0.5f, this){
			public void actionAfter() {
				if(fps.getFPS()>5){
					fadeIn();
				}else{
					fpsWaiting();
				}
			}
		};
	}
}
