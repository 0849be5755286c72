/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: music plays
 * nothing, so there is nothing to manage.
 */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
