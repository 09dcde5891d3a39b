/*
 * Closes the background-music panel. If a track is set, it stops playback and restores savedSpeed
 * as the recording speed. It then hides the list and panel and shows the music icon and button
 * again.
 */
package com.app.circle;

import android.text.TextUtils;
import android.view.View;

import com.jl.shop.R;

class PublishVideoBgmCloseListener implements View.OnClickListener{
	final PublishVideoActivity activity;

	PublishVideoBgmCloseListener(final PublishVideoActivity act){
		activity=act;
	}
	@Override
	public void onClick(View view) {
		if (!TextUtils.isEmpty(activity.bgmPath)) {
			//停止播放背景音乐
			activity.videoRecorder.stopBGM();
			activity.videoRecorder.setRecordSpeed(activity.savedSpeed);
		}
		activity.bgmPanel.bgmList.setVisibility(View.GONE);
		activity.bgmPanel.setVisibility(View.GONE);
		activity.bgmIcon.setImageResource(R.drawable.ugc_record_music);
		activity.bgmButton.setVisibility(View.VISIBLE);
	}
}
