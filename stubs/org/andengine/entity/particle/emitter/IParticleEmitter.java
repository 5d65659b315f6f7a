// Stand-in for the 2D engine's particle emitter (the engine can't be had here): tells where
// particles are spawned.
package org.andengine.entity.particle.emitter;

import org.andengine.engine.handler.IUpdateHandler;

public interface IParticleEmitter extends IUpdateHandler {

	void getPositionOffset(float[] pOffset);
}
