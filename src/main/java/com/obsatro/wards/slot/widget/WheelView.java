package com.obsatro.wards.slot.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.obsatro.wards.slot.widget.adapters.SlotMachineAdapter;

/**
 * 滚轮: draws the adapter's items in a column, the current item in the middle.
 * It takes no touch input; it moves only through scroll(), stepped on the main looper.
 */
public class WheelView extends View
{
    /** 每项高度(px) */
    private static final int ITEM_HEIGHT = SlotMachineAdapter.ITEM_HEIGHT;
    /** 滚动每步间隔(ms) */
    private static final int FRAME_DELAY = 16;

    private SlotMachineAdapter adapter;
    private int currentItem = 0;
    private boolean cyclic = false;
    private Interpolator interpolator;
    // Shift of the items from their rest place in px, kept within one item; negative moves them up.
    private int scrollingOffset = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    // 滚动状态
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scrolling = false;
    private long scrollStart;
    private int scrollDistance;
    private int scrollTime;
    private int scrolled;

    public WheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setViewAdapter(SlotMachineAdapter adapter)
    {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic)
    {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Sets the scroll speed curve; without one the scroll is linear.
     */
    public void setInterpolator(Interpolator interpolator)
    {
        this.interpolator = interpolator;
    }

    public void addChangingListener(OnWheelChangedListener listener)
    {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener)
    {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    /**
     * Shows item index at rest in the middle. Cyclic wheels wrap the index; others ignore one out
     * of range.
     */
    public void setCurrentItem(int index)
    {
        int count = getItemsCount();
        if (count == 0)
        {
            return;
        }
        if (cyclic)
        {
            index = wrap(index, count);
        }
        else if (index < 0 || index >= count)
        {
            return;
        }
        scrollingOffset = 0;
        changeItem(index);
        invalidate();
    }

    /**
     * 滚动: moves the items by distance px over time ms through the interpolator. Negative
     * distance moves them up, to higher items; a whole round ends on the item it started from.
     */
    public void scroll(int distance, int time)
    {
        handler.removeCallbacks(scrollStep);
        scrollStart = SystemClock.uptimeMillis();
        scrollDistance = distance;
        scrollTime = time;
        scrolled = 0;
        if (!scrolling)
        {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners)
            {
                listener.onScrollingStarted(this);
            }
        }
        handler.post(scrollStep);
    }

    // One step every FRAME_DELAY ms, placed by the time since the start, until time has passed.
    private final Runnable scrollStep = new Runnable()
    {
        @Override
        public void run()
        {
            long elapsed = SystemClock.uptimeMillis() - scrollStart;
            boolean done = elapsed >= scrollTime;
            int position = scrollDistance;
            if (!done)
            {
                float fraction = (float) elapsed / scrollTime;
                if (interpolator != null)
                {
                    fraction = interpolator.getInterpolation(fraction);
                }
                position = Math.round(fraction * scrollDistance);
            }
            int step = position - scrolled;
            scrolled = position;
            moveBy(step);
            if (done)
            {
                finishScrolling();
            }
            else
            {
                handler.postDelayed(this, FRAME_DELAY);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow()
    {
        // 窗口销毁时停止滚动, so no stop reaches a destroyed activity.
        handler.removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }

    private void finishScrolling()
    {
        // 对齐: snaps to the nearest item if the items were left between two places.
        int half = ITEM_HEIGHT / 2;
        if (scrollingOffset > half)
        {
            moveBy(ITEM_HEIGHT - scrollingOffset);
        }
        else if (scrollingOffset < -half)
        {
            moveBy(-ITEM_HEIGHT - scrollingOffset);
        }
        else
        {
            moveBy(-scrollingOffset);
        }
        scrolling = false;
        for (OnWheelScrollListener listener : scrollingListeners)
        {
            listener.onScrollingFinished(this);
        }
    }

    private void moveBy(int delta)
    {
        if (delta == 0)
        {
            return;
        }
        scrollingOffset += delta;
        // Each whole item passed changes the current item by one.
        int items = scrollingOffset / ITEM_HEIGHT;
        int count = getItemsCount();
        if (items != 0)
        {
            scrollingOffset -= items * ITEM_HEIGHT;
            if (count > 0)
            {
                int pos = currentItem - items;
                if (cyclic)
                {
                    pos = wrap(pos, count);
                }
                else if (pos < 0 || pos >= count)
                {
                    // 非循环: stops at the first or last item.
                    pos = Math.max(0, Math.min(count - 1, pos));
                    scrollingOffset = 0;
                }
                changeItem(pos);
            }
        }
        invalidate();
        for (OnWheelScrollListener listener : scrollingListeners)
        {
            listener.onScrollingChanged(this, delta);
        }
    }

    private void changeItem(int index)
    {
        if (index == currentItem)
        {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners)
        {
            listener.onChanged(this, old, index);
        }
    }

    private int getItemsCount()
    {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private static int wrap(int index, int count)
    {
        return ((index % count) + count) % count;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0)
        {
            return;
        }
        int width = getWidth();
        // Items that fit above and below the middle one, plus one for the offset.
        int around = getHeight() / ITEM_HEIGHT / 2 + 1;
        int middleTop = (getHeight() - ITEM_HEIGHT) / 2 + scrollingOffset;
        for (int i = -around; i <= around; i++)
        {
            int index = currentItem + i;
            if (cyclic)
            {
                index = wrap(index, count);
            }
            else if (index < 0 || index >= count)
            {
                continue;
            }
            Drawable item = adapter.getItem(index);
            // Keeps the picture's proportions, centred across the width.
            int w = width;
            if (item.getIntrinsicWidth() > 0 && item.getIntrinsicHeight() > 0)
            {
                w = Math.min(width, item.getIntrinsicWidth() * ITEM_HEIGHT / item.getIntrinsicHeight());
            }
            int left = (width - w) / 2;
            int top = middleTop + i * ITEM_HEIGHT;
            item.setBounds(left, top, left + w, top + ITEM_HEIGHT);
            item.draw(canvas);
        }
    }
}
