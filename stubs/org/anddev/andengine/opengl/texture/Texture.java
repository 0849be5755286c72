/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: a texture
 * holds its size and uploads nothing.
 */
package org.anddev.andengine.opengl.texture;

public class Texture {
	private final int mWidth;
	private final int mHeight;

	public Texture(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
