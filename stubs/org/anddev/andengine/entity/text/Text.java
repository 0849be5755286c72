/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it holds its
 * string, sized by the font, and draws nothing.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends RectangularShape {
	private final String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, pFont.getStringWidth(pText), pFont.getLineHeight());
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}
}
