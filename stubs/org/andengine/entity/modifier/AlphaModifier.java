// Stand-in for the 2D engine's AlphaModifier (the engine can't be had here): fades an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends LinearEntityModifier {

	public AlphaModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	@Override
	protected void apply(Entity pEntity, float pValue) {
		pEntity.setAlpha(pValue);
	}
}
