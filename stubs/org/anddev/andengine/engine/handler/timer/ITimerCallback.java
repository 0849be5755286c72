/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
