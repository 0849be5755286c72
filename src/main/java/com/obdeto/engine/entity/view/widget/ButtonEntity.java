/*
 * Receives touches from the scene's dispatch, which calls onAreaTouched only when the point lies
 * on the button, and tells the listener set here on release, passing the touch's local
 * coordinates. Disabling the button keeps it on screen but lets touches pass to whatever lies
 * beneath.
 */
package com.obdeto.engine.entity.view.widget;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A button: while visible and enabled it takes every touch on it, and a release on it is a click.
 */
public class ButtonEntity extends PackerSprite {

	public static interface OnClickListener {
		void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private OnClickListener mOnClickListener;

	private boolean mEnabled = true;

	public ButtonEntity(float pX, float pY, String pPackerTiledTextureRegionIndexStr) {
		super(pX, pY, pPackerTiledTextureRegionIndexStr);
	}

	public void setOnClickListener(OnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	protected OnClickListener getOnClickListener() {
		return mOnClickListener;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false lets the scene's dispatch keep looking for another button under the
		// point.
		if (!mEnabled || !isVisible()) {
			return false;
		}
		if (pSceneTouchEvent.isActionUp() && mOnClickListener != null) {
			mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		// Presses and moves are taken too, even with no listener, so nothing below the button sees
		// them.
		return true;
	}
}
