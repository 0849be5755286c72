/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
