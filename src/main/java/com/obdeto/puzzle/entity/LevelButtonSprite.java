/*
 * Button entity carrying an integer type, set by the four-argument constructor or setType; the
 * three-argument constructor leaves it 0.
 */
package com.obdeto.puzzle.entity;

import com.obdeto.engine.entity.view.widget.ButtonEntity;

public class LevelButtonSprite extends ButtonEntity {
    public int type;

    public LevelButtonSprite(final float pX, final float pY, final int type, String pPackerTiledTextureRegion) {
        this(pX, pY, pPackerTiledTextureRegion);
        this.type = type;
        this.setType(type);
    }

    public LevelButtonSprite(final float pX, final float pY, String pPackerTiledTextureRegion) {
        super(pX, pY, pPackerTiledTextureRegion);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
