/*
 * Pauses a quiet game with the back key and checks the pause screen's buttons: back to the game,
 * to the menu, and the sound and music toggles. paused sets host and game, and waits 1.1 s after
 * the back key before each test goes on.
 */
package com.renvolin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvolin.Host;
import com.renvolin.menues.Garage;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pause. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PauseTest {

	private Host host;
	private GameScene game;

	private void paused() {
		host = Host.inGame();
		game = GameSceneTest.quiet(host);
		host.back();
		host.play(1.1);
	}

	@Test
	public void backStopsTheGameAndBackToGameResumesItASecondLater() {
		paused();
		assertTrue(game.pause.paused);
		// Scrolling and the distance stay where they were for the paused second.
		float y = game.background[0].getY();
		int distance = game.counter.getCount();
		host.play(1);
		assertEquals(y, game.background[0].getY(), 0);
		assertEquals(distance, game.counter.getCount());

		host.back();
		host.tap((Entity) Host.field(game.pause, "backToGame"));
		// paused clears at the tap, but the loop and touches come back only between 0.9 and 1.1 s
		// later.
		assertFalse(game.pause.paused);
		host.play(0.9);
		assertFalse(game.loopActivated || game.canTouch);
		host.play(0.2);
		assertTrue(game.loopActivated && game.canTouch);
		assertTrue(game.background[0].getY() != y);
	}

	@Test
	public void toMenuFliesTheShipOutThenTheGarageFollows() {
		paused();

		host.tap((Entity) Host.field(game.pause, "toMenu"));
		host.play(1.1);
		// 1.1 s after toMenu the ship is at y 900, below the 720-pixel screen; the garage takes
		// over between 4.3 and 4.5 s.
		assertEquals(900, game.ship.worm.getY(), 0);
		host.play(3.2);
		assertTrue(host.scene() == game);
		host.play(0.2);
		assertTrue(host.scene() instanceof Garage);
	}

	@Test
	public void theSoundAndMusicButtonsFlipTheirIconsAndStoreTheSettings() {
		paused();

		host.tap(game.pause.sound);
		// Tile 1 shows off and tile 0 shows on. Each tap stores its setting at once, with no time
		// played.
		assertEquals(1, game.pause.sound.getCurrentTileIndex());
		assertFalse(Host.settings().getBoolean("soundOn", true));
		host.tap(game.pause.sound);
		assertEquals(0, game.pause.sound.getCurrentTileIndex());
		assertTrue(Host.settings().getBoolean("soundOn", false));

		host.tap(game.pause.music);
		assertEquals(1, game.pause.music.getCurrentTileIndex());
		assertFalse(Host.settings().getBoolean("musicOn", true));
		assertFalse(host.activity.gameMusic.isPlaying());
	}
}
