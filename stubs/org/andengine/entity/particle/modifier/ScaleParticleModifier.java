// Stand-in for the 2D engine's ScaleParticleModifier (the engine can't be had here):
// keeps its times and scales; no particles are simulated.
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> implements IParticleModifier<T> {

	private final float[] mValues;

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScaleX, float pToScaleX, float pFromScaleY,
			float pToScaleY) {
		mValues = new float[] { pFromTime, pToTime, pFromScaleX, pToScaleX, pFromScaleY, pToScaleY };
	}
}
