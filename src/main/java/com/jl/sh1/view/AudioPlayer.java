/*
 * Plays one recording at a time through a single static MediaPlayer. play releases any earlier
 * player first; pause and resume track whether this class did the pausing; release frees the
 * player and clears that flag.
 */
package com.jl.sh1.view;

import android.media.MediaPlayer;

/**
 * 播放一段录音（一次只放一段）；页面暂停时暂停，回来时接着放，离开时释放
 */
public class AudioPlayer {
	public static MediaPlayer player;
	private static boolean paused;

	public static void play(String path, MediaPlayer.OnCompletionListener listener) {
		release();
		player = new MediaPlayer();
		player.setOnCompletionListener(listener);
		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			// The failed player is kept so the listener receives the same object, even though
			// release has already freed it and cleared the field. A failed start thus runs the
			// same completion path as a finished clip.
			MediaPlayer failed = player;
			release();
			if (listener != null) {
				listener.onCompletion(failed);
			}
		}
	}

	public static void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public static void resume() {
		// Only playback that this class paused is restarted, so a clip that ended on its own is
		// not replayed.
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
