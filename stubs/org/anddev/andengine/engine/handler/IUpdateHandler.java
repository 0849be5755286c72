package org.anddev.andengine.engine.handler;

/**
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
