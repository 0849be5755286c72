package org.anddev.andengine.entity.modifier;

/**
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, null);
	}
}
