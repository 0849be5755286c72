package com.obdeto.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdeto.puzzle.data.Share;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity as a phone does, runs the engine's frames for a few seconds
 * and prints what the game shows. It asserts nothing and stays out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("scene on top: " + activity.getTopScene().getClass().getSimpleName());
		System.out.println("camera: " + activity.getEngine().getCamera().getWidth() + " x " + activity.getEngine().getCamera().getHeight());
		System.out.println("gold: " + Share.getGold(activity));
		System.out.println("sound: " + (Share.getIsSound(activity) ? "on" : "off"));
	}
}
