/*
 * Carries int extras from startScene to the new scene's onCreate; a missing key gives the caller's
 * default, and putting a key again replaces its value.
 */
package com.obdeto.engine.entity.scene.tool;

import java.util.HashMap;

/**
 * The extras a scene is started with.
 */
public class SceneBundle {

	private final HashMap<String, Integer> mIntExtras = new HashMap<String, Integer>();

	public void putIntExtra(String pKey, int pValue) {
		mIntExtras.put(pKey, pValue);
	}

	public int getIntExtra(String pKey, int pDefaultValue) {
		Integer value = mIntExtras.get(pKey);
		return value == null ? pDefaultValue : value;
	}
}
