/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it keeps the
 * textures loaded and uploads nothing.
 */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}
}
