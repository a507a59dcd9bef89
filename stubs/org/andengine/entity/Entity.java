/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.util.modifier.IModifier;

/**
 * Position, anchor (0.5, 0.5 by default; 0, 0 puts the bottom-left corner at the position),
 * size, alpha, scale, visibility, z-index, user data and children. An update runs the entity's
 * update handlers and modifiers, then its children's.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mAnchorCenterX = 0.5f;
	protected float mAnchorCenterY = 0.5f;
	private float mAlpha = 1.0f;
	private float mScale = 1.0f;
	private boolean mVisible = true;
	private int mZIndex;
	private Object mUserData;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final List<IModifier<IEntity>> mEntityModifiers = new ArrayList<IModifier<IEntity>>();

	public Entity() {
	}

	protected Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
		this.mAnchorCenterX = pAnchorCenterX;
		this.mAnchorCenterY = pAnchorCenterY;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	/**
	 * The scale is only stored here, unlike AndEngine: it changes neither the size nor the
	 * rectangle a Sprite tests for touches.
	 */
	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	/**
	 * AndEngine throws IllegalStateException when the entity already has a parent; this stub has
	 * no parent and adds the child anyway.
	 */
	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public void detachChildren() {
		this.mChildren.clear();
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/** Stable: children with the same z-index keep their order. */
	public void sortChildren() {
		this.mChildren.sort(Comparator.comparingInt((Entity child) -> child.mZIndex));
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(final IModifier<IEntity> pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	/**
	 * AndEngine updates entity modifiers before update handlers; this stub runs the handlers
	 * first, then the modifiers, then the children.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		for (final IModifier<IEntity> modifier : new ArrayList<IModifier<IEntity>>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
