/*
 * Checks the splash scene's timeline on a 1280 by 720 landscape display. The first planet circles
 * the screen's centre at radius1 while moving, and the half pieces rest at first. The pieces then
 * fly off screen while the splash is still the scene, and a MainMenu follows. The host.play
 * arguments add up, so each check sees all the play time before it.
 */
package com.renvolin.menues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.renvolin.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The splash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SplashTest {

	@Test
	public void planetsOrbitThenEverythingFliesOutAndTheMainMenuFollows() {
		Host host = Host.launch();
		Splash splash = (Splash) host.scene();
		// Positions are top-left corners, so the orbit centre is the display's middle less half
		// the planet's size; a 100 by 100 planet would give (590, 310).
		float centreX = 640 - splash.planet1.getWidth() / 2, centreY = 360 - splash.planet1.getHeight() / 2;

		host.play(1);
		float x = splash.planet1.getX(), y = splash.planet1.getY();
		// After 1 of play, the planet's distance from that centre must equal radius1 to within
		// half a unit.
		assertEquals(splash.radius1, Math.hypot(x - centreX, y - centreY), 0.5);
		host.play(1);
		// With delta 1 this needs the x to differ by more than one unit after 2 in total, so a
		// parked planet fails.
		assertNotEquals(x, splash.planet1.getX(), 1);
		assertEquals(splash.radius1, Math.hypot(splash.planet1.getX() - centreX, splash.planet1.getY() - centreY), 0.5);

		// At 4 in total the fly-out has not begun.
		host.play(2);
		assertEquals(0, splash.half1.getX(), 0);
		// At 6.4 in total the splash is still current, yet half1 is past x = -500 and half4 below
		// y = 600.
		host.play(2.4);
		assertEquals(Splash.class, host.scene().getClass());
		assertTrue(splash.half1.getX() < -500 && splash.half4.getY() > 600);

		// 0.6 more, 7 in total, and the main menu has replaced the splash.
		host.play(0.6);
		assertTrue(host.scene() instanceof MainMenu);
	}
}
