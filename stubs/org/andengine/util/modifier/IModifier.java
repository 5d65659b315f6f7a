// Stand-in for the 2D engine's modifier type (the engine can't be had here): a change applied to
// an item over time, frame by frame.
package org.andengine.util.modifier;

public interface IModifier<T> {

	/**
	 * Engine's returns seconds used.
	 */
	void onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
