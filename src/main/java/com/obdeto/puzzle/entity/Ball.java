/*
 * Models one ball in a staggered grid: `col` indexes the line from the top (0) and `row` the slot
 * across it, with even lines using slots 0–7 and odd lines slots 0–6. Each ball keeps a colour
 * code that picks its texture, a status, and a checked flag used while matching groups are
 * collected. addBall both positions the sprite and registers it in the grid manager's per-line
 * map. The edge tests read only `col` and `row`, so they mean something only after those fields
 * are set.
 */
package com.obdeto.puzzle.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.puzzle.manage.GridManager;

public class Ball extends PackerSprite {

    /**
     * Stays COLOR_NULL (0) when the ball is built with the constructor that takes no colour.
     */
    private int color;

    public static final int COLOR_NULL = 0;
    public static final int COLOR_RED = 1;
    public static final int COLOR_ORANGE = 2;
    public static final int COLOR_YELLOW = 3;
    public static final int COLOR_GREEN = 4;
    public static final int COLOR_BLUE = 5;
    public static final int COLOR_PURPLE = 6;
    public static final int COLOR_BLACK = 7;
    /**
     * Half the red ball's tile width, used as the radius for grid/pixel conversion; the same value
     * serves every colour. It is computed once at class load, so the red ball region must be
     * obtainable by then.
     */
    public static final float r = TextureResources.getPackerRegion(BallRes(COLOR_RED)).getTileWidth() / 2;
    public int row, col;

    private boolean isChecked = false;
    /**
     * A new ball starts UnSured; wipedSameColorBall in ShootBall sets Wiped.
     */
    private int status = Status.UnSured;

    public static final class Status {
        public static final int UnSured = 0;
        public static final int Fixed = 1;
        public static final int Droped = 2;
        public static final int Wiped = 3;
    }


    private boolean isSingleColumn;

    public boolean getIsSingleColumn() {
        return this.isSingleColumn;
    }

    public void setIsSingleColumn(boolean isSingleColumn) {
        this.isSingleColumn = isSingleColumn;
    }

    public Ball(float pX, float pY, int color, String pPackerTiledTextureRegionIndexStr) {
        this(pX, pY, pPackerTiledTextureRegionIndexStr);
        // The colour is stored after the texture is chosen, so nothing forces the colour to match
        // the texture name.
        this.color = color;
    }

    public Ball(float pX, float pY, String pPackerTiledTextureRegionIndexStr) {
        super(pX, pY, pPackerTiledTextureRegionIndexStr);
    }

    public int getColor() {
        return this.color;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setisChecked(boolean pIsCheck) {
        this.isChecked = pIsCheck;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @param color 1：red,2:orange,3:yellow,4:green,5:blue,6:purple,7:black
     */
    public static String BallRes(int color) {
        // Maps a colour code to its texture name: COLOR_BLUE (5) gives "ball_blue". COLOR_NULL or
        // any unknown code leaves res null.
        String res = null;
        switch (color) {
            case COLOR_RED:
                res = "ball_red";
                break;
            case COLOR_ORANGE:
                res = "ball_orange";
                break;
            case COLOR_YELLOW:
                res = "ball_yellow";
                break;
            case COLOR_GREEN:
                res = "ball_green";
                break;
            case COLOR_BLUE:
                res = "ball_blue";
                break;
            case COLOR_PURPLE:
                res = "ball_purple";
                break;
            case COLOR_BLACK:
                res = "ball_black";
                break;
        }
        return res;
    }

    protected void addBall(int col, int row, GridManager gm) {
        // Mind the argument order: addBall takes (col, row), but changeGridToXY takes (row, col).
        float[] xy = gm.changeGridToXY(row, col, r);
        this.setPosition(xy[0], xy[1]);
        // HashMap put replaces any ball already stored at this slot of the line.
        gm.mlist.get(col).put(row, this);
        this.col = col;
        this.row = row;
        // Even lines (0, 2, 4…) are flagged single; isRight recomputes the same parity directly
        // from col.
        this.setIsSingleColumn(col % 2 == 0 ? true : false);
    }

    public boolean isBottom() {
        if (this.col >= 12) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLeft() {
        if (this.row <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTop() {
        if (this.col <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRight() {
        // Even lines end at slot 7 and odd lines at slot 6, so col 3, row 6 is rightmost.
        boolean isSingleColumn = this.col % 2 == 0;
        if (isSingleColumn) {
            if (this.row >= 7) {
                return true;
            }
        } else {
            if (this.row >= 6) {
                return true;
            }
        }
        return false;
    }
}
