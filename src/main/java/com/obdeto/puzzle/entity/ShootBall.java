package com.obdeto.puzzle.entity;


import com.obdeto.puzzle.PullzeConstant;
import com.obdeto.puzzle.manage.GridManager;
import com.obdeto.puzzle.manage.ScoreSys;
import com.obdeto.puzzle.scene.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.util.MathUtils;

public class ShootBall extends Ball {

    GameScene scene;
    /**
     * Measured in pixels per frame, not per second; onManagedUpdate ignores the elapsed time.
     */
    private float SPEED = 20;
    private boolean canMove = false;
    /**
     * Contact distance: centres closer than one ball width (two radii) count as a hit.
     */
    private float collWidth = 0.0f;

    public ShootBall(float pX, float pY, int color, String pPackerTiledTextureRegionIndexStr, GameScene scene) {
        super(pX, pY, color, pPackerTiledTextureRegionIndexStr);
        // The starting cell comes from the spawn position, using the scene argument because
        // this.scene is not yet set.
        this.changeColumnAndRow(scene.getGameControl().getGridManager());
        this.collWidth = this.getWidth() - 0;
        this.scene = scene;
    }

    private void changeColumnAndRow(GridManager gm) {
        int[] xy = gm.changeXYToGrid(this.getX(), this.getY(), r);
        this.col = xy[0];
        this.row = xy[1];
    }


    public void setCanMove(boolean isMove) {
        this.canMove = isMove;
    }

    private boolean isCanMove() {
        return this.canMove;
    }

    private void move(GridManager gm) {

        //every time we move, we should check if the Ball hits the edge;
        if (this.getX() < GameScene.firstBall_X || this.getX() > PullzeConstant.RightX) {
            // Reversing only the horizontal part reflects the ball off a side. The test uses the
            // position before this step, so the ball can pass a limit by up to one step.
            speedX = -speedX;
        }
        this.setPosition(this.getX() + speedX, this.getY() + speedY);
        // Keeps col and row matching the pixel position during flight.
        this.changeColumnAndRow(gm);
    }

    private float speedX, speedY;

    /**
     * Normalises the vector from the ball's centre to (pX, pY) to length SPEED: a target 30 right
     * and 40 up gives L 50, speedX 12 and speedY -16. Calls are ignored while canMove is false,
     * and the target must differ from the centre because L is the divisor.
     */
    public void setSpeed(float pX, float pY) {
        if (this.isCanMove()) {
            float tmpX = pX - this.getCentreX();
            float tmpY = pY - this.getCentreY();
            float L = (float) Math.sqrt(tmpX * tmpX + tmpY * tmpY);
            speedX = SPEED * tmpX / L;
            speedY = SPEED * tmpY / L;
        }

    }

    private int[] setLocation(GridManager gm, Ball ball) {
        int tmpCol = -10;
        int tmpRow = -10;
        // Every real distance is below this starting value, so the first empty candidate is always
        // taken first.
        float minDistance = Integer.MAX_VALUE;
        for (int i = ball.col - 1; i <= ball.col + 1; i++) {
            for (int j = ball.row - 1; j <= ball.row + 1; j++) {
                if (i >= 0 && i <= 13 && j >= 0 && j <= 7 && (!(i < ball.col && j == ball.row)) && (!(i % 2 != 0 && j == 7))) {
                    if (gm.mlist.get(i).get(j) == null) {
                        float[] xy = gm.getCenterXY(i, j);
                        float distance = MathUtils.distance(this.getCentreX(), this.getCentreY(), xy[0], xy[1]);
                        if (distance < minDistance) {
                            minDistance = distance;
                            tmpCol = i;
                            tmpRow = j;
                        }
                    }
                }
            }
        }
        return new int[]{tmpCol, tmpRow};
    }

    private void checkAndMove(GridManager gm) {
        boolean isOnce = false;
        // Scans every line, slots 0–7. The first ball within contact distance ends the shot, and
        // isOnce breaks both loops so only one hit is handled.
        for (int i = 0; i < gm.mlist.size(); i++) {
            HashMap<Integer, Ball> map = gm.mlist.get(i);
            if (map != null) {
                for (int j = 0; j < 8; j++) {
                    Ball ball = map.get(j);
                    if (ball == null) {
                        continue;
                    }
                    float dis = collisRound(ball);
                    if (dis <= 0 && isOnce == false) {
                        isOnce = true;
                        // Velocity and movement are cleared before snapping, so later frames do
                        // nothing more with this ball.
                        speedX = 0;
                        speedY = 0;
                        this.setCanMove(false);
                        int grid[] = setLocation(gm, ball);
                        this.addBall(grid[0], grid[1], gm);
                        // Shooting is re-enabled before the match resolution below runs.
                        this.scene.getGameControl().setCanShoot(true);
                        wipedSameColorBall(gm);
                        break;
                    }
                }
            }
            if (isOnce) {
                break;
            }
        }
        // After a hit canMove is false, so the ball moves only in frames with no contact.
        if (this.isCanMove()) {
            this.move(gm);
        }

    }

    // 判断是否有相同颜色的球，并消除
    public void wipedSameColorBall(GridManager gm) {
        // Seeded with this ball. checkedSameColor receives the list and this ball, and the group
        // clears only if the list then holds at least three.
        ArrayList<Ball> saveSameColorBallList = new ArrayList<Ball>();
        ArrayList<Ball> droppedBallList = new ArrayList<Ball>();
        ScoreSys scoreSys = this.scene.getGameControl().getScoreSys();
        // Marked checked and Wiped first, so the search and any removal treat it as part of the
        // group.
        this.setisChecked(true);
        this.setStatus(Ball.Status.Wiped);
        saveSameColorBallList.add(this);
        this.scene.getGameControl().checkedSameColor(gm, saveSameColorBallList, this);
        if (saveSameColorBallList.size() >= 3) {
            droppedBallList = this.scene.getGameControl().droppedBall(gm);
            // Dropped balls are removed and scored with the group: 3 matched plus 2 dropped gives
            // 5, which triggers coolAnimation (more than 3) and aroundScore(5).
            saveSameColorBallList.addAll(droppedBallList);

            if (saveSameColorBallList.size() > 3) {
                this.scene.getGameControl().coolAnimation(this.getX(), this.getY());
            }

            this.scene.getGameControl().deleteBall(saveSameColorBallList, gm, this.scene);
            this.scene.getGameControl().setHasWiped(true);
            scoreSys.aroundScore(saveSameColorBallList.size());
            scoreSys.setIsShootAgain(true);
            if (scoreSys.isCombo()) {
                this.scene.getGameControl().comboAnimation();
            }
        } else {
            // Without a clear, the placed ball itself is tested for game over.
            boolean isGameOver = this.scene.getGameControl().isGameOver(this);
            if (isGameOver) {
                this.scene.getGameControl().afterGameOver();
            }
            this.scene.getGameControl().setHasWiped(false);
            this.scene.getGameControl().getScoreSys().setIsShootAgain(false);
        }
        // Checked flags are reset before the win test and any move-down.
        this.scene.getGameControl().resetCheck();
        boolean isWin = this.scene.getGameControl().isWin();
        if (isWin) {
            // afterWin runs on the Timer's own thread one second later, and the timer cancels
            // itself after that single run.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    scene.getGameControl().afterWin();
                    timer.cancel();
                }
            }, 1000);
        } else {
            boolean needDown = this.scene.getGameControl().isCanMoveDown();
            if (needDown) {
                this.scene.getGameControl().moveDownAGrid();
                this.scene.getGameControl().setHasWiped(true);
                // After the grid moves down, game over is tested again, this time with no ball.
                if (this.scene.getGameControl().isGameOver(null)) {
                    this.scene.getGameControl().afterGameOver();
                }
            }
        }
    }

    private void collisTop(GridManager gm) {
        this.setCanMove(false);
        int tmpCol = -10;
        int tmpRow = -10;
        float minDistance = Integer.MAX_VALUE;
        int grid[] = gm.changeXYToGrid(this.getCentreX(), this.getCentreY(), r);
        for (int i = 0; i < 3; i++) {
            if (grid[1] - 1 + i <= 7 && grid[1] - 1 + i >= 0) {
                if (gm.mlist.get(0).get(grid[1] - 1 + i) == null) {
                    float[] tmp = gm.getCenterXY(0, grid[1] - 1 + i);
                    float distance = MathUtils.distance(this.getCentreX(), this.getCentreY(), tmp[0], tmp[1]);
                    if (distance < minDistance) {
                        minDistance = distance;
                        tmpCol = 0;
                        tmpRow = grid[1] - 1 + i;
                    }
                }

            }
        }
        this.addBall(tmpCol, tmpRow, gm);
        this.scene.getGameControl().setCanShoot(true);
        this.wipedSameColorBall(gm);
    }

    /**
     * Zero or negative once centres are within one ball width: a width of 40 with centres 38 apart
     * gives -2, a hit.
     */
    public float collisRound(Ball ball) {
        float distance = MathUtils.distance(ball.getCentreX(), ball.getCentreY(), this.getCentreX(), this.getCentreY());
        distance -= this.collWidth;
        return distance;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (this.isCanMove()) {
            if (this.getY() < GameScene.firstBall_Y) {
                this.collisTop(this.scene.getGameControl().getGridManager());
            } else {
                this.checkAndMove(this.scene.getGameControl().getGridManager());
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }


}
