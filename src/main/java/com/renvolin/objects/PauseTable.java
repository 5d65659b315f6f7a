/*
 * Builds the pause panel: a table sprite with back-to-game and to-menu buttons plus two-state
 * sound and music toggles, all placed one camera height above their shown place. attachTable adds
 * them to a MenuScene, entry slides them down over 1 s and then sets paused, and tableAway clears
 * paused at once and slides them back up. A single instance is shared through getSharedInstance,
 * which the constructor also fills.
 */
package com.renvolin.objects;

import com.renvolin.MainActivity;
import com.renvolin.subengine.MyAnimatedSpriteMenuItem;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.MySpriteMenuItem;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class PauseTable {
	/**
	 * Set by the delayed callback in entry and cleared at the start of tableAway.
	 */
	public boolean paused=false;
	private static PauseTable instance;
	MainActivity activity; MySpriteManager spriteManager;
	Sprite table;
	MySpriteMenuItem backToGame, toMenu;
	/**
	 * Two-tile toggles; tile 1 is shown while the matching setting is off.
	 */
	public MyAnimatedSpriteMenuItem sound, music;
	public static final int
	BACK_TO_GAME=101,
	TO_MENU=102,
	SOUND_BUTTON=103,
	MUSIC_BUTTON=104;
	
	public PauseTable(){
		instance=this;
		activity=MainActivity.getSharedInstance();
		spriteManager=MySpriteManager.getSharedInstance();
		makeButtons();
	}
	public static PauseTable getSharedInstance() {
		if (instance==null) instance=new PauseTable();
		return instance;
	}

	public void attachTable(MenuScene scene) {
		scene.attachChild(table);
		scene.attachChild(backToGame.rec); scene.addMenuItem(backToGame);
		scene.attachChild(toMenu.rec); scene.addMenuItem(toMenu);
		scene.attachChild(sound.rec); scene.addMenuItem(sound);
		scene.attachChild(music.rec);scene.addMenuItem(music);
		
	}
	private void makeButtons(){
		table=spriteManager.createYScaledSprite(704, 374, "pauseTable/table.png");
		// Starts with its centre at minus half the camera height, so sliding down one camera
		// height centres it on screen.
		table.setPosition(activity.mCamera.getWidth()/2-table.getWidth()/2,-activity.mCamera.getHeight()/2-table.getHeight()/2);
		backToGame=spriteManager.createYScaledMenuItem(376, 167, BACK_TO_GAME, "pauseTable/backToGame.png");
		// Left margin of 1/32 of the button width, with the bottom edge 1/16 of the button height
		// above the table's bottom.
		backToGame.setPosition(table.getX()+(backToGame.getWidth()/32),table.getY()+table.getHeight()-(17*backToGame.getHeight())/16);
		backToGame.changeRecColor(Color.YELLOW);
		toMenu=spriteManager.createYScaledMenuItem(294, 99, TO_MENU, "pauseTable/toMenu.png");
		// Right-aligned with the same margin and bottom-aligned with back-to-game.
		toMenu.setPosition(table.getX()+table.getWidth()-(backToGame.getWidth()/32)-toMenu.getWidth(),backToGame.getY()+backToGame.getHeight()-toMenu.getHeight());
		toMenu.changeRecColor(Color.YELLOW);
		// The sheet is split into 1 column and 2 rows, giving the toggle its two stacked tiles.
		sound=spriteManager.createYScaledAnimatedMenuItem(145,126,1,2,SOUND_BUTTON,"pauseTable/sound.png");
		// Sound is right-aligned with the to-menu button and music left-aligned with it, both
		// top-aligned with back-to-game.
		sound.setPosition(toMenu.getX()+toMenu.getWidth()-sound.getWidth(),  backToGame.getY());
		sound.changeRecColor(Color.YELLOW);
		// The starting tile follows the activity's sound and music flags as read when the panel is
		// built.
		if (!activity.isSoundOn) sound.setCurrentTileIndex(1);
		music=spriteManager.createYScaledAnimatedMenuItem(145,126,1,2,MUSIC_BUTTON,"pauseTable/music.png");
		music.setPosition(toMenu.getX(),backToGame.getY());
		music.changeRecColor(Color.YELLOW);
		if (!activity.isMusicOn) music.setCurrentTileIndex(1);
		
	}
	/**
	 * Each slide starts from the item's current y, so entry and tableAway must alternate for the
	 * panel to return to its start.
	 */
	public void entry() {	
		table.registerEntityModifier(new MoveYModifier(1f, table.getY(),table.getY()+activity.mCamera.getHeight()));
		backToGame.registerEntityModifier(new MoveYModifier(1f, backToGame.getY(),backToGame.getY()+activity.mCamera.getHeight()));
		toMenu.registerEntityModifier(new MoveYModifier(1f, toMenu.getY(),toMenu.getY()+activity.mCamera.getHeight()));
		sound.registerEntityModifier(new MoveYModifier(1f, sound.getY(),sound.getY()+activity.mCamera.getHeight()));
		music.registerEntityModifier(new MoveYModifier(1f, music.getY(),music.getY()+activity.mCamera.getHeight()));
		// paused becomes true only after the 1 s slide has ended.
		new TimeDelay(1f){
			@Override
			public void actionAfter() {
				paused=true;
				
			}};
	}
	public void tableAway() {
		// Cleared before the slide starts, so paused is already false while the panel is still
		// moving away.
		paused=false;
		table.registerEntityModifier(new MoveYModifier(1f, table.getY(),table.getY()-activity.mCamera.getHeight()));
		backToGame.registerEntityModifier(new MoveYModifier(1f, backToGame.getY(),backToGame.getY()-activity.mCamera.getHeight()));
		toMenu.registerEntityModifier(new MoveYModifier(1f, toMenu.getY(),toMenu.getY()-activity.mCamera.getHeight()));
		sound.registerEntityModifier(new MoveYModifier(1f, sound.getY(),sound.getY()-activity.mCamera.getHeight()));
		music.registerEntityModifier(new MoveYModifier(1f, music.getY(),music.getY()-activity.mCamera.getHeight()));
	}
}
