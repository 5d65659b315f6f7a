/*
 * Kills the ship in a quiet game by leaving it one health point and one frame of obstacle overlap,
 * then follows the death. The tests check the stored record, the death sound, the spin, the
 * table's distance and record digits, the play-again and to-menu buttons, and the ad request on
 * every sixth death. dieIn sets the host and game fields every test reads. It is called again
 * after each restart because play again brings a new GameScene.
 */
package com.renvolin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.renvolin.Host;
import com.renvolin.dataBases.DataStorage;
import com.renvolin.menues.Garage;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Death. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DeathTest {

	private Host host;
	private GameScene game;

	private void dieIn(Host host) {
		this.host = host;
		game = GameSceneTest.quiet(host);
		game.shipConfig.healthPoints = 1;
		GameSceneTest.oneFrameOfOverlap(host, game);
	}

	/**
	 * Each digit's tile index is its value, and each is put in front of the earlier ones, so
	 * element 0 is the last character, the ones digit: tiles 4, 3, 2, 1, 0, 0 read 001234.
	 */
	private static String digits(AnimatedSprite[] digits) {
		StringBuilder number = new StringBuilder();
		for (AnimatedSprite digit : digits) number.insert(0, digit.getCurrentTileIndex());
		return number.toString();
	}

	private static int logged(String tag, String end) {
		// Counts the tag's messages ending with the text. ShadowLog keeps the whole test's log, so
		// counts add up across several deaths in one test.
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.endsWith(end)).count();
	}

	@Test
	public void theShipSpinsAwayAndTheTableShowsTheDistanceAndTheNewRecord() {
		dieIn(Host.inGame());
		int distance = Host.settings().getInt("record", 0);
		// The counter may read one more than the stored distance, but the digits below must match
		// the stored value exactly.
		assertTrue(distance > 0 && distance >= game.counter.getCount() - 1);
		assertEquals(1, logged("Sound", "death.ogg"));
		assertEquals(4, game.ship.worm.getCurrentTileIndex());

		// The table arrives between 1.3 and 1.5 s after the killing frame, centred vertically on
		// the 720-pixel screen. By 2 s the ship has turned a full 360 degrees one way or the
		// other.
		host.play(1.3);
		assertFalse(game.death.dead);
		host.play(0.2);
		assertTrue(game.death.dead);
		Entity table = Host.field(game.death, "table");
		assertEquals(360 - table.getHeight() / 2, table.getY(), 0);
		host.play(0.5);
		assertEquals(360, Math.abs(game.ship.worm.getRotation()), 0);
		assertEquals(String.format("%06d", distance), digits(game.death.counterDigits));
		assertEquals(String.format("%06d", distance), digits(game.death.recordDigits));
		assertEquals(0, logged("RevMob", "full-screen ad asked for"));
	}

	@Test
	public void anUnbeatenRecordStaysAndIsShown() {
		Host.settings().edit().putInt("record", 1234).putBoolean("soundOn", false).commit();
		dieIn(Host.inGame());
		host.play(1.6);

		assertEquals(1234, Host.settings().getInt("record", 0));
		assertEquals("001234", digits(game.death.recordDigits));
		assertEquals(0, logged("Sound", "death.ogg"));
	}

	@Test
	public void playAgainStartsANewGameAndEverySixthDeathAsksForAnAd() {
		dieIn(Host.inGame());
		// Death 1 comes before the loop, and the loop adds deaths 2 to 6. After each of the first
		// five no ad has been asked for; after the sixth exactly one has, and DataStorage.adShow
		// is back at 0.
		for (int death = 1; death < 6; death++) {
			host.play(1.6);
			GameScene previous = game;
			host.tap((Entity) Host.field(game.death, "again"));
			// 4.5 s for the new GameScene to replace this one, then 2.1 s for its ship's flight
			// in, as in Host.inGame.
			host.play(4.5);
			assertNotSame(previous, host.scene());
			host.play(2.1);
			assertEquals(0, logged("RevMob", "full-screen ad asked for"));
			dieIn(host);
		}
		assertEquals(1, logged("RevMob", "full-screen ad asked for"));
		assertEquals(0, DataStorage.adShow);
	}

	@Test
	public void toMenuGoesToTheGarage() {
		dieIn(Host.inGame());
		host.play(1.6);

		host.tap((Entity) Host.field(game.death, "toMenu"));
		// The garage replaces the game between 2.9 and 3.1 s after the tap.
		host.play(2.9);
		assertTrue(host.scene() == game);
		host.play(0.2);
		assertTrue(host.scene() instanceof Garage);
	}
}
