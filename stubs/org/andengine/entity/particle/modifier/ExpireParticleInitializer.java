// Stand-in for the 2D engine's ExpireParticleInitializer (the engine can't be had here):
// keeps the lifetime range; no particles are simulated.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {

	private final float[] mValues;

	public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) {
		mValues = new float[] { pMinLifeTime, pMaxLifeTime };
	}
}
