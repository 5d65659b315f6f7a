/*
 * Builds the game-over panel: a table sprite, play-again and to-menu buttons, and two rows of six
 * digit sprites for the record and the current count. Everything starts one camera height above
 * its shown place. attachTable must come before entry, which reads the attached scene's counter,
 * passes it to DataStorage, fills the digits, slides everything down over 1.5 s and only then sets
 * dead. tableAway slides the same entities back up by one camera height. One instance is shared
 * through getSharedInstance, and the constructor also fills that slot.
 */
package com.renvolin.objects;

import com.renvolin.MainActivity;
import com.renvolin.dataBases.DataStorage;
import com.renvolin.logic.GameScene;
import com.renvolin.subengine.MySpriteManager;
import com.renvolin.subengine.MySpriteMenuItem;
import com.renvolin.subengine.TimeDelay;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class DeathTable {
	/**
	 * Becomes true 1.5 s after entry, once the panel has slid into view.
	 */
	public boolean dead=false;
	private static DeathTable instance;
	MainActivity activity; MySpriteManager spriteManager;
	Sprite table;
	MySpriteMenuItem again, toMenu; GameScene scene;
	/**
	 * Menu item IDs given to the two buttons; they differ from PauseTable's 101 to 104.
	 */
	public static final int PLAY_AGAIN=201,TO_MENU=202;
	public AnimatedSprite[] recordDigits;
	public AnimatedSprite[] counterDigits;
	public DeathTable(){
		instance=this;
		activity=MainActivity.getSharedInstance();
		spriteManager=MySpriteManager.getSharedInstance();
		makeButtons(); makeDigits();
	}
	public static DeathTable getSharedInstance() {
		if (instance==null) instance=new DeathTable();
		return instance;
	}

	public void attachTable(GameScene scene) {
		this.scene=scene;
		scene.attachChild(table);
		scene.attachChild(again.rec); scene.addMenuItem(again);
		scene.attachChild(toMenu.rec); scene.addMenuItem(toMenu);
		for (int i=0;i<6;i++) {
			scene.attachChild(recordDigits[i]);
			scene.attachChild(counterDigits[i]);
		}
		
	}
	private void makeButtons(){
		table=spriteManager.createYScaledSprite(704, 374, "deathTable/table.png");
		// Centred horizontally; the table's centre sits at minus half the camera height, so a
		// slide down by one camera height puts it at the camera's vertical centre.
		table.setPosition(activity.mCamera.getWidth()/2-table.getWidth()/2,-activity.mCamera.getHeight()/2-table.getHeight()/2);
		again=spriteManager.createYScaledMenuItem(376, 167, PLAY_AGAIN, "deathTable/playAgain.png");
		// Left margin of 1/32 of the button width; the button's bottom edge sits 1/16 of its
		// height above the table's bottom.
		again.setPosition(table.getX()+(again.getWidth()/32),table.getY()+table.getHeight()-(17*again.getHeight())/16);
		again.changeRecColor(Color.YELLOW);
		toMenu=spriteManager.createYScaledMenuItem(294, 99, TO_MENU, "pauseTable/toMenu.png");
		// Right-aligned with the same margin and bottom-aligned with the play-again button.
		toMenu.setPosition(table.getX()+table.getWidth()-(again.getWidth()/32)-toMenu.getWidth(),again.getY()+again.getHeight()-toMenu.getHeight());
		toMenu.changeRecColor(Color.YELLOW);
		
	}
	
	private void makeDigits() {
		recordDigits=new AnimatedSprite[6];
		counterDigits=new AnimatedSprite[6];
		for(int i=0;i<6;i++){
			// A 320x23 sheet split into 10 columns and 1 row, one tile per digit, so the tile
			// index equals the digit shown.
			recordDigits[i]=spriteManager.createYScaledAnimatedSprite(320, 23, 10, 1, "deathTable/num.png");
			// Index 0 is the rightmost (units) place, and each higher index sits one digit width
			// further left; the record row starts 2.5 widths in from the right edge and 1.5
			// heights below the top, the counter row 2 widths in and 9.5 heights below.
			recordDigits[i].setPosition(table.getX()+ table.getWidth()-(i+2.5f)*recordDigits[i].getWidth(), table.getY()+1.5f*recordDigits[i].getHeight());
			counterDigits[i]=spriteManager.createYScaledAnimatedSprite(320, 23, 10, 1, "deathTable/num.png");
			counterDigits[i].setPosition(table.getX()+ table.getWidth()-(i+2)*counterDigits[i].getWidth(), table.getY()+9.5f*counterDigits[i].getHeight());
		}
		
	}
	public void entry() {	
		showAd();
		// Called before getRecord below, so the record digits are read after this run's count has
		// been passed in.
		DataStorage.setRecord(activity, this.scene.counter.getCount());
		
		// Each slide starts from the entity's current y, so the panel returns to its start only if
		// entry and tableAway alternate.
		table.registerEntityModifier(new MoveYModifier(1.5f, table.getY(),table.getY()+activity.mCamera.getHeight()));
		again.registerEntityModifier(new MoveYModifier(1.5f, again.getY(),again.getY()+activity.mCamera.getHeight()));
		toMenu.registerEntityModifier(new MoveYModifier(1.5f, toMenu.getY(),toMenu.getY()+activity.mCamera.getHeight()));
		for(int i=0;i<6;i++){
			recordDigits[i].registerEntityModifier(new MoveYModifier(1.5f, recordDigits[i].getY(),recordDigits[i].getY()+activity.mCamera.getHeight()));
			counterDigits[i].registerEntityModifier(new MoveYModifier(1.5f, counterDigits[i].getY(),counterDigits[i].getY()+activity.mCamera.getHeight()));
		}
		// digits are filled from the least significant one, right to left
		int newScore=this.scene.counter.getCount();int i=0;
		// Example: 472 puts 2, 7 and 4 in indices 0, 1 and 2; a count of 0 skips the loop and sets
		// no tile.
		while (newScore>=1){
			counterDigits[i].setCurrentTileIndex(newScore-(newScore/10)*10);
			newScore=newScore/10;
			i++;
		}
		newScore=DataStorage.getRecord(activity);int j=0;
		while (newScore>=1){
			recordDigits[j].setCurrentTileIndex(newScore-(newScore/10)*10);
			newScore=newScore/10;
			j++;
		}
		// The 1.5 s delay matches the slide modifiers, so dead turns true as the panel arrives.
		new TimeDelay(1.5f){
			@Override
			public void actionAfter() {
				dead=true;
				
			}};
	}
	public void tableAway() {
		// Slides back up by the same camera height over a shorter 1 s; dead is not changed here.
		table.registerEntityModifier(new MoveYModifier(1f, table.getY(),table.getY()-activity.mCamera.getHeight()));
		again.registerEntityModifier(new MoveYModifier(1f, again.getY(),again.getY()-activity.mCamera.getHeight()));
		toMenu.registerEntityModifier(new MoveYModifier(1f, toMenu.getY(),toMenu.getY()-activity.mCamera.getHeight()));
		for(int i=0;i<6;i++){
			recordDigits[i].registerEntityModifier(new MoveYModifier(1f, recordDigits[i].getY(),recordDigits[i].getY()-activity.mCamera.getHeight()));
			counterDigits[i].registerEntityModifier(new MoveYModifier(1f, counterDigits[i].getY(),counterDigits[i].getY()-activity.mCamera.getHeight()));
		}
	}
	// shows a fullscreen ad on every sixth death
	private void showAd() {
		// The count is kept in a static DataStorage field and reset to 0 on reaching 6, so the
		// cycle starts again.
		DataStorage.adShow++;
			if (DataStorage.adShow==6) {
				activity.revmob.showFullscreen(activity);
				DataStorage.adShow=0;
			}
		
	}
}
