// Stand-in for the 2D engine's MoveXModifier (the engine can't be had here): moves an entity's x.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends LinearEntityModifier {

	public MoveXModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	@Override
	protected void apply(Entity pEntity, float pValue) {
		pEntity.setPosition(pValue, pEntity.getY());
	}
}
