/*
 * Fixed layout values for the game: an 800 by 800 reference screen, the shooter position, and
 * distances scaled from Ball.r.
 */
package com.obdeto.puzzle;

import com.obdeto.puzzle.entity.Ball;

public class PullzeConstant {
	public static final float REFERENCE_WIDTH = 800;
	public static final float REFERENCE_HEIGHT = 800;
	public static final float BallHight = 1.732f;
	public static final float RightX = (Ball.r) * 16;
	public static final float shooter_X = 271.5f;
	public static final float shooter_Y = 715;
	public static final float moveYDistance=BallHight*Ball.r;
}
