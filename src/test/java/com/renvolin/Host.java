package com.renvolin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renvolin.dataBases.DataStorage;
import com.renvolin.objects.ship.ShipConfig;
import com.renvolin.subengine.MySpriteManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;

/**
 * Drives the launched game as a player does: the host's clock, touches sent to the activity's
 * window, the back key. The game's singletons outlive one launch in a test JVM, so a launch
 * clears them as a new process would.
 */
public class Host {

	public final MainActivity activity;

	private Host() {
		for (Class<?> type : new Class<?>[] { MySpriteManager.class, ShipConfig.class }) {
			setStatic(type, "instance", null);
		}
		DataStorage.level = 0;
		DataStorage.adShow = 0;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	public static Host launch() {
		return new Host();
	}

	public void play(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	public Object scene() {
		return activity.mCurrentScene;
	}

	public void back() {
		activity.onBackPressed();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap on the middle of what the entity covers on the screen. */
	public void tap(Entity entity) {
		float[] bounds = entity.getSceneBounds();
		tap((bounds[0] + bounds[2]) / 2, (bounds[1] + bounds[3]) / 2);
	}

	static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
