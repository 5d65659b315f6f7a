// Stand-in for the 2D engine's RotationModifier (the engine can't be had here): turns an entity (degrees).
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends LinearEntityModifier {

	public RotationModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	@Override
	protected void apply(Entity pEntity, float pValue) {
		pEntity.setRotation(pValue);
	}
}
