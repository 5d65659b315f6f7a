/*
 * Launches on a 1280x720 landscape display and checks what the activity has set up before any time
 * passes. It also checks that stored sound and music settings are read at launch, and that pausing
 * the activity holds the splash and the music until it resumes.
 */
package com.renvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renvolin.menues.MainMenu;
import com.renvolin.menues.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The launch, and the app in the background. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LaunchTest {

	@Test
	public void launchSetsTheGameUpFromTheDisplayAndTheAssets() {
		MainActivity activity = Host.launch().activity;

		assertEquals(1280, activity.mCamera.getWidth(), 0);
		assertEquals(720, activity.mCamera.getHeight(), 0);
		assertEquals(1.25f, activity.xScale, 1e-6);
		assertEquals(1.0f, activity.yScale, 1e-6);
		assertTrue(activity.isMusicOn && activity.isSoundOn);
		assertNotNull(activity.deathSound);
		assertNotNull(activity.enemyDeathSound);
		assertTrue(activity.gameMusic.isPlaying());
		assertTrue(activity.mCurrentScene instanceof Splash);
		// The activity's current scene and the engine's scene are the same object, so tests may
		// read either.
		assertSame(activity.mCurrentScene, activity.getEngine().getScene());
		assertNotNull(activity.revmob);
	}

	@Test
	public void storedSettingsOffAreReadAndKeepTheMusicQuiet() {
		// Written before launch because the activity reads the settings while it starts; commit
		// writes them at once.
		Host.settings().edit().putBoolean("musicOn", false).putBoolean("soundOn", false).commit();

		MainActivity activity = Host.launch().activity;

		assertFalse(activity.isMusicOn);
		assertFalse(activity.isSoundOn);
		assertFalse(activity.gameMusic.isPlaying());
		assertFalse(activity.menuMusic.isPlaying());
	}

	@Test
	public void theGameStandsStillInTheBackgroundAndGoesOnOnReturn() {
		Host host = Host.launch();

		host.controller.pause();
		assertFalse(host.activity.gameMusic.isPlaying());
		// Eight seconds, which otherwise end the splash, pass while paused and leave it showing.
		// After resume the same eight seconds bring the main menu, so the splash's timing did not
		// run in the background.
		host.play(8);
		assertTrue(host.scene() instanceof Splash);
		host.controller.resume();
		assertTrue(host.activity.gameMusic.isPlaying());
		host.play(8);
		assertTrue(host.scene() instanceof MainMenu);
	}

	@Test
	public void withMusicOffReturningLeavesTheMusicQuiet() {
		Host.settings().edit().putBoolean("musicOn", false).commit();
		Host host = Host.launch();

		host.controller.pause();
		host.controller.resume();
		assertFalse(host.activity.gameMusic.isPlaying());
	}
}
