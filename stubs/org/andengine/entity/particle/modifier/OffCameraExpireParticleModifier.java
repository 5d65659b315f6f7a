// Stand-in for the 2D engine's OffCameraExpireParticleModifier (the engine can't be had here):
// keeps its camera; no particles are simulated.
package org.andengine.entity.particle.modifier;

import org.andengine.engine.camera.SmoothCamera;

public class OffCameraExpireParticleModifier<T> implements IParticleModifier<T> {

	private final SmoothCamera mCamera;

	public OffCameraExpireParticleModifier(SmoothCamera pCamera) {
		mCamera = pCamera;
	}
}
