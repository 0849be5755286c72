/*
 * Plain stand-in of AndEngine GLES1 for running the game under Robolectric: it renders
 * nothing. The frame loop runs on the main thread's Looper: each frame runs the queued Runnables,
 * then updates the scene by the seconds since the last frame. A touch on the view reaches the scene
 * in camera coordinates.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {
	private final EngineOptions mEngineOptions;
	private final long mFrameLengthMilliseconds;
	private final TextureManager mTextureManager = new TextureManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	/**
	 * Frames and runOnUpdateThread Runnables run on the main Looper here, where AndEngine runs
	 * them on its own update thread, so tests advance them by idling the main Looper.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTickUpdate();
			if(Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, Engine.this.mFrameLengthMilliseconds);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		// This stub uses a fixed 60 frames a second by default, which is 16 ms after integer
		// division, where AndEngine's plain Engine updates with no frame limit.
		this(pEngineOptions, 60);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mEngineOptions = pEngineOptions;
		this.mFrameLengthMilliseconds = 1000 / pFramesPerSecond;
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrame, this.mFrameLengthMilliseconds);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	private void onTickUpdate() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTick) / 1000f;
		this.mLastTick = now;
		final Runnable[] runnables;
		synchronized(this.mUpdateThreadRunnables) {
			runnables = this.mUpdateThreadRunnables.toArray(new Runnable[0]);
			this.mUpdateThreadRunnables.clear();
		}
		for(final Runnable runnable : runnables) {
			runnable.run();
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}
	}

	/** Safe from any thread: the Runnable runs at the start of the next frame. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized(this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if(this.mScene != null) {
			final Camera camera = this.getCamera();
			final float x = pMotionEvent.getX() * camera.getWidth() / pView.getWidth();
			final float y = pMotionEvent.getY() * camera.getHeight() / pView.getHeight();
			this.mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked()));
		}
		return true;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}
}
