package com.obsatro.wards.slot.widget.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obsatro.wards.slot.R;

/**
 * 老虎机表盘数据: 1000, 500, 100 gold, then 50 and 100 phone credit.
 */
public class SlotMachineAdapter
{
    /** 每项高度(px) */
    public static final int ITEM_HEIGHT = 50;

    private static final int[] ITEMS = new int[] {
        R.drawable.prize_gold_1000,
        R.drawable.prize_gold_500,
        R.drawable.prize_gold_100,
        R.drawable.prize_tel_50,
        R.drawable.prize_tel_100
    };

    private final Context context;
    // Loaded on first use, so the activity can count items without decoding images.
    private final Drawable[] drawables = new Drawable[ITEMS.length];

    public SlotMachineAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * 表盘项数
     */
    public int getItemsCount()
    {
        return ITEMS.length;
    }

    /**
     * 第index项的图片
     */
    public Drawable getItem(int index)
    {
        if (drawables[index] == null)
        {
            drawables[index] = context.getDrawable(ITEMS[index]);
        }
        return drawables[index];
    }
}
