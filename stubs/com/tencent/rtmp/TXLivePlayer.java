// Stand-in for the Tencent live/video player SDK (a renderer, not rebuilt here): the live stream player.
// It decodes nothing; it keeps the stream it is asked to play and reports the start to its listener.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
	private ITXLivePlayListener listener;
	private String playUrl;

	public TXLivePlayer(Context context) {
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

	public void setConfig(TXLivePlayConfig config) {
	}

	/** 0 when play starts, -1 without an address */
	public int startPlay(String url, int type) {
		if (TextUtils.isEmpty(url)) {
			return -1;
		}
		playUrl = url;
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
	}

	public void resume() {
	}

	public boolean isPlaying() {
		return playUrl != null;
	}
}
