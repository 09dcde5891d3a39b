package com.jl.sh1.asked;

import android.media.MediaPlayer;

import com.jl.sh1.view.AudioPlayer;

/** 试听放完：放掉播放器，下次点“试听”从头放 */
class AuditionFinishListener implements MediaPlayer.OnCompletionListener {
	final AskDetailActivity activity;

	AuditionFinishListener(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		AudioPlayer.release();
	}
}
