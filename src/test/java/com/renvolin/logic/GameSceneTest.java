/*
 * Plays the running game: the ship's flight in, the first obstacle and trap, steering by holding
 * one half of the screen, and health lost to overlaps and fireballs. It also covers the enemies'
 * effects while they sit on the ship, and shooting a falling enemy by holding both halves. always,
 * quiet and oneFrameOfOverlap are shared with DeathTest and PauseTest. quiet stops spawning so
 * that a test places obstacles, traps and enemies itself, and steered random sources fix the
 * game's choices.
 */
package com.renvolin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.renvolin.Host;
import com.renvolin.objects.enemies.Enemy;

import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Playing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GameSceneTest {

	private Host host;
	private GameScene game;

	/** A random source that always gives the same number, to steer the game's choices. */
	static Random always(int number) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				return number;
			}
		};
	}

	/** The game, with nothing spawning and the pooled obstacles and trap parked. */
	static GameScene quiet(Host host) {
		GameScene game = (GameScene) host.scene();
		game.obstructionGenerator.canCreateObstruction = false;
		game.trap.canGenerate = false;
		game.trap.generated = false;
		game.obstructionGenerator.reset();
		return game;
	}

	private void inQuietGame() {
		host = Host.inGame();
		game = quiet(host);
	}

	/** Puts an obstacle where the next frame's move brings it onto the ship's lower edge, for one frame. */
	static void oneFrameOfOverlap(Host host, GameScene game) {
		AnimatedSprite obstacle = game.obstructionGenerator.upObstruction[0];
		AnimatedSprite worm = game.ship.worm;
		// The obstacle starts 1.5 steps above the ship's lower edge, with y growing down the
		// screen. With a ship speed of 16, the step is 14 and the obstacle's top sits 21 pixels
		// above that edge.
		float step = game.shipConfig.getShipSpeed() * 7 / 8;
		obstacle.setSize(100, 20);
		obstacle.setPosition(worm.getX(), worm.getY() + worm.getHeight() - 1.5f * step);
		// Each call costs one health point, for example 3 becomes 2, as the overlap test reads.
		host.play(0.2);
	}

	@Test
	public void theShipFliesInThenObstaclesComeAndItSteersWhileTheDistanceCounts() {
		host = Host.atGarage();
		host.choose("play", 3.3);
		game = (GameScene) host.scene();
		AnimatedSprite worm = game.ship.worm;
		assertTrue(worm.getY() > 720);
		// Fixed before the flight in ends, so the first obstacle and the trap come from these
		// numbers; the lower obstacle then appears at x 960 with width 320.
		game.obstructionGenerator.rand = always(9);
		Host.setField(game.trap.getClass(), game.trap, "rand", always(11));
		host.play(1.9);
		// 1.9 s into the flight in, the ship takes no touches, no trap is out and the lower
		// obstacle still waits at x -500. By 2.1 s the ship stands at y 480.
		assertFalse(game.canTouch || game.trap.generated);
		assertEquals(-500, game.obstructionGenerator.downObstruction[0].getX(), 0);

		host.play(0.2);
		assertEquals(480, worm.getY(), 0);
		host.play(1.5);
		assertTrue(game.trap.generated);
		assertEquals(960, game.obstructionGenerator.downObstruction[0].getX(), 0);
		assertEquals(320, game.obstructionGenerator.downObstruction[0].getWidth(), 0);

		float x = worm.getX();
		int distance = game.counter.getCount();
		// A hold at x 300, the left half of the 1280-wide screen, drifts the ship left and tilts
		// it to -15 degrees. Letting go levels it, and a hold at x 1000 mirrors both.
		host.touch(MotionEvent.ACTION_DOWN, 300, 400);
		host.play(0.4);
		assertTrue(worm.getX() < x - 20);
		assertEquals(-15, worm.getRotation(), 0);
		host.touch(MotionEvent.ACTION_UP, 300, 400);
		host.play(0.4);
		assertEquals(0, worm.getRotation(), 0);
		x = worm.getX();
		host.touch(MotionEvent.ACTION_DOWN, 1000, 400);
		host.play(0.4);
		assertTrue(worm.getX() > x + 20);
		assertEquals(15, worm.getRotation(), 0);
		assertTrue(game.counter.getCount() > distance);
		assertTrue(game.loopActivated);
	}

	@Test
	public void eachFrameOfOverlapCostsAHealthPointAndZeroKillsUnlessImmortal() {
		inQuietGame();
		game.shipConfig.healthPoints = 3;

		oneFrameOfOverlap(host, game);
		assertEquals(2, game.shipConfig.healthPoints);
		// Immortal with one health point, an overlap leaves the loop running.
		game.gameLoop.immortal = true;
		game.shipConfig.healthPoints = 1;
		oneFrameOfOverlap(host, game);
		assertTrue(game.loopActivated);

		game.gameLoop.immortal = false;
		game.shipConfig.healthPoints = 1;
		// Mortal, the same overlap takes the last point and stops both the loop and touches.
		oneFrameOfOverlap(host, game);
		assertEquals(0, game.shipConfig.healthPoints);
		assertFalse(game.loopActivated || game.canTouch);
	}

	@Test
	public void aTrapFiresPastMidScreenAndItsFireballCostsHealth() {
		inQuietGame();
		AnimatedSprite trap = game.trap.trap, light = game.trap.light, worm = game.ship.worm;
		// Placed at the left edge, 150 from the top, and marked generated by hand, since quiet
		// turned generation off.
		trap.setPosition(0, 150);
		game.trap.generated = true;
		game.shipConfig.healthPoints = 100;

		host.play(0.5);
		assertFalse(game.trap.fired);
		// Until the trap fires, the light keeps the trap's x. The loop then steps one 17 ms frame
		// at a time so that it stops on the first frame after firing.
		assertEquals(trap.getX(), light.getX(), 0);
		while (!game.trap.fired) host.play(1 / 60.0);
		// Trap and light are then moved so the light sits just left of the ship, level with its
		// middle. Half a second later the light has passed the ship and taken health.
		trap.setPosition(0, worm.getY() + worm.getHeight() / 2 - trap.getHeight() / 2);
		light.setPosition(worm.getX() - light.getWidth(), light.getY());
		host.play(0.5);
		assertTrue(light.getX() > worm.getX());
		assertTrue(game.shipConfig.healthPoints < 100);
	}

	private Enemy enemy(String colour) {
		// Enemies are fields named after their colour, for example greenEnemy.
		Enemy enemy = Host.field(game.enemyGenerator, colour + "Enemy");
		game.enemyGenerator.currentEnemy = enemy;
		enemy.generate();
		return enemy;
	}

	private void land(Enemy enemy) {
		// Waits up to 300 frames, about 5.1 s at 17 ms each, for the enemy to reach the ship, then
		// 0.1 s more. After that the enemy's top stands a quarter of its height above the ship's
		// top.
		for (int i = 0; i < 300 && enemy.state != enemy.ON_THE_HEAD; i++) host.play(1 / 60.0);
		host.play(0.1);
		assertEquals(game.ship.worm.getY() - enemy.enemy.getHeight() / 4, enemy.enemy.getY(), 0);
	}

	private void flyOff(Enemy enemy) {
		// The effect ends between 9.75 and 9.95 s from here: the enemy is still on the ship at the
		// first time and flying away at the second.
		host.play(9.75);
		assertEquals(enemy.ON_THE_HEAD, enemy.state);
		host.play(0.2);
		assertEquals(enemy.FLY_AWAY, enemy.state);
	}

	@Test
	public void aFallingEnemyLandsAndItsEffectLastsUntilItFliesOff() {
		inQuietGame();
		AnimatedSprite worm = game.ship.worm;
		Enemy green = enemy("green");
		land(green);
		assertTrue(game.enemyGenerator.clouds.isVisible());
		flyOff(green);
		assertFalse(game.enemyGenerator.clouds.isVisible());

		// Yellow scales ship and enemy to 1.5, purple to 0.5, and both return to 1 when the enemy
		// flies off.
		for (float scale : new float[] { 1.5f, 0.5f }) {
			Enemy enemy = enemy(scale > 1 ? "yellow" : "purple");
			land(enemy);
			assertEquals(scale, worm.getScaleX(), 0);
			assertEquals(scale, enemy.enemy.getScaleX(), 0);
			flyOff(enemy);
			assertEquals(1, worm.getScaleX(), 0);
			assertEquals(1, enemy.enemy.getScaleX(), 0);
		}

		// Blue takes 0.5 off timePerCameraHeight on landing. The fly-off gives 0.5 back, measured
		// from the value read just before it, and both checks hold within 0.021.
		Enemy blue = enemy("blue");
		float time = game.shipConfig.timePerCameraHeight;
		land(blue);
		assertEquals(time - 0.5f, game.shipConfig.timePerCameraHeight, 0.021f);
		host.play(9.75);
		time = game.shipConfig.timePerCameraHeight;
		host.play(0.2);
		assertEquals(blue.FLY_AWAY, blue.state);
		assertEquals(time + 0.5f, game.shipConfig.timePerCameraHeight, 0.021f);
	}

	/** Holds both halves of the screen while an enemy of the colour falls. */
	private Enemy shootAFalling(String colour) {
		inQuietGame();
		Enemy enemy = enemy(colour);
		// Half a second into the fall, the first finger goes down on the left half.
		host.play(0.5);
		// The second event lists both fingers with the new one last, so Host.touch makes it a
		// pointer down for index 1.
		host.touch(MotionEvent.ACTION_DOWN, 300, 400);
		host.touch(MotionEvent.ACTION_POINTER_DOWN, 300, 400, 1000, 400);
		return enemy;
	}

	@Test
	public void holdingBothHalvesShootsTheFallingEnemyWhichBurstsAndIsFreeAgain() {
		Enemy enemy = shootAFalling("blue");
		host.play(0.1);
		// 0.1 s after the second finger, the enemy is hit and the bullet has left the ship. At 0.4
		// s the burst sound is logged and the enemy is shrinking. By 1.4 s it is back to NULL,
		// parked at x -500 at full scale, ready to be generated again.
		assertEquals(enemy.SHOOTED, enemy.state);
		Entity bullet = Host.field(game.ship.bullet, "bullet");
		assertTrue(bullet.getY() < game.ship.worm.getY() + game.ship.worm.getHeight() - 20);
		host.play(0.3);
		assertTrue(ShadowLog.getLogsForTag("Sound").stream().anyMatch(l -> l.msg.endsWith("enemyDeathSound.ogg")));
		assertTrue(enemy.enemy.getScaleX() < 1);
		host.play(1);
		assertEquals(enemy.NULL, enemy.state);
		assertEquals(-500, enemy.enemy.getX(), 0);
		assertEquals(1, enemy.enemy.getScaleX(), 0);
	}

	@Test
	public void aShotWithTheSoundOffBurstsTheEnemySilently() {
		Host.settings().edit().putBoolean("soundOn", false).commit();
		Enemy enemy = shootAFalling("green");
		host.play(1.5);
		assertEquals(enemy.NULL, enemy.state);
		// With sound off, nothing at all is logged under the Sound tag, not even the burst.
		assertTrue(ShadowLog.getLogsForTag("Sound").isEmpty());
	}
}
