package org.anddev.andengine.audio.sound;

/**
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it sounds nothing.
 */
public class Sound {
	public void play() {
	}
}
