package com.obdeto.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.puzzle.entity.Ball;
import com.obdeto.puzzle.manage.GameControl;
import com.obdeto.puzzle.scene.GameScene;
import com.obdeto.puzzle.scene.Toast.NumLayout;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a person does: touches on the game's view, the back key, time passing. */
public class Player {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	public Player() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		wait(100);
	}

	/** Lets the main looper run the engine's frames for that long. */
	public void wait(int milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/**
	 * Lets real time pass, for the game's java.util.Timer and guard threads, and runs what they
	 * post, until the condition holds (at most ten seconds).
	 */
	public void sleepUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			wait(20);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends SingleScreenScene> T top() {
		return (T) activity.getTopScene();
	}

	/** A touch at a point of the camera, as the view's pixels. */
	public void touch(int action, float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		Camera camera = activity.getEngine().getCamera();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / camera.getWidth(), y * view.getHeight() / camera.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		wait(50);
	}

	/** Taps the middle of a sprite, wherever it stands in its scene. */
	public void tap(RectangularShape shape) {
		float[] centre = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		wait(50);
	}

	/** Puts a grid of the test's own in place of the level's: one string a line, a digit a ball. */
	public static void grid(GameScene g, String... lines) {
		GameControl c = g.getGameControl();
		for (HashMap<Integer, Ball> line : c.getGridManager().mlist) {
			for (Ball ball : line.values()) {
				g.detachChild(ball);
			}
		}
		c.getGridManager().mlist.clear();
		int[][] map = new int[Math.max(10, lines.length)][8];
		for (int i = 0; i < lines.length; i++) {
			for (int k = 0; k < 8; k++) {
				map[i][k] = lines[i].charAt(k) - '0';
			}
		}
		c.initMap(map, g);
		c.resetCheck();
	}

	/** The number a NumLayout shows: the tile of each digit sprite. */
	public static String digits(IEntity number) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < number.getChildCount(); i++) {
			s.append(((TiledSprite) number.getChild(i)).getCurrentTileIndex());
		}
		return s.toString();
	}

	/** The numbers a layout shows, in order, as their digits' tiles. */
	public static String numbers(IEntity layout) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChild(i) instanceof NumLayout) {
				IEntity number = layout.getChild(i);
				text.append(text.length() > 0 ? "," : "");
				text.append(digits(number));
			}
		}
		return text.toString();
	}
}
