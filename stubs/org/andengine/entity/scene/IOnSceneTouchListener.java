// Stand-in for the 2D engine's scene touch listener (the engine can't be had here).
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {

	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
