// Stand-in for the 2D engine's entity (the engine can't be had here): position, size, rotation,
// scale, colour, alpha and visibility, a parent and children, update handlers and entity
// modifiers. Nothing is drawn. A frame updates the modifiers, then the handlers, then the
// children, each over a copy so that any of them may change the lists while it runs.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {

	private float mX, mY, mWidth, mHeight;
	private float mRotation, mRotationCenterX, mRotationCenterY;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private float mAlpha = 1;
	private Color mColor;
	private boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	/** Unscaled. */
	public float getWidth() {
		return mWidth;
	}

	/** Unscaled. */
	public float getHeight() {
		return mHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(Color pColor) {
		mColor = pColor;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public void attachChild(Entity pChild) {
		// A child that already has a parent is moved here silently, unlike AndEngine, which throws
		// IllegalStateException for it.
		pChild.detachSelf();
		pChild.mParent = this;
		mChildren.add(pChild);
	}

	public void detachChild(Entity pChild) {
		if (mChildren.remove(pChild)) pChild.mParent = null;
	}

	public void detachChildren() {
		for (Entity child : mChildren) child.mParent = null;
		mChildren.clear();
	}

	public void detachSelf() {
		if (mParent != null) mParent.detachChild(this);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
			if (!mEntityModifiers.contains(modifier)) continue;
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) mEntityModifiers.remove(modifier);
		}
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) handler.onUpdate(pSecondsElapsed);
		}
		for (Entity child : new ArrayList<>(mChildren)) {
			if (child.mParent == this) child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Left, top, right and bottom in scene coordinates (parents' positions added), scaled about
	 * the scale centre. Rotation is left out.
	 */
	public float[] getSceneBounds() {
		float left = mX + mScaleCenterX * (1 - mScaleX);
		float top = mY + mScaleCenterY * (1 - mScaleY);
		for (Entity parent = mParent; parent != null; parent = parent.mParent) {
			left += parent.mX;
			top += parent.mY;
		}
		return new float[] { left, top, left + mWidth * mScaleX, top + mHeight * mScaleY };
	}

	public boolean contains(float pX, float pY) {
		float[] bounds = getSceneBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	/**
	 * AndEngine's shapes test their turned outlines in collidesWith and contains; here unrotated
	 * boxes are compared, so turned shapes can count as touching when their drawn outlines would
	 * not.
	 */
	public boolean collidesWith(Entity pOther) {
		float[] a = getSceneBounds();
		float[] b = pOther.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}
}
