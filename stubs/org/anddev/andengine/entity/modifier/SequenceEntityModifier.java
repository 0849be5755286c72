/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it holds the
 * modifiers it combines.
 */
package org.anddev.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}
}
