/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: modifiers
 * play nothing here, so an ease function is only handed on.
 */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
}
