/*
 * Callback contract for code that must react when a timer's time runs out.
 */
package com.obdeto.puzzle.manage.Interface;

public interface OnTimeOverListener {
	/**
	 * 当定时器 时间到自动回调
	 */
	void onTimeOver();
}
