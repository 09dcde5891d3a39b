// Stand-in for the Tencent live/video player SDK (a renderer, not rebuilt here): the on-demand player.
// It decodes nothing; it keeps the address it is asked to play and its paused state, and reports
// the start of play to its listener.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
	private ITXLivePlayListener listener;
	private String playUrl;
	private boolean paused;

	public TXVodPlayer(Context context) {
	}

	public void setPlayerView(TXCloudVideoView view) {
	}

	public void setPlayListener(ITXLivePlayListener listener) {
		this.listener = listener;
	}

	public void enableHardwareDecode(boolean enable) {
	}

	public void setRenderRotation(int rotation) {
	}

	public void setRenderMode(int mode) {
	}

	/** 0 when play starts, -1 without an address */
	public int startPlay(String url) {
		if (TextUtils.isEmpty(url)) {
			return -1;
		}
		playUrl = url;
		paused = false;
		if (listener != null) {
			listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
		}
		return 0;
	}

	public int stopPlay(boolean clearLastFrame) {
		playUrl = null;
		return 0;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void seek(int seconds) {
	}

	public boolean isPlaying() {
		return playUrl != null && !paused;
	}

	public String getPlayUrl() {
		return playUrl;
	}
}
