/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
package org.anddev.andengine.util.modifier.ease;

public class EaseBackInOut implements IEaseFunction {
	private static EaseBackInOut sInstance;

	private EaseBackInOut() {
	}

	public static EaseBackInOut getInstance() {
		if(sInstance == null) {
			sInstance = new EaseBackInOut();
		}
		return sInstance;
	}
}
