/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric.
 */
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	boolean isVisible();

	int getZIndex();

	IEntity getParent();

	void setParent(IEntity pEntity);

	int getChildCount();

	IEntity getChild(int pIndex);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	void onUpdate(float pSecondsElapsed);
}
