/*
 * A manual run rather than a check: it asserts nothing and passes whenever the launch and the
 * played time throw no exception.
 */
package com.renvolin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the Android host launches MainActivity on a 1280x720 landscape display and plays
 * -Dseconds of the main looper's clock (8 by default, past the splash into the main menu),
 * printing the log as it goes. Not a test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Play {

	@Test
	public void play() {
		// Set before the launch so the log lines written during setup are printed too.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(MainActivity.class).setup();
		// Long.getLong reads the system property seconds and falls back to 8 when it is missing or
		// not a number.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 8)));
	}
}
