/* Stand-in for AndEngine (not served by any registry here): draws and plays nothing; only what the game calls. */
package org.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/** Moves the entity's alpha from one value to another over its duration, then tells its listeners. */
public class AlphaModifier implements IModifier<IEntity> {
	private final float mDuration;
	private final float mFromAlpha;
	private final float mToAlpha;
	private final List<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this.mDuration = pDuration;
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			for (final IModifierListener<IEntity> listener : this.mModifierListeners) {
				listener.onModifierStarted(this, pItem);
			}
		}
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		pItem.setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * this.mSecondsElapsed / this.mDuration);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			for (final IModifierListener<IEntity> listener : this.mModifierListeners) {
				listener.onModifierFinished(this, pItem);
			}
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
