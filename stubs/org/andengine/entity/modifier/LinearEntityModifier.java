// Stand-in for the 2D engine's timed entity modifiers (the engine can't be had here): goes
// linearly from one value to another over a duration and ends exactly on the last one. The
// listener hears of the first update and of the end.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

abstract class LinearEntityModifier implements IEntityModifier, Cloneable {

	private final float mDuration, mFrom, mTo;
	private final IEntityModifierListener mListener;
	private float mElapsed;
	private boolean mStarted, mFinished;

	LinearEntityModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
		mListener = pListener;
	}

	protected abstract void apply(Entity pEntity, float pValue);

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) return;
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) mListener.onModifierStarted(this, pItem);
		}
		// Always linear; AndEngine's modifiers take an optional ease function that reshapes this
		// progress.
		mElapsed = Math.min(mDuration, mElapsed + pSecondsElapsed);
		mFinished = mElapsed >= mDuration;
		apply((Entity) pItem, mFinished ? mTo : mFrom + (mTo - mFrom) * mElapsed / mDuration);
		if (mFinished && mListener != null) mListener.onModifierFinished(this, pItem);
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public IEntityModifier deepCopy() {
		try {
			LinearEntityModifier copy = (LinearEntityModifier) clone();
			copy.mElapsed = 0;
			copy.mStarted = false;
			copy.mFinished = false;
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
