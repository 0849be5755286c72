package com.obsatro.wards.slot.widget;

/**
 * 滚轮滚动监听
 */
public interface OnWheelScrollListener
{
    /**
     * 开始滚动
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 停止滚动
     */
    void onScrollingFinished(WheelView wheel);

    /**
     * Called on each scroll step with the pixels moved in that step (negative moves items up).
     */
    void onScrollingChanged(WheelView wheel, int distance);
}
