/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it holds the
 * modifier it repeats.
 */
package org.anddev.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifier = pEntityModifier;
	}
}
