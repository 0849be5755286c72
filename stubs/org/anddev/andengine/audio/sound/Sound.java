package org.anddev.andengine.audio.sound;

/**
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it counts its
 * plays and sounds nothing.
 */
public class Sound {
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
