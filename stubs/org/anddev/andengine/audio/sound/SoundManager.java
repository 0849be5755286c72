/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: sounds play
 * nothing, so there is nothing to manage.
 */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
