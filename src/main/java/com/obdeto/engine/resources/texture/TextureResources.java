/*
 * Parses each XML path in turn. A texture tag creates a texture the size of its image and hands it
 * to the texture manager; each later region tag cuts a tiled region from the most recent texture
 * and stores it under its name attribute in a static map. getPackerRegion reads that map, so
 * loadTexturesFromAssets must run before any PackerSprite is built, and a name seen twice keeps
 * the later region.
 */
package com.obdeto.engine.resources.texture;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The packer textures: each XML under assets names one image and its regions (see
 * assets/packer/README.md); the regions are kept by name.
 */
public class TextureResources {

	/**
	 * Shared by every caller and never cleared here; only loadTexturesFromAssets fills it.
	 */
	private static final HashMap<String, TiledTextureRegion> sRegions = new HashMap<String, TiledTextureRegion>();

	public static void loadTexturesFromAssets(Context pContext, TextureManager pTextureManager, String[] pXmlPaths) {
		for (String xmlPath : pXmlPaths) {
			try {
				InputStream in = pContext.getAssets().open(xmlPath);
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "utf-8");
				Texture texture = null;
				// Only start tags are examined; tags other than texture and region are ignored.
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event != XmlPullParser.START_TAG) {
						continue;
					}
					if ("texture".equals(parser.getName())) {
						texture = loadTexture(pContext, parser.getAttributeValue(null, "image"));
						pTextureManager.loadTexture(texture);
					} else if ("region".equals(parser.getName())) {
						// columns and rows split the region into equal tiles; width 200 with 4
						// columns gives tiles 50 px wide.
						sRegions.put(parser.getAttributeValue(null, "name"), new TiledTextureRegion(texture,
								intAttribute(parser, "x"), intAttribute(parser, "y"),
								intAttribute(parser, "width"), intAttribute(parser, "height"),
								intAttribute(parser, "columns"), intAttribute(parser, "rows")));
					}
				}
				in.close();
			} catch (IOException e) {
				// Failures are rethrown unchecked with the path, so one unreadable file stops the
				// whole load.
				throw new IllegalStateException("cannot load " + xmlPath, e);
			} catch (XmlPullParserException e) {
				throw new IllegalStateException("cannot read " + xmlPath, e);
			}
		}
	}

	/** The texture is as large as its image; the image is opened for its size only. */
	private static Texture loadTexture(Context pContext, String pImagePath) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = pContext.getAssets().open(pImagePath);
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no bitmap is
		// kept.
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		return new Texture(options.outWidth, options.outHeight);
	}

	private static int intAttribute(XmlPullParser pParser, String pName) {
		// A missing attribute passes null to parseInt, which throws NumberFormatException; the
		// catch blocks above do not handle it.
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}

	public static TiledTextureRegion getPackerRegion(String pName) {
		TiledTextureRegion region = sRegions.get(pName);
		// An unknown name fails at once rather than returning null to the sprite constructor.
		if (region == null) {
			throw new IllegalArgumentException("no packer region " + pName);
		}
		return region;
	}
}
