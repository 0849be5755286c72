/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: an Entity that
 * takes the engine's touches. It keeps no touch areas: nothing is ever registered, so
 * unregistering one is harmless.
 */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	public interface ITouchArea {
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return false;
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return false;
	}
}
