/*
 * Builds the start menu scene: a background, a white panel, an animated sprite and three items for
 * play, options and developers, all placed at the camera centre at 0.01 scale. The constructor
 * builds the sprites, registers an FPSCounter and starts fpsWaiting, which polls every 0.5 until
 * the frame rate exceeds 5 and then calls fadeIn. fadeIn grows the entities and spreads them out
 * over 0.5, and only then sets canTouch. A click or back press first runs fadeOut, which clears
 * canTouch and pulls everything back to the centre, then swaps the activity's current scene after
 * a 0.6 delay.
 */
package com.renvolin.menues;

import com.renvolin.MainActivity;
import com.renvolin.dataBases.DataStorage;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.MySpriteMenuItem;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSCounter;

public class MainMenu extends MenuScene implements MenuScene.IOnMenuItemClickListener {
	/**
	 * Holds the most recently built menu, because the constructor overwrites it as well; a new
	 * MainMenu() created elsewhere, as Options.back does, therefore replaces the shared one.
	 */
	private static MainMenu instance = null;
	
	Sprite backgroundSprite;
	Sprite whiteBack;
	AnimatedSprite cardio;
	MySpriteMenuItem play;
	MySpriteMenuItem options;
	MySpriteMenuItem developers;
	/**
	 * These ids are passed to createYScaledMenuItem and matched against pMenuItem.getID() in
	 * onMenuItemClicked, so each value must stay distinct.
	 */
	final int MENU_PLAY = 0;
	final int MENU_OPTIONS = 1;
	final int MENU_DEVELOPERS = 2;

	/**
	 * Gates clicks and back presses: it is false from construction until 0.5 after fadeIn starts,
	 * and fadeOut clears it again so repeated taps during a transition cannot queue a second scene
	 * change.
	 */
	private boolean canTouch = false;

	MainActivity activity;
	MySpriteManager spriteManager;

	FPSCounter fps;
	
	// ---------------------------------------------
	// INSTANCE
	// ---------------------------------------------
	
	public static MainMenu getSharedInstance(){
		// Builds a menu only when none exists yet; otherwise it returns the stored one, even if
		// that menu is not the current scene.
		if(instance == null){
			instance = new MainMenu();
		}
		return instance;
	}
	
	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------

	public MainMenu() {
		super(MainActivity.getSharedInstance().mCamera);
		instance = this;
		
		activity = MainActivity.getSharedInstance();
		spriteManager = MySpriteManager.getSharedInstance();

		setOnMenuItemClickListener(this);

		// bgMaker must run before fadeIn, because fadeIn computes every target from
		// backgroundSprite's position and size.
		bgMaker();
		buttonMaker();
		
		// The counter is registered with this scene so that fpsWaiting can read a live frame rate
		// before starting the fade-in, and leaves with the scene.
		fps = new FPSCounter();
		this.registerUpdateHandler(fps);
		fpsWaiting();
	}

	// ---------------------------------------------
	// METHODES
	// ---------------------------------------------

	private void bgMaker() {
		backgroundSprite = spriteManager.createYScaledSprite(1280, 720,"menu/menuBack.png");
		// Centres the sprite on the camera. With a 1280-wide camera and a 1280-wide sprite, x =
		// 640 - 640 = 0; a wider scaled sprite gets a negative x and overhangs both edges equally.
		backgroundSprite.setPosition(mCamera.getWidth() / 2 - backgroundSprite.getWidth() / 2,mCamera.getHeight() / 2 - backgroundSprite.getHeight() / 2);
		
		whiteBack = spriteManager.createYScaledSprite(1280, 720, "menu/whiteBack.png");
		whiteBack.setPosition(mCamera.getWidth() / 2 -whiteBack.getWidth() / 2, mCamera.getHeight() / 2 - whiteBack.getHeight() / 2);
		
		attachChild(backgroundSprite);
		attachChild(whiteBack);
		
		cardio = spriteManager.createYScaledAnimatedSprite(291, 30, 1, 2, "menu/cardio.png");
		cardio.setPosition(mCamera.getWidth() / 2 - cardio.getWidth() / 2,mCamera.getHeight() / 2 - cardio.getHeight() / 2);
		// animate(500) cycles the animation frames, showing each one for 500 ms.
		cardio.animate(500);
		
		attachChild(cardio);
		
		whiteBack.setScaleCenter(whiteBack.getWidth() / 2,whiteBack.getHeight() / 2);
		cardio.setScaleCenter(cardio.getWidth() / 2,cardio.getHeight() / 2);
		// Starting at 0.01 keeps these nearly invisible until fadeIn scales them from 0.01 to 1.0.
		// The centre set above makes them grow out of their own middle.
		whiteBack.setScale(0.01f);
		cardio.setScale(0.01f);

	}

	private void buttonMaker() {
		play = spriteManager.createYScaledMenuItem(503, 145, MENU_PLAY,"menu/play.png");
		play.setPosition(mCamera.getWidth() / 2 - play.getWidth() / 2,mCamera.getHeight() / 2 - play.getHeight() / 2);
		
		options = spriteManager.createYScaledMenuItem(346, 101, MENU_OPTIONS,"menu/options.png");
		options.setPosition(mCamera.getWidth() / 2 - options.getWidth() / 2,mCamera.getHeight() / 2 - options.getHeight() / 2);

		developers = spriteManager.createYScaledMenuItem(346, 101, MENU_DEVELOPERS, "menu/developers.png");
		developers.setPosition(mCamera.getWidth() /2 - developers.getWidth()/ 2,mCamera.getHeight() / 2 - developers.getHeight() / 2);

		attachChild(play.rec);
		attachChild(options.rec);
		attachChild(developers.rec);

		addMenuItem(play);
		addMenuItem(options);
		addMenuItem(developers);
		
		play.setScaleCenter(play.getWidth() / 2,play.getHeight() / 2);
		options.setScaleCenter(options.getWidth() / 2,options.getHeight() / 2);
		developers.setScaleCenter(developers.getWidth() / 2,developers.getHeight() / 2);
		// The items start at the centre and at 0.01 scale, which is the start value that fadeIn's
		// ScaleModifier assumes.
		play.setScale(0.01f);
		options.setScale(0.01f);
		developers.setScale(0.01f);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, final IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) {
		// Clicks that arrive before fadeIn completes, or after a fadeOut has begun, are ignored;
		// the method returns false in every case.
		if (canTouch) {
			switch (pMenuItem.getID()) {
				case MENU_PLAY:
					// fadeOut clears canTouch at once. The 0.6 delay outlasts its 0.5 modifiers,
					// so the new scene replaces this one only after the items have shrunk back to
					// the centre.
					fadeOut();
					new TimeDelay(0.6f, this){
						public void actionAfter(){
							activity.setCurrentScene(new LevelChooseMenu());
						}
					};
					break;

				case MENU_OPTIONS:
					fadeOut();
					new TimeDelay(0.6f, this){
						public void actionAfter(){
							activity.setCurrentScene(new Options());
						}
					};
					break;
				
				case MENU_DEVELOPERS:
					fadeOut();
					new TimeDelay(0.6f, this){
						public void actionAfter(){
							activity.setCurrentScene(new Developers());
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
			// When the rated flag is stored, the app is closed directly. Otherwise the back press
			// leads to RateMenu after the same fade-out and 0.6 delay used by the menu items.
			if(DataStorage.getRated(activity)){
				activity.destroyApp();
			}else{
				fadeOut();
				new TimeDelay(0.6f, this){
					public void actionAfter(){
						activity.setCurrentScene(new RateMenu());
					}
				};
			}
		}
	}

	// ---------------------------------------------
	// FADES
	// ---------------------------------------------

	private void fadeIn() {
		//Back
		whiteBack.setScaleCenter(whiteBack.getWidth() / 2,whiteBack.getHeight() / 2);
		whiteBack.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1.0f));
		
		//Play
		play.setScaleCenter(play.getWidth() / 2,play.getHeight() / 2);
		play.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1.0f));
		// Targets are fractions of the background's size offset by its position, so the layout
		// follows the scaled background. For a 1280x720 background at (0,0), play moves to x =
		// 1280*71/160 = 568 and y = 720*3/16 = 135.
		play.registerEntityModifier(new MoveXModifier(0.5f, play.getX(),backgroundSprite.getX() + backgroundSprite.getWidth() * 71 / 160));
		play.registerEntityModifier(new MoveYModifier(0.5f, play.getY(),backgroundSprite.getY() + backgroundSprite.getHeight() * 3/ 16));
		
		//Options
		options.setScaleCenter(options.getWidth() / 2,options.getHeight() / 2);
		options.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1.0f));
		// In the same example, options lands at x = 1280*87/320 = 348, y = 720*9/16 = 405, and
		// developers shares that x at y = 720*3/4 = 540, so the two stack in one column.
		options.registerEntityModifier(new MoveXModifier(0.5f, options.getX(),backgroundSprite.getX() + backgroundSprite.getWidth() * 87/ 320));
		options.registerEntityModifier(new MoveYModifier(0.5f, options.getY(),backgroundSprite.getY() + backgroundSprite.getHeight() * 9/ 16));
		
		//Developer
		developers.setScaleCenter(developers.getWidth() / 2,developers.getHeight() / 2);
		developers.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1.0f));
		developers.registerEntityModifier(new MoveXModifier(0.5f, developers.getX(),backgroundSprite.getX() + backgroundSprite.getWidth() * 87 / 320));
		developers.registerEntityModifier(new MoveYModifier(0.5f, developers.getY(),backgroundSprite.getY() + backgroundSprite.getHeight() * 3 / 4));
		
		//Cardio
		cardio.setScaleCenter(cardio.getWidth() / 2,cardio.getHeight() / 2);
		cardio.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1.0f));
		// In that example, cardio goes to x = 1280*379/640 = 758 and y = 720*25/32 = 562.5.
		cardio.registerEntityModifier(new MoveXModifier(0.5f, cardio.getX(),backgroundSprite.getX() + backgroundSprite.getWidth() * 379 / 640));
		cardio.registerEntityModifier(new MoveYModifier(0.5f, cardio.getY(),backgroundSprite.getY() + backgroundSprite.getHeight() * 25 / 32));
		
		// canTouch becomes true only after a delay equal to the 0.5 modifier duration, so input
		// opens once the items have reached their places.
		new TimeDelay(0.5f, this){
			public void actionAfter() {
				canTouch = true;
			}
		};
	}

	private void fadeOut() {
		canTouch = false;
		
		//Back
		whiteBack.setScaleCenter(whiteBack.getWidth() / 2,whiteBack.getHeight() / 2);
		// Reverses fadeIn: each animated entity shrinks from 1.0 to 0.01 over the same 0.5 and
		// moves back to the camera-centred spot that bgMaker and buttonMaker gave it.
		whiteBack.registerEntityModifier(new ScaleModifier(0.5f, 1, 0.01f));
		
		//Play
		play.setScaleCenter(play.getWidth() / 2,play.getHeight() / 2);
		play.registerEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.01f));
		play.registerEntityModifier(new MoveXModifier(0.5f, play.getX(),mCamera.getWidth() / 2 - play.getWidth() / 2));
		play.registerEntityModifier(new MoveYModifier(0.5f, play.getY(),mCamera.getHeight() / 2 - play.getHeight() / 2));
		
		//Options
		options.setScaleCenter(options.getWidth() / 2,options.getHeight() / 2);
		options.registerEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.01f));
		options.registerEntityModifier(new MoveXModifier(0.5f, options.getX(),mCamera.getWidth() / 2 - options.getWidth() / 2));
		options.registerEntityModifier(new MoveYModifier(0.5f, options.getY(),mCamera.getHeight() / 2 - options.getHeight() / 2));
		
		//Developer
		developers.setScaleCenter(developers.getWidth() / 2,developers.getHeight() / 2);
		developers.registerEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.01f));
		developers.registerEntityModifier(new MoveXModifier(0.5f, developers.getX(),mCamera.getWidth() / 2 - developers.getWidth() / 2));
		developers.registerEntityModifier(new MoveYModifier(0.5f, developers.getY(),mCamera.getHeight() / 2 - developers.getHeight() / 2));
		
		//Cardio
		cardio.setScaleCenter(cardio.getWidth() / 2,cardio.getHeight() / 2);
		cardio.registerEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.01f));
		cardio.registerEntityModifier(new MoveXModifier(0.5f, cardio.getX(),mCamera.getWidth() / 2 - cardio.getWidth() / 2));
		cardio.registerEntityModifier(new MoveYModifier(0.5f, cardio.getY(),mCamera.getHeight() / 2 - cardio.getHeight() / 2));
	}
	
	/**
	 * Polls through a chain of 0.5 delays, each scheduling the next, until the counter reports
	 * more than 5 frames per second. If that never happens, fadeIn never runs and canTouch stays
	 * false, so every click and back press is ignored.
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
