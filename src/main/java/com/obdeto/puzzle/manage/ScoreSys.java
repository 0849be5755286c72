/*
 * Keeps one level's running score from hit bonuses, shot count and combo state, then adds
 * end-of-level bonuses for time used and shots fired. During play callers report each shot with
 * setShootCount, each hit or miss with setIsShootAgain, and each cleared group with aroundScore.
 * At level end addFinalScore folds in the time and shot bonuses. reset clears counters and score
 * for a new level.
 */
package com.obdeto.puzzle.manage;

public class ScoreSys {

	/** 加分基数 **/
	private final int Hit_Score = 200;
	private final int EachBall_Score = 30;

	private int final_Score;// 最终分数

	/** 剩余时间加分 **/
	private final int OrginalTime_Score = 70 * 1000;

	/** 射击次数加分 **/
	private final int ShootTimes_Score = 20000;

	/** 射击次数 **/
	private int shoot_Count = 0;

	/** 连击次数 **/
	private int hit_Count = 0;

	public ScoreSys() {
		super();
	}

	/** 设置是否连击 **/
	public void setIsShootAgain(boolean pShootAgain) {
		if (pShootAgain) {
			// Consecutive hits build up the combo count; any miss drops it back to zero.
			hit_Count++;
		} else {
			hit_Count = 0;
		}
	}

	public boolean isCombo() {
		// A combo needs at least two hits in a row.
		return hit_Count >= 2;
	}

	/** 重置计数和分数 **/
	public void reset() {
		resetCount();
		resetScore();
	}

	/** 重置计数 **/
	private void resetCount() {
		shoot_Count = 0;
		hit_Count = 0;
	}

	/** 重置分数 **/
	private void resetScore() {
		final_Score = 0;
	}

	/** 添加射击次数 **/
	public void setShootCount() {
		shoot_Count++;
	}

	public int getShootCount() {
		return shoot_Count;
	}

	/** 当击中时，周围增加的分数，包括连击次数为n时的加分 **/
	public void aroundScore(int sameColorSize) {
		int linkNum = sameColorSize - 3;
		// Example: sameColorSize 3 gives linkNum 0 and 90 points; sameColorSize 5 gives linkNum 2
		// and 80 + 90 + 10 = 180, plus 200 for each current combo hit.
		int org_Score = linkNum * 40 + 90 + (linkNum - 1) * linkNum * 5;
		final_Score += hit_Count * Hit_Score + org_Score;
	}

	/** 根据用的时间设置剩余时间的加分 **/
	private int setTimeScore(int useTime) {
		int time_Score;
		// Example: useTime 30000 gives 40000; anything above 70000 gives 0.
		if (useTime > OrginalTime_Score) {
			time_Score = 0;
		} else {
			time_Score = OrginalTime_Score - useTime;
		}
		return time_Score;
	}

	/** 根据用了多少次射击，设置减分 **/
	private int setShootTimesScore() {
		// Integer division takes 4000 off per full ten shots: 25 shots gives 12000, while 60 shots
		// gives -4000 and lowers the total.
		int shootTimesScore = ShootTimes_Score - (shoot_Count / 10) * 4000;
		return shootTimesScore;
	}

	/** 添加当关游戏结束后的总的分数 **/
	public void addFinalScore(int useTime) {
		final_Score += setTimeScore(useTime) + setShootTimesScore();
	}

	/** 获得最终分数 **/
	public int getFinalScore() {
		return final_Score;
	}

}
