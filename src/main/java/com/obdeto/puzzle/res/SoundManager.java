/*
 * Loads the game's background music and sound effects from the "mfx/" assets through AndEngine and
 * plays them by file-name key. One shared instance comes from getSound. loadSound must run first
 * with the engine and context, since it fills the key-to-Sound and key-to-Music maps that the play
 * methods read. Each play call also checks the user's sound setting from Share.
 */
package com.obdeto.puzzle.res;

import android.content.Context;
import android.util.Log;

import com.obdeto.puzzle.data.Share;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

public class SoundManager {

	/** 管理器实例 **/
	private static SoundManager soundManager;

	/** 引擎 **/
	private Engine mEngine;

	/** 声音文件名 **/
	public static final String BG = "gamebg.gif";

	public static final String BUBBLE_CLEAR = "bubble_clear.gif";

	public static final String CHANGE = "change.gif";

	public static final String LEVEL = "level.gif";

	public static final String READYGO = "readygo.gif";

	public static final String SHOOT = "shoot.gif";

	public static final String TIME = "time.gif";

	public static final String WIN = "win.gif";

	public static final String FAIL = "fail.gif";

	public static final String SINK = "sink.gif";

	public static final String BUTTON = "button.gif";

	private Context mContext;

	private Map<String, Sound> soundMaps = new HashMap<String, Sound>();

	private Map<String, Music> musicdMaps = new HashMap<String, Music>();

	/**
	 * The single instance is created on the first call, and every later call returns that same
	 * object.
	 */
	public static SoundManager getSound() {
		if (soundManager == null)
			soundManager = new SoundManager();
		return soundManager;
	}

	/**
	 * Until this runs both maps stay empty, so every play call finds nothing for its key and plays
	 * nothing.
	 */
	public void loadSound(Engine mEngine, Context mContext) {
		this.mEngine = mEngine;
		this.mContext = mContext;
		loadSound();
	}

	/***
	 * 加载声音
	 */
	private void loadSound() {
		// The base path is set before any create call, so keys resolve as file names under "mfx/".
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		// Only BG is loaded as looping-capable Music; the other keys are one-shot Sound effects.
		createMusic(BG);
		createSound(BUBBLE_CLEAR);
		createSound(CHANGE);
		createSound(LEVEL);
		createSound(READYGO);
		createSound(SHOOT);
		createSound(TIME);
		createSound(WIN);
		createSound(SINK);
		createSound(BUTTON);
		createSound(FAIL);
	}

	/**
	 * 创建声音文件
	 **/
	private void createSound(String key) {
		Log.v("声音", "加载中--");
		// When loading fails the stack trace is printed and the key stays out of the map, so later
		// play calls skip it instead of throwing.
		try {
			Sound sound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), mContext, key);
			soundMaps.put(key, sound);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建背景音乐
	 **/
	private void createMusic(String key) {
		try {
			Log.d("sound", "key:" + key);
			Music mMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), mContext, key);
			musicdMaps.put(key, mMusic);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/** 播放声音 **/
	public void playerSound(String key) {
		Sound sound = soundMaps.get(key);
		// Unknown keys and a disabled sound setting both make this a no-op.
		if (sound != null && Share.getIsSound(mContext)) {
			sound.play();
		}
	}

	/** 播放背景音乐：1 循环播放，0 暂停，其他 播放 **/
	public void playerSoundLooping(String key, int type) {
		Music mMusic = musicdMaps.get(key);
		// The setting is checked before the type branch, so with sound off even type 0 does not
		// pause music that is already playing.
		if (Share.getIsSound(mContext)) {
			if (type == 1) {
				if (mMusic != null) {
					mMusic.setLooping(true);
					mMusic.play();
				}
			} else if (type == 0) {
				if (mMusic != null) {
					mMusic.pause();
				}
			} else {
				if (mMusic != null) {
					mMusic.play();
				}
			}
		}
	}

}
