// Stand-in for the 2D engine's VelocityParticleInitializer (the engine can't be had here):
// keeps the velocity ranges; no particles are simulated.
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {

	private final float[] mValues;

	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) {
		mValues = new float[] { pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY };
	}
}
