// Stand-in for the 2D engine's per-frame handler (the engine can't be had here).
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
