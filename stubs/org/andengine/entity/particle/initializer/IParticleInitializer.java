// Stand-in for the 2D engine's particle initializer (the engine can't be had here).
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
