/*
 * Builds a full-screen rating menu with a background, a table and two buttons, all shrunk to 1%
 * scale when built. A TimeDelay chain polls the FPSCounter every half second. Once the frame rate
 * exceeds 5, fadeIn grows the table and buttons over half a second and slides the buttons onto the
 * table. Touches are ignored until a second half-second delay sets canTouch. Okay calls
 * activity.rateIt() and later calls activity.destroyApp().
 */
package com.renvolin.menues;

import com.renvolin.MainActivity;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.MySpriteMenuItem;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSCounter;

public class RateMenu extends MenuScene implements MenuScene.IOnMenuItemClickListener {
	
	// ATTRIBUTES
	private static RateMenu instance;
	MainActivity activity; MySpriteManager spriteManager;
	// FLAGS
	private boolean canTouch = false;
	
	// MENUITEM & SPRITE ID HARDCODES
	final int MENU_OKAY = 0; final int MENU_LATER = 1; 
	
	// BACKGROUNDS SPRITES
	Sprite backgroundSprite, table; 
	/**
	 * Menu items whose IDs are MENU_OKAY and MENU_LATER, which onMenuItemClicked switches on.
	 */
	MySpriteMenuItem okay, later; 
	
	FPSCounter fps;
	
	public RateMenu(){
		// CREATION CALLING SUPERCLASS FOR A FULL SCENE
		super(MainActivity.getSharedInstance().mCamera);
		
		// Set here as well as in getSharedInstance, so a menu built directly with new also becomes
		// the shared one.
		instance = this;
		activity = MainActivity.getSharedInstance();
		spriteManager = MySpriteManager.getSharedInstance();
		// THE EVENT HANDLER FOR HITS
		this.setOnMenuItemClickListener(this);
		
		// MAKE THE MENU
		bgMaker();
		// Both builders leave the table and buttons at 0.01 scale, so they are hardly visible
		// until fadeIn grows them.
		buttonMaker();
		
		// WANT TO ONLY MAKE ANIMATION AFTER BUILDUP (WAIT FOR FPS TO BE > 5)
		fps = new FPSCounter();
		// The counter only measures frames while it is registered on this scene; fpsWaiting reads
		// it.
		this.registerUpdateHandler(fps);
		fpsWaiting();
	}
	
	/**
	 * Builds the menu on the first call and returns the stored one after that.
	 */
	public static RateMenu getSharedInstance(){
		if (instance == null) instance = new RateMenu();
		return instance;
	}
	
	private void bgMaker() {
		// BACK PIECE 
		backgroundSprite = spriteManager.createYScaledSprite(1280, 720, "menu/menuBack.png");
		// Centres the sprite on the camera. For example, if the camera and sprite are equally
		// wide, x is half the width minus half the width, which is 0.
		backgroundSprite.setPosition (this.mCamera.getWidth() /2 - backgroundSprite.getWidth() /2 , this.mCamera.getHeight() /2 - backgroundSprite.getHeight() /2);	
		
		table = spriteManager.createYScaledSprite(423, 421, "rate/table.png");
		table.setPosition(this.mCamera.getWidth()/2-table.getWidth()/2, this.mCamera.getHeight()/2-table.getHeight()/2);
		
		this.attachChild(backgroundSprite); this.attachChild(table);
		// Sets the pivot to the middle so the shrink here and the growth in fadeIn happen about
		// the table's centre, not its corner.
		table.setScaleCenter(table.getWidth()/2, table.getHeight()/2);
		table.setScale(.01f);
	}
	
	private void buttonMaker() {
		okay = spriteManager.createYScaledMenuItem(377, 82, MENU_OKAY, "rate/okay.png");
		// Both buttons start at the same centred spot; fadeIn moves them to separate places.
		okay.setPosition(this.mCamera.getWidth()/2-okay.getWidth()/2, this.mCamera.getHeight()/2-okay.getHeight()/2);
		
		later = spriteManager.createYScaledMenuItem(377, 82, MENU_LATER, "rate/later.png");
		later.setPosition(this.mCamera.getWidth()/2-later.getWidth()/2, this.mCamera.getHeight()/2-later.getHeight()/2);
		
		this.attachChild(okay.rec); this.attachChild(later.rec);
		this.addMenuItem(okay); this.addMenuItem(later);
		
		okay.setScaleCenter(okay.getWidth()/2, okay.getHeight()/2);
		later.setScaleCenter(later.getWidth()/2, later.getHeight()/2);
		okay.setScale(.01f);
		later.setScale(.01f);
	}
	
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// Before canTouch is set, a click matches no case and does nothing. Either way the method
		// returns false.
		if (canTouch) switch(pMenuItem.getID()){ 
			case MENU_OKAY:
				activity.rateIt();
				break;
			case MENU_LATER:
				activity.destroyApp();
				break;
		}
		return false;
	}

	/**
	 * Overridden with an empty body, so calling back() leaves this scene as it is.
	 */
	@Override
	public void back() {
	}
	
	private void fadeIn(){
		table.setScaleCenter(table.getWidth()/2, table.getHeight()/2);
		// All scale and move modifiers below last 0.5 s, the same as the delay that enables touch,
		// so the buttons respond only once they are in place.
		table.registerEntityModifier(new ScaleModifier(.5f, .01f, 1));
		
		okay.setScaleCenter(okay.getWidth()/2, okay.getHeight()/2);
		okay.registerEntityModifier(new ScaleModifier(.5f, .01f, 1));
		okay.registerEntityModifier(new MoveXModifier(.5f, okay.getX(), table.getX() + okay.getWidth()/16));
		// Okay's left edge ends width/16 right of the table's left edge, and its top ends at the
		// table's vertical middle. For example, with table y 100, table height 400 and button
		// height 80, okay's y is 300 and later's y is 300 + 90 = 390.
		okay.registerEntityModifier(new MoveYModifier(.5f, okay.getY(), table.getY() + table.getHeight()/2));
		
		later.setScaleCenter(later.getWidth()/2, later.getHeight()/2);
		later.registerEntityModifier(new ScaleModifier(.5f, .01f, 1));
		later.registerEntityModifier(new MoveXModifier(.5f, later.getX(), table.getX() + later.getWidth()/16));
		later.registerEntityModifier(new MoveYModifier(.5f, later.getY(), table.getY() + table.getHeight()/2 + 9*later.getHeight()/8));
		
		new TimeDelay(.5f, this) { 
			@Override
			public void actionAfter(){
				canTouch = true;
			}
		};
	}
	
	private void fpsWaiting(){
		new TimeDelay(.5f , this) {
			@Override
			public void actionAfter(){
				// Either fades in or schedules another check, so each chain started in the
				// constructor calls fadeIn exactly once.
				if (fps.getFPS() > 5) fadeIn();
				else fpsWaiting();
			}
		};
	}
}
