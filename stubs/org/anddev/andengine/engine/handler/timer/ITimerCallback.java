package org.anddev.andengine.engine.handler.timer;

/**
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
