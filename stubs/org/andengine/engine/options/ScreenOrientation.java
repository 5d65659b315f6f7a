// Stand-in for the 2D engine's screen orientation option (the engine can't be had here).
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * Only one value here; AndEngine's enum also has the sensor and portrait orientations.
	 */
	LANDSCAPE_FIXED
}
