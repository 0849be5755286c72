package com.obdeto.puzzle.manage;

public class Timer {

	/**
	 * 总共使用时间
	 */
	private long useTime;

	/**
	 * 开始和结束时间
	 */
	private long startTime, endTime;

	public long getUseTime() {
		return useTime;
	}

	/**
	 * 开始计算使用时间
	 */
	public void startCalTime() {
		startTime = System.currentTimeMillis();
	}
	
	/**
	 * 暂停时，累加当前时刻到startTime的时间
	 */
	public void pauseCalTime(){
		endCalTime();
		startTime = 0;
	}

	/**
	 * 结束计时，累加使用时间
	 */
	public void endCalTime() {
		endTime = System.currentTimeMillis();
		// This adds the span since the last startCalTime to any time already recorded; while paused
		// (startTime 0) there is none.
		if (startTime != 0) {
			useTime += endTime - startTime;
		}
	}

	/**
	 * 重置计算使用时间
	 */
	public void reset() {
		startTime = 0;
		endTime = 0;
		useTime = 0;
	}

}
