/*
 * Drives the level choice's strip of nine windows. The tests cover which windows open for a stored
 * record, taps that store a level and open the garage, drags that slide the strip between its
 * frontiers, and the snap that centres the nearest window and shows its preview, record and price.
 * atLevelChoice stores the record before each launch because the menu reads it when it opens. It
 * may be called twice in one test, the second launch replacing host and menu.
 */
package com.renvolin.menues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.renvolin.Host;
import com.renvolin.dataBases.DataStorage;
import com.renvolin.subengine.MySpriteManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The level choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LevelChooseMenuTest {

	private Host host;
	private LevelChooseMenu menu;

	private void atLevelChoice(int record) {
		Host.settings().edit().putInt("record", record).commit();
		host = Host.atLevelChoice();
		menu = (LevelChooseMenu) host.scene();
	}

	/** Drags the strip by dx from the middle of the centred window, one move a frame, and lets go. */
	private void drag(float dx, int moves) {
		// x 640 is the middle of the 1280-wide screen, where the centred window sits. Each move
		// covers an equal share of dx and is followed by a frame: dx -240 over 24 moves gives 10
		// pixels a frame. The release comes at once, with no frame after the last move.
		float x = 640, y = menu.bigWindows[0].getY() + menu.bigWindows[0].getHeight() / 2;
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= moves; i++) {
			host.touch(MotionEvent.ACTION_MOVE, x + dx * i / moves, y);
			host.play(1 / 60.0);
		}
		host.touch(MotionEvent.ACTION_UP, x + dx, y);
	}

	private float centre(int window) {
		return menu.bigWindows[window].getX() + menu.bigWindows[window].getWidth() / 2;
	}

	private boolean shows(Sprite sprite, String asset) {
		// Compares texture objects, so a sprite counts as showing the asset when it draws from the
		// same texture the shared sprite manager holds for that asset.
		return sprite.getTextureRegion().getTexture() == MySpriteManager.getSharedInstance().getRegion(asset, 0, 0)
				.getTexture();
	}

	@Test
	public void aTapOnAnOpenWindowStoresItsLevelAndOpensTheGarage() {
		atLevelChoice(0);
		assertEquals(9, menu.bigWindows.length);
		assertTrue(shows(menu.mapBack, "gamescene/bgs/back1.png"));

		host.tap(menu.bigWindows[0]);
		// The level and the garage follow the window tap even with a second tap near the bottom
		// left afterwards.
		host.tap(50, 700);
		host.play(0.7);
		// Levels count from 1: window 0 stores level 1, and window 1 level 2.
		assertEquals(1, DataStorage.level);
		assertTrue(host.scene() instanceof Garage);
	}

	@Test
	public void theWindowsOpenAsFarAsTheRecordReachesTheMapPrices() {
		atLevelChoice(0);
		// With record 0 only one window is open, and taps and drags on window 1 leave the menu in
		// place. With record 450 three are open; window 1's price reads 200 in the next test.
		assertEquals(1, (int) Host.field(menu, "mapsOpened"));
		host.tap(menu.bigWindows[1]);
		host.play(0.7);
		assertSame(menu, host.scene());
		drag(-100, 10);
		host.play(0.7);
		assertSame(menu, host.scene());

		atLevelChoice(450);
		assertEquals(3, (int) Host.field(menu, "mapsOpened"));
		host.tap(menu.bigWindows[1]);
		host.play(0.7);
		assertEquals(2, DataStorage.level);
		assertTrue(host.scene() instanceof Garage);
	}

	@Test
	public void aDragSlidesTheStripAndTheNearestWindowSnapsShowingItsPreviewAndPrice() {
		atLevelChoice(150);

		drag(-240, 24);
		// Before the snap the strip stands where the drag left it, with window 0's centre more
		// than 150 left of 640.
		assertTrue(centre(0) < 640 - 150);
		host.play(1);
		assertEquals(640, centre(1), 0.1f);
		assertTrue(shows(menu.mapBack, "gamescene/bgs/back2.png"));
		Sprite table = Host.field(menu, "table");
		assertTrue(table.hasParent());
		AnimatedSprite[] record = Host.field(menu, "recordDigits"), price = Host.field(menu, "priceDigits");
		int[] recordTiles = new int[6], priceTiles = new int[6];
		for (int i = 0; i < 6; i++) {
			recordTiles[i] = record[i].getCurrentTileIndex();
			priceTiles[i] = price[i].getCurrentTileIndex();
		}
		// Digit arrays hold the ones digit first: the record tiles read 000150 and the price tiles
		// 000200, and element 0 lies to the right of element 1.
		assertEquals("[0, 5, 1, 0, 0, 0]", java.util.Arrays.toString(recordTiles));
		assertEquals("[0, 0, 2, 0, 0, 0]", java.util.Arrays.toString(priceTiles));
		assertTrue(record[0].getX() > record[1].getX());

		drag(+240, 24);
		host.play(1);
		assertEquals(640, centre(0), 0.1f);
		// Once the strip is back on window 0, the table is taken off the scene.
		assertFalse(table.hasParent());
	}

	@Test
	public void theStripStopsAtItsFrontiers() {
		atLevelChoice(0);

		drag(+200, 20);
		// Dragged right, window 0 stops at rightFrontier even though the finger goes further.
		assertEquals(menu.rightFrontier, menu.bigWindows[0].getX(), 0);

		host.play(1);
		// 4000 pixels over 100 moves is 40 a frame, far past the strip's length. Window 8 still
		// ends no further left than leftFrontier, and then snaps to the middle.
		drag(-4000, 100);
		assertTrue(menu.bigWindows[8].getX() >= menu.leftFrontier);
		host.play(1);
		assertEquals(640, centre(8), 0.1f);
		assertTrue(shows(menu.mapBack, "gamescene/bgs/back9.png"));
	}

	@Test
	public void backReturnsToTheMainMenu() {
		atLevelChoice(0);

		host.back();
		host.play(0.7);
		assertTrue(host.scene() instanceof MainMenu);
	}
}
