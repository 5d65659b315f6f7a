// Stand-in for the 2D engine's particle modifier (the engine can't be had here).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
