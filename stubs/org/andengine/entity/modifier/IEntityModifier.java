// Stand-in for the 2D engine's entity modifier type (the engine can't be had here).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	/** A fresh copy that has not started yet. */
	IEntityModifier deepCopy();

	interface IEntityModifierListener {

		void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}
}
