/*
 * Builds and runs a level-selection scene: a row of nine window items, opened or locked depending
 * on how many map prices the stored record reaches, plus two arrows, a description panel between
 * two masks, and a record/price table for locked windows. The constructor creates every sprite
 * shrunk at screen center, then fpsWaiting polls the frame counter until fadeIn can animate
 * everything into place and, after 0.5 s, enable touch and register LCMUpdateHandler.
 * onAreaTouched tells a drag ("hooked") from a tap, and onMenuItemClicked acts only on a tap of an
 * opened window. fadeOut reverses the animation and drops the update handler before another scene
 * is set.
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
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSCounter;
import org.andengine.input.touch.TouchEvent;

/**
 * The menu is its own click listener, and every construction overwrites the static instance, so
 * getSharedInstance returns the most recently built menu.
 */
public class LevelChooseMenu extends MenuScene implements
		MenuScene.IOnMenuItemClickListener {
	/**
	 * Sizes bigWindows and bigWindowXCenters and bounds every per-window loop; item IDs run from 0
	 * to windowNum - 1.
	 */
	public int windowNum = 9;
	private static LevelChooseMenu instance;
	/**
	 * Filled by countMapsOpened; a window whose ID is below this value is opened, any other is
	 * locked.
	 */
	private int mapsOpened = 0;
	MySpriteMenuItem[] bigWindows;
	MainActivity activity;
	MySpriteManager spriteManager;

	/**
	 * Slot centers for a row of three windows with four equal aisles; only index 1, the middle
	 * slot, is read, in arrowVisibility.
	 */
	private float[] bigWindowXCenters;
	private float bigWindowYCenter;

	Sprite leftArrow;
	Sprite rightArrow;
	/**
	 * Armed by an ACTION_UP that is not part of a drag, and consumed by onMenuItemClicked.
	 */
	boolean canProcessTouch = false;

	/**
	 * With camera width W = 3w + 4a, both frontiers equal 2a + w; a 1280-wide camera with 286-wide
	 * windows gives aisle 105.5 and both 497.
	 */
	public float leftFrontier;
	public float rightFrontier;

	LCMUpdateHandler updateHandler;
	FPSCounter fps;

	public boolean sceneTouched = false;
	/**
	 * True only between the end of fadeIn (or changeMap) and the next clearSlider or fadeOut;
	 * gates drag tracking, clicks and back.
	 */
	public boolean canTouch = false;
	/**
	 * Counts touch events whose x moved more than W/512; three of them mark the touch as a drag.
	 */
	public int hookingInt = 0;

	public float touchX;
	public float previousTouchX;
	public IMenuItem selected;
	public boolean hooked;
	Sprite leftMask;
	Sprite rightMask;
	Sprite mapBack;
	Sprite backgroundSprite;

	Sprite descriptionWindow;

	public LevelChooseMenu() {
		super(MainActivity.getSharedInstance().mCamera);
		instance = this;
		activity = MainActivity.getSharedInstance();
		spriteManager = MySpriteManager.getSharedInstance();

		setOnMenuItemClickListener(this);
		bigWindowXCenters = new float[windowNum];
		// Vertical center of the window row: fadeIn puts the row's top at H/64, and the window is
		// 215 * yScale high. For H = 720 and yScale 1: 11.25 + 107.5 = 118.75.
		bigWindowYCenter = (mCamera.getHeight() / 64 + 215 * activity.yScale
				/ 2);

		// Order matters: bgMaker creates the arrows attachArrows needs, spriteMaker reads
		// backgroundSprite, and createRecordTable reads descriptionWindow's position.
		bgMaker();

		buttonMaker();

		attachArrows();
		spriteMaker();
		createRecordTable();

		float aisle = (mCamera.getWidth() - 3 * bigWindows[0].getWidth()) / 4;

		leftFrontier = (activity.mCamera.getWidth() - 2 * aisle - 2 * bigWindows[0]
				.getWidth());
		rightFrontier = (2 * aisle + bigWindows[0].getWidth());

		// Created here, but registered only when fadeIn's delay ends.
		updateHandler = new LCMUpdateHandler(this);

		// The counter must run from the start so fpsWaiting can read a frame rate.
		fps = new FPSCounter();
		this.registerUpdateHandler(fps);

		fpsWaiting();

	}

	public static LevelChooseMenu getSharedInstance() {
		if (instance == null) {
			instance = new LevelChooseMenu();
		}
		return instance;
	}

	private void bgMaker() {
		// Background and both arrows start centered; the arrows sit at scale 0.01 so fadeIn can
		// grow them from the middle.
		backgroundSprite = spriteManager.createYScaledSprite(1280, 720,
				"menu/menuBack.png");

		backgroundSprite.setPosition(mCamera.getWidth() / 2
				- backgroundSprite.getWidth() / 2, mCamera.getHeight() / 2
				- backgroundSprite.getHeight() / 2);
		attachChild(backgroundSprite);
		leftArrow = spriteManager.createYScaledSprite(46, 53,
				"levelChooseMenu/leftArrow.png");
		leftArrow.setPosition(mCamera.getWidth() / 2 - leftArrow.getWidth()
				/ 2, mCamera.getHeight() / 2 - leftArrow.getHeight() / 2);
		rightArrow = spriteManager.createYScaledSprite(46, 53,
				"levelChooseMenu/rightArrow.png");
		rightArrow.setPosition(mCamera.getWidth() / 2 - rightArrow.getWidth()
				/ 2, mCamera.getHeight() / 2 - rightArrow.getHeight() / 2);
		leftArrow.setScaleCenter(leftArrow.getWidth() / 2,
				leftArrow.getHeight() / 2);
		leftArrow.setScale(0.01f);
		rightArrow.setScaleCenter(rightArrow.getWidth() / 2,
				rightArrow.getHeight() / 2);
		rightArrow.setScale(0.01f);
		leftArrow.setVisible(false);
	}

	private void buttonMaker() {
		// Item IDs equal their index, which onMenuItemClicked and tableEntry compare against
		// mapsOpened. The first loop makes opened windows, the second locked ones.
		bigWindows = new MySpriteMenuItem[windowNum];
		countMapsOpened();

		for (int i = 0; i < mapsOpened; i++) {
			bigWindows[i] = spriteManager.createYScaledMenuItem(286, 215, i,
					"levelChooseMenu/bigWindow.png");
			// Only the first three windows show during fadeIn; the rest are revealed when its
			// delay ends.
			if (i > 2) {
				bigWindows[i].setVisible(false);
			}

			float aisle = (mCamera.getWidth() - 3 * bigWindows[i].getWidth()) / 4;

			bigWindows[i].setPosition(mCamera.getWidth() / 2 - bigWindows[i].getWidth()
					/ 2, mCamera.getHeight() / 2
					- bigWindows[i].getHeight() / 2);
			// Example for W = 1280 and w = 286: i = 0 gives 248.5 and i = 1 gives 640, the screen
			// center.
			bigWindowXCenters[i] = (i + 1) * aisle + i
					* bigWindows[i].getWidth() + bigWindows[i].getWidth() / 2;

			attachChild(bigWindows[i].rec);
			// addMenuItem also makes the item a touch area, so touches on it reach onAreaTouched.
			addMenuItem(bigWindows[i]);
			bigWindows[i].setScaleCenter(bigWindows[i].getWidth() / 2,
					bigWindows[i].getHeight() / 2);
			bigWindows[i].setScale(0.01f);
		}
		for (int i = mapsOpened; i < windowNum; i++) {
			bigWindows[i] = spriteManager.createYScaledMenuItem(286, 215, i,
					"levelChooseMenu/lockedWindow.png");
			if (i > 2) {
				bigWindows[i].setVisible(false);
			}
			float aisle = (mCamera.getWidth() - 3 * bigWindows[i].getWidth()) / 4;

			bigWindows[i].setPosition(mCamera.getWidth() / 2 - bigWindows[i].getWidth()
					/ 2, mCamera.getHeight() / 2
					- bigWindows[i].getHeight() / 2);
			bigWindowXCenters[i] = (i + 1) * aisle + i
					* bigWindows[i].getWidth() + bigWindows[i].getWidth() / 2;

			attachChild(bigWindows[i].rec);
			addMenuItem(bigWindows[i]);
			bigWindows[i].setScaleCenter(bigWindows[i].getWidth() / 2,
					bigWindows[i].getHeight() / 2);
			bigWindows[i].setScale(0.01f);
		}
		// Windows 0 and 2 start from 0.0073 instead of 0.01.
		bigWindows[0].setScale(0.0073f);
		bigWindows[2].setScale(0.0073f);

	}

	/**
	 * Counts every price from 0 to 8 that the record reaches. The first mapsOpened windows are
	 * then treated as opened, whatever their price order.
	 */
	private void countMapsOpened() {
		for (int i = 0; i < windowNum; i++) {
			if (DataStorage.getRecord(activity) >= DataStorage
					.getMapPrice(i)) {
				mapsOpened++;
			}
		}
	}

	/**
	 * Six sprites per row, each cut into ten tiles from one strip; the tile index shown is the
	 * digit.
	 */
	private AnimatedSprite[] recordDigits;
	private AnimatedSprite[] priceDigits;
	private Sprite table;

	private void createRecordTable() {
		table = spriteManager.createYScaledSprite(703, 374,
				"levelChooseMenu/recordWindow.png");
		// Placed relative to descriptionWindow's position at creation time, the screen center,
		// before fadeIn moves it.
		table.setPosition(
				activity.mCamera.getWidth() / 2 - table.getWidth() / 2,
				descriptionWindow.getY() + descriptionWindow.getHeight() / 2
						- table.getHeight() / 4);
		recordDigits = new AnimatedSprite[6];
		priceDigits = new AnimatedSprite[6];
		for (int i = 0; i < 6; i++) {
			recordDigits[i] = spriteManager.createYScaledAnimatedSprite(320,
					23, 10, 1, "deathTable/num.png");
			// Digit i sits (i + 4) widths left of the table's three-quarter mark, so i = 0, the
			// units digit, is rightmost. The record row is 10.8 digit heights below the table top,
			// the price row 13.2.
			recordDigits[i]
					.setPosition(
							table.getX() + table.getWidth() * 3 / 4
									- (i + 4) * recordDigits[i].getWidth(),
							table.getY()
									+ (float) 10.8 * recordDigits[i].getHeight());
			priceDigits[i] = spriteManager.createYScaledAnimatedSprite(320,
					23, 10, 1, "deathTable/num.png");
			priceDigits[i].setPosition(
					table.getX() + table.getWidth() * 3 / 4
							- (i + 4) * priceDigits[i].getWidth(),
					table.getY() + (float) 13.2
							* priceDigits[i].getHeight());
		}

	}

	/**
	 * Shows the table only for a locked window, and only if it is not already attached.
	 */
	private void tableEntry(int numberOfWindowClicked) {
		if ((table.hasParent())
				|| (numberOfWindowClicked < mapsOpened)) {
			return;
		}
		attachChild(table);
		for (int i = 0; i < 6; i++) {
			attachChild(recordDigits[i]);
			attachChild(priceDigits[i]);
		}

		// Leading positions stay 0, and a record of 0 skips the loop below and shows all zeros.
		for (int k = 0; k < 6; k++) {
			recordDigits[k].setCurrentTileIndex(0);
			priceDigits[k].setCurrentTileIndex(0);
		}

		int recScore = DataStorage.getRecord(activity);
		int i = 0;
		// Writes least significant digit first: 1503 sets tiles 3, 0, 5, 1 at indexes 0 to 3,
		// shown as 001503.
		while (recScore >= 1) {
			recordDigits[i].setCurrentTileIndex(recScore - (recScore / 10)
					* 10);
			recScore = recScore / 10;
			i++;
		}

		int priceScore = DataStorage.getMapPrice(numberOfWindowClicked);
		i = 0;
		while (priceScore >= 1) {
			priceDigits[i].setCurrentTileIndex(priceScore - (priceScore / 10)
					* 10);
			priceScore = priceScore / 10;
			i++;
		}

	}

	/**
	 * Does nothing if the table is not attached, so changeMap and fadeOut call it without
	 * checking.
	 */
	private void tableAway() {
		if (table.hasParent()) {
			detachChild(table);
			for (int i = 0; i < 6; i++) {
				detachChild(recordDigits[i]);
				detachChild(priceDigits[i]);
			}
		}

	}

	private void attachArrows() {
		this.attachChild(leftArrow);
		this.attachChild(rightArrow);
	}

	private void spriteMaker() {
		// The description panel starts centered at scale 0.01; both masks flank it at 6/16 of the
		// background height, where fadeIn moves the panel. mapBack is created but not attached
		// here.
		descriptionWindow = spriteManager.createYScaledSprite(771, 385,
				"levelChooseMenu/paleWindow.png");
		descriptionWindow.setPosition(mCamera.getWidth() / 2 - descriptionWindow.getWidth() / 2, mCamera.getHeight() / 2
				- descriptionWindow.getHeight() / 2);

		leftMask = spriteManager.createYScaledSprite(254, 385,
				"levelChooseMenu/leftMask.png");
		leftMask.setPosition(mCamera.getWidth() / 2 - descriptionWindow.getWidth() / 2 - leftMask.getWidth(),
				backgroundSprite.getHeight() * 6 / 16);
		rightMask = spriteManager.createYScaledSprite(255, 385,
				"levelChooseMenu/rightMask.png");
		rightMask.setPosition(mCamera.getWidth() / 2 + descriptionWindow.getWidth() / 2,
				backgroundSprite.getHeight() * 6 / 16);
		mapBack = spriteManager.createYScaledSprite(2300, 768,
				"gamescene/bgs/back1.png");

		attachChild(descriptionWindow);
		attachChild(leftMask);
		attachChild(rightMask);
		descriptionWindow.setScaleCenter(descriptionWindow.getWidth() / 2,
				descriptionWindow.getHeight() / 2);
		descriptionWindow.setScale(0.01f);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Needs a tap (canProcessTouch), a settled menu (canTouch) and an opened window.
		// DataStorage.level is 1-based, so window 0 gives level 1.
		if ((canProcessTouch) && (canTouch)
				&& (pMenuItem.getID() < mapsOpened)) {
			DataStorage.level = pMenuItem
					.getID() + 1;
			canProcessTouch = false;
			fadeOut();
			// The 0.6 s delay outlasts fadeOut's 0.5 s animations before the Garage scene replaces
			// this one.
			new TimeDelay(0.6f) {

				@Override
				public void actionAfter() {
					activity
							.setCurrentScene(new Garage(false));
				}
			};
		}
		// A release on a locked window or before canTouch must not carry over to a later drag.
		canProcessTouch = false;
		return false;
	}

	@Override
	public void back() {
		// Ignored while animating or mid-change; otherwise fades out and shows MainMenu after 0.6
		// s.
		if (canTouch) {
			fadeOut();
			new TimeDelay(0.6f, this) {

				@Override
				public void actionAfter() {
					activity.setCurrentScene(new MainMenu());

				}
			};
		}
	}

	/**
	 * Scales each window by how close its center is to the nearest screen edge: 0.55 at an edge,
	 * 1.05 at the center. Example with W = 1280 and a center at 248.5: 248.5 / 1280 + 0.55 ≈
	 * 0.744.
	 */
	public void sizeChanging() {
		float spriteCenter;
		float scale;
		for (int i = 0; i < windowNum; i++) {

			bigWindows[i].setScaleCenter(bigWindows[i].getWidth() / 2,
					bigWindows[i].getHeight() / 2);
			spriteCenter = bigWindows[i].getX() + bigWindows[i].getWidth() / 2;

			if( spriteCenter <= mCamera.getWidth() / 2){
				scale = (float) (spriteCenter / mCamera.getWidth() + 0.55);
			} else {
				scale = (float) ((mCamera.getWidth() - spriteCenter) / mCamera.getWidth() + 0.55);
			}

			bigWindows[i]
					.setScale(
							scale,
							scale);
		}

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Flags any touch on the scene.
		sceneTouched = true;
		// A touch outside the selected item's bounds ends the slide. Once fadeOut has dropped the
		// update handler there is no slide left to end.
		if ((selected != null) && (updateHandler != null)) {
			if (((pSceneTouchEvent.getX() < selected.getX())
					|| (pSceneTouchEvent.getX() > selected.getX()
							+ selected.getWidth())
					|| (pSceneTouchEvent.getY() < selected.getY()) || (pSceneTouchEvent
					.getY() > selected.getY() + selected.getHeight()))) {
				clearSlider();
			}
		}

		return false;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

		// Window items have IDs below windowNum; any other touch area only gets the tap logic in
		// the else branch.
		if (((IMenuItem) pTouchArea).getID() < windowNum) {
			sceneTouched = true;
			if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					&& (!hooked)) {
				// Set before super.onAreaTouched, which on ACTION_UP hands the click to
				// onMenuItemClicked, so the flag must be ready first.
				canProcessTouch = true;
			}
			super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
					pTouchAreaLocalY);
			if (canTouch) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// ACTION_DOWN makes both x values equal, so the first event adds no movement
					// toward hookingInt.
					touchX = pSceneTouchEvent.getX();
					previousTouchX = touchX;
					selected = (IMenuItem) pTouchArea;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					previousTouchX = touchX;
					touchX = pSceneTouchEvent.getX();
				}
				if (!(hooked)) {
					// The threshold is W/512, 2.5 px for W = 1280; the check runs on every event,
					// including ACTION_UP.
					if (Math.abs(touchX - previousTouchX) > mCamera.getWidth() / 512) {
						hookingInt++;
					}
					// After three qualifying moves the touch counts as a drag, and the handler is
					// told the windows are no longer in place.
					if (hookingInt >= 3) {
						hooked = true;
						updateHandler.everythingOnPlace = false;
						hookingInt = 0;
					}
				}

			}
		} else {
			if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					&& (!hooked)) {
				canProcessTouch = true;
			}
			super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);

		}
		return true;
	}

	/**
	 * Drops the selection and drag state, unselects every window and resets the handler's
	 * measurement fields, setting closest to -35. canTouch stays false until something sets it
	 * again, as changeMap does.
	 */
	public void clearSlider() {
		selected = null;
		for (int i = 0; i < windowNum; i++) {
			bigWindows[i].onUnselected();
		}
		hooked = false;
		hookingInt = 0;
		touchX = 0;
		previousTouchX = 0;
		canTouch = false;
		updateHandler.everythingOnPlace = false;
		updateHandler.wasMeasured = false;
		updateHandler.step = 0;
		updateHandler.closest = -35;
	}

	public void arrowVisibility() {
		// Each arrow hides when the end window it points past sits in the middle slot: the left
		// arrow for window 0, the right for the last window.
		leftArrow
				.setVisible(!(updateHandler.relativeEqual(bigWindows[0].getX()
						+ bigWindows[0].getWidth() / 2, bigWindowXCenters[1])));
		rightArrow
				.setVisible(!(updateHandler.relativeEqual(bigWindows[windowNum - 1].getX()
						+ bigWindows[windowNum - 1].getWidth() / 2,
						bigWindowXCenters[1])));

	}

	public void changeMap(int mapNum) {
		canTouch = false;
		this.detachChild(mapBack);
		// Loads the background for 0-based mapNum as back(mapNum + 1), scaled to the panel height:
		// 385 / 768 ≈ 0.501 for the sizes created here.
		mapBack = spriteManager.createYScaledSprite(2300, 768,
				"gamescene/bgs/back" + String.valueOf(mapNum + 1) + ".png");
		mapBack.setScaleCenter(mapBack.getWidth() / 2, mapBack.getHeight() / 2);
		mapBack.setScale(descriptionWindow.getHeight() / mapBack.getHeight());
		mapBack.setPosition(descriptionWindow.getX() + descriptionWindow.getWidth() / 2 - mapBack.getWidth() / 2,
				6 * backgroundSprite.getHeight() / 16 + descriptionWindow.getHeight() / 2 - mapBack.getHeight() / 2);
		mapBack.setScaleCenter(mapBack.getWidth() / 2, mapBack.getHeight() / 2);
		tableAway();
		// Detaching and reattaching sets draw order: map background, then table and digits, then
		// panel and masks on top.
		this.detachChild(descriptionWindow);
		this.detachChild(leftMask);
		this.detachChild(rightMask);
		attachChild(mapBack);
		tableEntry(mapNum);
		attachChild(descriptionWindow);
		attachChild(leftMask);
		attachChild(rightMask);
		canTouch = true;
	}

	private void fadeIn() {
		float aisle;
		for (int i = 0; i < windowNum; i++) {
			aisle = (mCamera.getWidth() - 3 * bigWindows[i].getWidth()) / 4;
			bigWindows[i].setScaleCenter(bigWindows[i].getWidth() / 2,
					bigWindows[i].getHeight() / 2);
			// Window 0 grows to 1.05, windows 1 and 2 from 0.0073 to 0.73, the rest from 0.01 to
			// 1.
			if ((i != 0) && (i != 1) && (i != 2)) {
				bigWindows[i]
						.registerEntityModifier(new ScaleModifier(0.5f, 0.01f,
								1f));
			} else if (i == 0) {
				bigWindows[i].registerEntityModifier(new ScaleModifier(0.5f,
						0.01f, 1.05f));
			} else {
				bigWindows[i].registerEntityModifier(new ScaleModifier(0.5f,
						0.0073f, 0.73f));
			}
			// Window i ends one slot right of window i - 1; window 0's left edge lands at 2a + w,
			// centering it on the middle slot (497 + 143 = 640 for W = 1280).
			bigWindows[i].registerEntityModifier(new MoveXModifier(0.5f,
					bigWindows[i].getX(), (i + 2) * aisle + (i + 1)
							* bigWindows[i].getWidth()));
			bigWindows[i].registerEntityModifier(new MoveYModifier(0.5f,
					bigWindows[i].getY(), mCamera.getHeight() / 64));
		}

		descriptionWindow.setScaleCenter(descriptionWindow.getWidth() / 2,
				descriptionWindow.getHeight() / 2);
		descriptionWindow.registerEntityModifier(new ScaleModifier(0.5f, 0.01f,
				1f));
		descriptionWindow.registerEntityModifier(new MoveXModifier(0.5f,
				descriptionWindow.getX(), mCamera.getWidth()/2 - descriptionWindow.getWidth()/2));
		descriptionWindow.registerEntityModifier(new MoveYModifier(0.5f,
				descriptionWindow.getY(),
				6 * backgroundSprite.getHeight() / 16));

		leftArrow.setScaleCenter(leftArrow.getWidth() / 2,
				leftArrow.getHeight() / 2);
		leftArrow.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1f));
		// Arrows move to the left and right screen edges, centered on the window row.
		leftArrow.registerEntityModifier(new MoveXModifier(0.5f, leftArrow
				.getX(), 0));
		leftArrow.registerEntityModifier(new MoveYModifier(0.5f, leftArrow
				.getY(), bigWindowYCenter - rightArrow.getHeight() / 2));

		rightArrow.setScaleCenter(rightArrow.getWidth() / 2,
				rightArrow.getHeight() / 2);
		rightArrow.registerEntityModifier(new ScaleModifier(0.5f, 0.01f, 1f));
		rightArrow.registerEntityModifier(new MoveXModifier(0.5f, rightArrow
				.getX(), mCamera.getWidth()
				- rightArrow.getWidth()));
		rightArrow.registerEntityModifier(new MoveYModifier(0.5f, rightArrow
				.getY(), bigWindowYCenter - rightArrow.getHeight() / 2));
		// Touch, the update handler and the hidden windows wait until the 0.5 s animations finish.
		new TimeDelay(0.5f, this) {

			@Override
			public void actionAfter() {
				canTouch = true;
				LevelChooseMenu.this.registerUpdateHandler(updateHandler);
				for (int i = 3; i < windowNum; i++) {
					bigWindows[i].setVisible(true);
				}
			}
		};
	}

	private void fadeOut() {
		// Touch stops and the handler is dropped first, so no slide logic runs during the
		// animations; onSceneTouchEvent checks for the null.
		canTouch = false;
		unregisterUpdateHandler(updateHandler);
		updateHandler = null;

		tableAway();
		// Everything shrinks to 0.01 and returns to screen center over 0.5 s, mirroring fadeIn.
		for (int i = 0; i < windowNum; i++) {
			bigWindows[i].setScaleCenter(bigWindows[i].getWidth() / 2,
					bigWindows[i].getHeight() / 2);
			bigWindows[i].registerEntityModifier(new ScaleModifier(0.5f,
					bigWindows[i].getScaleX(), 0.01f));
			bigWindows[i].registerEntityModifier(new MoveXModifier(0.5f,
					bigWindows[i].getX(), mCamera.getWidth() / 2
							- bigWindows[i].getWidth() / 2));
			bigWindows[i].registerEntityModifier(new MoveYModifier(0.5f,
					bigWindows[i].getY(), mCamera.getHeight() / 2
							- bigWindows[i].getHeight() / 2));
		}

		descriptionWindow.setScaleCenter(descriptionWindow.getWidth() / 2,
				descriptionWindow.getHeight() / 2);
		descriptionWindow.registerEntityModifier(new ScaleModifier(0.5f, 1f,
				0.01f));
		descriptionWindow.registerEntityModifier(new MoveXModifier(0.5f,
				descriptionWindow.getX(), mCamera.getWidth() / 2
						- descriptionWindow.getWidth() / 2));
		descriptionWindow.registerEntityModifier(new MoveYModifier(0.5f,
				descriptionWindow.getY(), mCamera.getHeight() / 2
						- descriptionWindow.getHeight() / 2));
		if (mapBack != null) {
			mapBack.setVisible(false);
		}

		leftArrow.setScaleCenter(leftArrow.getWidth() / 2,
				leftArrow.getHeight() / 2);
		leftArrow.registerEntityModifier(new ScaleModifier(0.5f, 1f, 0.01f));
		leftArrow.registerEntityModifier(new MoveXModifier(0.5f, leftArrow
				.getX(), mCamera.getWidth() / 2
				- leftArrow.getWidth() / 2));
		leftArrow.registerEntityModifier(new MoveYModifier(0.5f, leftArrow
				.getY(), mCamera.getHeight() / 2
				- leftArrow.getHeight() / 2));

		rightArrow.setScaleCenter(rightArrow.getWidth() / 2,
				rightArrow.getHeight() / 2);
		rightArrow.registerEntityModifier(new ScaleModifier(0.5f, 1f, 0.01f));
		rightArrow.registerEntityModifier(new MoveXModifier(0.5f, rightArrow
				.getX(), mCamera.getWidth() / 2
				- rightArrow.getWidth() / 2));
		rightArrow.registerEntityModifier(new MoveYModifier(0.5f, rightArrow
				.getY(), mCamera.getHeight() / 2
				- rightArrow.getHeight() / 2));

	}

	/**
	 * Re-arms itself every 0.5 s until the counter reports more than 5 frames per second, then
	 * runs fadeIn once.
	 */
	private void fpsWaiting() {
		new TimeDelay(0.5f, this) {

			@Override
			public void actionAfter() {
				if (fps.getFPS() > 5) {
					fadeIn();
				} else {
					fpsWaiting();
				}

			}
		};
	}

}
