// Stand-in for the 2D engine's DelayModifier (the engine can't be had here): only waits.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class DelayModifier extends LinearEntityModifier {

	public DelayModifier(float pDuration, IEntityModifierListener pListener) {
		super(pDuration, 0, 0, pListener);
	}

	@Override
	protected void apply(Entity pEntity, float pValue) {
	}
}
