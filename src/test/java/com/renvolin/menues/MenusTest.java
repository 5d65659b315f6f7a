/*
 * Checks the main menu's items, the back key there, the rating prompt and the credits. Leaving is
 * detected with Host.exits, which turns the process exit into a returned true. The back key exits
 * at once only when rated is stored; otherwise it opens the rating prompt. Both of the prompt's
 * answers exit, and okay first stores rated and opens the store page.
 */
package com.renvolin.menues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvolin.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main menu, leaving, the rate prompt and the credits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MenusTest {

	@Test
	public void eachMainMenuItemOpensItsScreenAfterTheShrink() {
		String[] items = { "play", "options", "developers" };
		Class<?>[] screens = { LevelChooseMenu.class, Options.class, Developers.class };
		// A fresh launch for each item, since each choice leaves the main menu. The screen changes
		// between 0.5 and 0.7 s, and the exact class is compared.
		for (int i = 0; i < items.length; i++) {
			Host host = Host.atMainMenu();
			host.choose(items[i], 0.5);
			assertTrue(host.scene() instanceof MainMenu);
			host.play(0.2);
			assertEquals(screens[i], host.scene().getClass());
		}
	}

	@Test
	public void aTapDuringTheGrowInDoesNothing() {
		Host host = Host.launch();
		// 7.3 s is inside the main menu's grow-in, with the play item between a tenth and nine
		// tenths of its size.
		host.play(7.3);
		MainMenu menu = (MainMenu) host.scene();
		assertTrue(menu.play.getScaleX() > 0.1f && menu.play.getScaleX() < 0.9f);

		host.tap(menu.play);
		host.play(1);
		assertTrue(host.scene() == menu);
	}

	@Test
	public void backInTheMainMenuExitsOnceRated() {
		Host.settings().edit().putBoolean("rated", true).commit();
		Host host = Host.atMainMenu();

		assertTrue(Host.exits(host::back));
	}

	@Test
	public void backInTheMainMenuAsksForARatingFirst() {
		Host host = Host.atMainMenu();

		assertFalse(Host.exits(host::back));
		host.play(0.7);
		assertTrue(host.scene() instanceof RateMenu);
	}

	@Test
	public void okayStoresRatedOpensTheStorePageAndExits() {
		RateMenu rate = atRatePrompt();

		assertTrue(Host.exits(() -> host.tap(rate.okay)));
		assertTrue(Host.settings().getBoolean("rated", false));
		// getNextStartedActivity returns the intent the activity started, and null when none was,
		// as the next test expects.
		Intent store = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.renvolin", store.getDataString());
	}

	@Test
	public void laterExitsWithoutRating() {
		RateMenu rate = atRatePrompt();

		assertTrue(Host.exits(() -> host.tap(rate.later)));
		assertFalse(Host.settings().getBoolean("rated", false));
		assertEquals(null, shadowOf(host.activity).getNextStartedActivity());
	}

	@Test
	public void backInTheRatePromptDoesNothing() {
		RateMenu rate = atRatePrompt();

		assertFalse(Host.exits(host::back));
		host.play(1);
		assertTrue(host.scene() == rate);
	}

	@Test
	public void theCreditsGrowInAndBackReturnsToTheMainMenu() {
		Host host = Host.atMainMenu();
		host.choose("developers", 0.7);
		Developers credits = (Developers) host.scene();

		// The first back, 0.7 s after the credits open, leaves them up at full scale 1.1 s later.
		// The second back returns to a main menu within 0.7 s.
		host.back();
		host.play(1.1);
		assertTrue(host.scene() == credits);
		assertEquals(1, credits.whiteBack.getScaleX(), 0);

		host.back();
		host.play(0.7);
		assertTrue(host.scene() instanceof MainMenu);
	}

	/**
	 * Set by atRatePrompt and read by the lambdas that the rating tests pass to Host.exits.
	 */
	private Host host;

	private RateMenu atRatePrompt() {
		host = Host.atMainMenu();
		host.back();
		// 0.7 s for the main menu to give way to the prompt, then 1.1 s more before its buttons
		// are tapped.
		host.play(0.7);
		host.play(1.1);
		return (RateMenu) host.scene();
	}
}
