// Stand-in for the 2D engine's MoveYModifier (the engine can't be had here): moves an entity's y.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier extends LinearEntityModifier {

	public MoveYModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	@Override
	protected void apply(Entity pEntity, float pValue) {
		pEntity.setPosition(pEntity.getX(), pValue);
	}
}
