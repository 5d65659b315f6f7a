/*
 * Follows the garage from its opening: the scenery grows and fades in before its layers scroll and
 * wrap. Play leads into the game on the chosen level, and back returns to the level choice.
 */
package com.renvolin.menues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvolin.Host;
import com.renvolin.logic.GameScene;
import com.renvolin.subengine.MySpriteManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The garage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GarageTest {

	@Test
	public void playZoomsIntoTheGameOnTheChosenLevel() {
		Host host = Host.atGarage();

		host.choose("play", 3.1);
		assertTrue(host.scene() instanceof Garage);
		host.play(0.2);
		assertTrue(host.scene() instanceof GameScene);
		Sprite background = Host.field(host.scene(), "trueBackground");
		// The background shares its texture with the first level's asset, so the first window
		// chose level 1. Textures are compared by identity through the shared sprite manager.
		assertTrue(background.getTextureRegion().getTexture() == MySpriteManager.getSharedInstance()
				.getRegion("gamescene/bgs/back1.png", 0, 0).getTexture());
	}

	@Test
	public void theSceneryGrowsFadesInAndThenScrollsAndWraps() {
		Host host = Host.atLevelChoice();
		host.tap(((LevelChooseMenu) host.scene()).bigWindows[0]);
		host.play(0.7);
		Garage garage = (Garage) host.scene();
		// Timeline from the window tap: at 0.7 s the scenery is transparent. At 1.8 s the glass is
		// at full scale and the level back at 0.75, still under half alpha. At 2.5 s the meteors
		// have not yet moved, and at 2.7 s the scenery is fully opaque.
		assertEquals(0, garage.levelBack.getAlpha(), 0);

		host.play(1.1);
		assertEquals(1, garage.glass.getScaleX(), 0);
		assertEquals(0.75f, garage.levelBack.getScaleX(), 0);
		assertTrue(garage.levelBack.getAlpha() < 0.5f);
		float y = garage.meteors[0].getY();
		host.play(0.7);
		assertEquals(y, garage.meteors[0].getY(), 0);
		host.play(0.2);
		assertEquals(1, garage.levelBack.getAlpha(), 0);

		assertTrue(wraps(host, garage.meteors[0]) && wraps(host, garage.closeBack[0]));
	}

	/** Over three seconds the layer moves down, and jumps back up at least once. */
	private static boolean wraps(Host host, Entity layer) {
		boolean moved = false, jumped = false;
		// 180 frames of 17 ms each make 3.06 s. A rise in y is a move down the screen; a fall is
		// the jump back up.
		for (int frame = 0; frame < 180; frame++) {
			float y = layer.getY();
			host.play(1 / 60.0);
			moved |= layer.getY() > y;
			jumped |= layer.getY() < y;
		}
		return moved && jumped;
	}

	@Test
	public void backReturnsToTheLevelChoice() {
		Host host = Host.atGarage();

		host.back();
		// The level choice replaces the garage between 1.5 and 1.6 s after the key.
		host.play(1.5);
		assertTrue(host.scene() instanceof Garage);
		host.play(0.1);
		assertTrue(host.scene() instanceof LevelChooseMenu);
	}
}
