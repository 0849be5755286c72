package com.obsatro.wards.slot.widget;

/**
 * 滚轮当前项改变监听
 */
public interface OnWheelChangedListener
{
    /**
     * Called each time the current item of the wheel changes.
     * @param wheel 滚轮
     * @param oldValue 旧的当前项
     * @param newValue 新的当前项
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
