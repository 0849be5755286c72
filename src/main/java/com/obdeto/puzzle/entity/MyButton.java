/*
 * Button that shrinks to 80% when pressed and returns to full size on release, cancel, or when the
 * touch leaves its bounds; only an up event inside the bounds fires the click listener.
 */
package com.obdeto.puzzle.entity;

import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.input.touch.TouchEvent;

public class MyButton extends ButtonEntity {

    public MyButton(float pX, float pY, String pPackerTiledTextureRegionIndexStr) {
        super(pX, pY, pPackerTiledTextureRegionIndexStr);
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // An invisible button returns false, so the touch is not consumed.
        if (this.isVisible()) {
            if (pSceneTouchEvent.isActionDown()) {
                this.setScale(0.8f);
            } else {
                // contains is given scene coordinates, while the listener receives the local ones.
                // A move event inside the bounds keeps the pressed scale.
                if (!pSceneTouchEvent.isActionCancel() && this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    if (pSceneTouchEvent.isActionUp()) {
                        this.setScale(1.0f);
                        if (this.getOnClickListener() != null) {
                            this.getOnClickListener().onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
                        }
                    }
                } else {
                    this.setScale(1.0f);

                }
            }

            return true;
        }
        return false;
    }
}
