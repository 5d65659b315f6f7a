// Stand-in for the 2D engine's touch area (the engine can't be had here): a shape a scene offers
// touches to.
package org.andengine.entity.scene;

public interface ITouchArea {

	/** True when the point, in scene coordinates, is on the area. */
	boolean contains(float pX, float pY);
}
