/*
 * Opens the options from the main menu and checks the sound and music toggles. A tap turns the
 * icon to -90 for off or 0 for on over about 0.35 s. The setting is stored once the turn ends, and
 * the music stops or plays with it. Back returns to a main menu.
 */
package com.renvolin.menues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvolin.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The options. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class OptionsTest {

	private Host host;

	private Options atOptions() {
		host = Host.atMainMenu();
		host.choose("options", 0.7);
		// 0.7 s for the main menu's shrink, then 1.1 s for the options to open.
		host.play(1.1);
		return (Options) host.scene();
	}

	@Test
	public void togglesTurnThenStoreTheSettingAndTheMusicFollows() {
		Options options = atOptions();
		assertEquals(0, options.music.getRotation(), 0);

		host.tap(options.music);
		host.play(0.2);
		// 0.2 s in, the turn is under way and the stored setting has not changed yet.
		assertTrue(Host.settings().getBoolean("musicOn", true));
		host.play(0.15);
		assertEquals(-90, options.music.getRotation(), 0);
		assertFalse(Host.settings().getBoolean("musicOn", true));
		assertFalse(host.activity.gameMusic.isPlaying());

		host.tap(options.music);
		host.play(0.35);
		assertEquals(0, options.music.getRotation(), 0);
		assertTrue(Host.settings().getBoolean("musicOn", false));
		assertTrue(host.activity.gameMusic.isPlaying());

		host.tap(options.sound);
		host.play(0.35);
		assertEquals(-90, options.sound.getRotation(), 0);
		assertFalse(host.activity.isSoundOn);
		// A new launch reads the stored value, so the setting outlasts this activity.
		assertFalse(Host.launch().activity.isSoundOn);
	}

	@Test
	public void togglesOpenShowingTheStoredSettings() {
		Host.settings().edit().putBoolean("soundOn", false).commit();
		Options options = atOptions();

		assertEquals(-90, options.sound.getRotation(), 0);
		assertEquals(0, options.music.getRotation(), 0);

		host.tap(options.sound);
		host.play(0.35);
		assertEquals(0, options.sound.getRotation(), 0);
		assertTrue(Host.settings().getBoolean("soundOn", false));
	}

	@Test
	public void backReturnsToANewMainMenu() {
		atOptions();

		host.back();
		host.play(0.7);
		assertTrue(host.scene() instanceof MainMenu);
	}
}
