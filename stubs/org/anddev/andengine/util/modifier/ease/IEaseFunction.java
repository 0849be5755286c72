package org.anddev.andengine.util.modifier.ease;

/**
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: modifiers
 * play nothing here, so an ease function is only handed on.
 */
public interface IEaseFunction {
}
