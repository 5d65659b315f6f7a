// Stand-in for the 2D engine's ColorParticleModifier (the engine can't be had here):
// keeps its times and colours; no particles are simulated.
package org.andengine.entity.particle.modifier;

public class ColorParticleModifier<T> implements IParticleModifier<T> {

	private final float[] mValues;

	public ColorParticleModifier(float pFromTime, float pToTime, float pFromRed, float pToRed, float pFromGreen,
			float pToGreen, float pFromBlue, float pToBlue) {
		mValues = new float[] { pFromTime, pToTime, pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue };
	}
}
