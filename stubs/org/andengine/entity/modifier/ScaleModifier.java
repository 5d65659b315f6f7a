// Stand-in for the 2D engine's ScaleModifier (the engine can't be had here): scales an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends LinearEntityModifier {

	public ScaleModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	@Override
	protected void apply(Entity pEntity, float pValue) {
		pEntity.setScale(pValue);
	}
}
