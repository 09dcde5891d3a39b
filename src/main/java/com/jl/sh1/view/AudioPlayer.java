package com.jl.sh1.view;

import android.media.MediaPlayer;

/**
 * 播放一段语音(同一时间只播一段)
 */
public class AudioPlayer {
	public static MediaPlayer player;
	private static boolean paused;

	public static void play(String path, MediaPlayer.OnCompletionListener listener) {
		release();
		try {
			player = new MediaPlayer();
			player.setOnCompletionListener(listener);
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public static void resume() {
		if (player != null && paused) {
			player.start();
			paused = false;
		}
	}

	public static void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		paused = false;
	}
}
