/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: a modifier holds
 * its duration, values and listener, and changes nothing.
 */
package org.anddev.andengine.entity.modifier;

public abstract class EntityModifier implements IEntityModifier, Cloneable {
	private final float mDuration;
	private final float[] mValues;
	private final IEntityModifierListener mEntityModifierListener;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final float... pValues) {
		this.mDuration = pDuration;
		this.mEntityModifierListener = pEntityModifierListener;
		this.mValues = pValues;
	}

	/** A copy with the same duration, values and listener, for another entity. */
	public EntityModifier deepCopy() {
		try {
			return (EntityModifier) super.clone();
		} catch (final CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
