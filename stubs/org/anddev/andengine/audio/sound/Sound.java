/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it sounds nothing.
 */
package org.anddev.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
