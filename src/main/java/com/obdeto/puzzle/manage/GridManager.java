/*
 * Holds the ball grid and the distinct colors on the board. It converts between line and column
 * indices and pixels for a staggered layout in which odd lines are shifted right by one radius.
 * The conversions read GameScene's static firstBall_X and firstBall_Y, so raising firstBall_Y
 * shifts every later result.
 */
package com.obdeto.puzzle.manage;

import com.obdeto.puzzle.PullzeConstant;
import com.obdeto.puzzle.entity.Ball;
import com.obdeto.puzzle.scene.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理网格，他负责计算行数列数和其对应的X和Y轴
 */
public class GridManager {
	
	public ArrayList<HashMap<Integer, Ball>> mlist = new ArrayList<HashMap<Integer, Ball>>();
	/**
	 * 本关地图中有哪些颜色的球
	 */
	List<Integer> BallColerNumList = new ArrayList<Integer>();
	
	public final static int MAX_COL = 13;
	
	/**
	 * Computed once when the class loads, from the firstBall_Y at that moment; line n is n times
	 * 2r below it, and later sinks do not change these values.
	 */
	public static final float[] gridLineY = {setGridLineY(0), setGridLineY(1), setGridLineY(2), setGridLineY(3), 
										 setGridLineY(4), setGridLineY(5), setGridLineY(6), setGridLineY(7),
										 setGridLineY(8), setGridLineY(9), setGridLineY(10), setGridLineY(11),
										 setGridLineY(12), setGridLineY(13), setGridLineY(14)};

	/**
	 * 目标地图上是否有某个颜色的球
	 * @param num
	 * @return
	 */
	public boolean isHave(int num) {
		for (int i = 0, k = BallColerNumList.size(); i < k; i++) {
			if (BallColerNumList.get(i).intValue() == num) {
				return true;
			}
		}

		return false;
	}

	public List<Integer> getBallColorNum() {
		return BallColerNumList;
	}
	
	/**
	 * 根据某个点所在格，返回该点的X、Y坐标，返回的是左上角的XY
	 * @param row
	 * @param col
	 * @param r 半径
	 * @return
	 */
	public float[] changeGridToXY(int row, int col, float r) {
		float[] xy = new float[2];
		
		// Parameter row is the column within a line and col is the line index. Example: col 1, row
		// 2 gives x = firstBall_X + r + 4r.
		if (col % 2 == 0) {
			xy[0] = GameScene.firstBall_X + row * 2 * r;

		} else {
			xy[0] = GameScene.firstBall_X + r + row * 2 * r; 
		}
		
		xy[1] = GameScene.firstBall_Y + col * PullzeConstant.BallHight * r;
		
		return xy;
	}
	
	/**
	 * 根据某点坐标，返回该点所在的行列
	 * @param pX
	 * @param pY
	 * @param r
	 * @return
	 */
	public int[] changeXYToGrid(float pX, float pY, float r) {
		int[] gridXY = new int[2];

		// Returns [line, column], the reverse of changeGridToXY's argument order; the int cast
		// truncates toward zero, so a point less than one cell above or left of the origin also
		// yields 0.
		gridXY[0] = (int) ((pY - GameScene.firstBall_Y) / (PullzeConstant.BallHight * r));
		
		if (gridXY[0] % 2 == 0) {
			gridXY[1] = (int) ((pX - GameScene.firstBall_X ) / (2.0f * r));
		} else {
			gridXY[1] = (int) ((pX - GameScene.firstBall_X - r) / (2.0f * r));
		}

		return gridXY;
	}
	
	/**
	 * 根据某行某列，返回该格子中央点的坐标
	 * @param col 列
	 * @param row 行
	 * @return
	 */
	public float[] getCenterXY(int col, int row) {
		float[] tmpCXCY = changeGridToXY(row, col, Ball.r);
		tmpCXCY[0] += Ball.r;
		tmpCXCY[1] += Ball.r;
		return tmpCXCY;
	}
	
	private static float setGridLineY(int line) {
		return line * 2 * Ball.r + GameScene.firstBall_Y;
	}
}
