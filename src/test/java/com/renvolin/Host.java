/*
 * Test harness that launches MainActivity under Robolectric and steps it as a player would. launch
 * clears the static singletons and counters a previous test left behind. play advances the paused
 * main looper so the game's timers run, and touch, tap and back feed input to the window. The at…
 * helpers chain one another, each waiting out the transitions before it: the main menu is reached
 * after 8 s, the level choice after 10.2 s, the garage after 13 s and the running game after 18.4
 * s. field and setField reach private game state through reflection.
 */
package com.renvolin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renvolin.dataBases.DataStorage;
import com.renvolin.objects.ship.ShipConfig;
import com.renvolin.subengine.MySpriteManager;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the launched game as a player does: the host's clock, touches sent to the activity's
 * window, the back key. The game's singletons outlive one launch in a test JVM, so a launch
 * clears them as a new process would.
 */
public class Host {

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	private Host() {
		// These are static fields, so the owner passed is null; the next launch then builds these
		// singletons afresh instead of reusing the previous launch's.
		for (Class<?> type : new Class<?>[] { MySpriteManager.class, ShipConfig.class }) {
			setField(type, null, "instance", null);
		}
		// Statics of DataStorage that survive between tests in one JVM; DeathTest counts deaths
		// toward an ad from adShow starting at 0.
		DataStorage.level = 0;
		DataStorage.adShow = 0;
		// setup takes the activity through create, start and resume and makes it visible, so the
		// splash is already the scene when the constructor returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	public static Host launch() {
		return new Host();
	}

	/** The activity's stored settings, as DataStorage keeps them. */
	public static SharedPreferences settings() {
		// The same store every launch reads, so a test writes values here before Host.launch to
		// start the game with them, and reads here what the game saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
	}

	public void play(double seconds) {
		// Time on Robolectric's paused main looper moves only here: idleFor advances it by the
		// rounded milliseconds and runs every task falling due. For example, 1/60.0 s becomes 17
		// ms, so 60 such frames take 1.02 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	public Object scene() {
		return activity.mCurrentScene;
	}

	public void back() {
		activity.onBackPressed();
	}

	/** Launches and waits out the splash and the main menu's grow-in. */
	public static Host atMainMenu() {
		Host host = launch();
		// MenusTest finds the menu still growing at 7.3 s, so 8 s is past its grow-in.
		host.play(8);
		return host;
	}

	/** Taps an item of the current menu by the name the scene gives it, then plays the seconds. */
	public void choose(String item, double seconds) {
		tap((Entity) field(scene(), item));
		play(seconds);
	}

	/** From the main menu, Play, then waits out the level choice's grow-in and first snap. */
	public static Host atLevelChoice() {
		Host host = atMainMenu();
		host.choose("play", 0.7);
		host.play(1.5);
		return host;
	}

	/** From the level choice, the first window, then waits out the garage's grow-in and fade. */
	public static Host atGarage() {
		Host host = atLevelChoice();
		// Window 0 is open even with a stored record of 0, as LevelChooseMenuTest shows, so this
		// reaches the garage from a fresh launch.
		host.tap(((Entity[]) field(host.scene(), "bigWindows"))[0]);
		host.play(2.8);
		return host;
	}

	/** From the garage, Play, then waits out the zoom and the ship's two-second flight in. */
	public static Host inGame() {
		Host host = atGarage();
		// GarageTest sees the game replace the garage between 3.1 and 3.3 s. After the further 2.1
		// s the ship stands at y 480 and takes touches, which GameSceneTest checks.
		host.choose("play", 3.3);
		host.play(2.1);
		return host;
	}

	/** One event; with several x, y pairs each is a finger, the last one the finger acting. */
	public void touch(int action, float... xy) {
		// The count is rounded down, so an odd last coordinate is dropped; for example, five
		// values make two fingers.
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Each pointer id is its pair's position, so the first pair is always finger 0 and
			// keeps that id from one call to the next.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
			// For a pointer down or up, the acting pointer's index goes into the action's upper
			// bits. With two fingers, ACTION_POINTER_DOWN (5) becomes 5 | 1 << 8 = 261, naming the
			// second pair. Other actions are sent unchanged.
			action |= (fingers - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		}
		long now = SystemClock.uptimeMillis();
		// Down time and event time both come from the uptime clock that play advances.
		MotionEvent event = MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap on the middle of what the entity covers on the screen. */
	public void tap(Entity entity) {
		// The first and third bound values give the horizontal middle, the second and fourth the
		// vertical. These scene coordinates go out as window coordinates without conversion; the
		// tests' display, like the camera LaunchTest checks, is 1280x720.
		float[] bounds = entity.getSceneBounds();
		tap((bounds[0] + bounds[2]) / 2, (bounds[1] + bounds[3]) / 2);
	}

	/** True when the action ends the process; the exit is stopped so the test goes on. */
	public static boolean exits(Runnable action) {
		// A private exception type, so that only an exit stopped here counts: a SecurityException
		// the action throws for any other reason passes through.
		class Exit extends SecurityException {
		}
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Every other permission is allowed, so the action runs as before and the finally
			// block can still put the previous manager back.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit();
			}
		});
		try {
			action.run();
			return false;
		} catch (Exit e) {
			return true;
		} finally {
			System.setSecurityManager(previous);
		}
	}

	/** A private field of the game's, read as the game holds it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// The search walks up from the runtime class to the first class that declares the name and
		// stops at Object, so inherited fields are found. A name that no class declares ends in
		// NoSuchFieldException, which is turned into an AssertionError that fails the test.
		Class<?> type = owner.getClass();
		while (type.getSuperclass() != null && !hasField(type, name)) type = type.getSuperclass();
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			// The cast is unchecked: T comes from the caller's assignment or cast, so a wrong type
			// shows up there as a ClassCastException.
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static boolean hasField(Class<?> type, String name) {
		for (Field field : type.getDeclaredFields()) if (field.getName().equals(name)) return true;
		return false;
	}

	/**
	 * Unlike field, this looks only in the given class and not its superclasses; pass a null owner
	 * for a static field, as the constructor does.
	 */
	public static void setField(Class<?> type, Object owner, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
