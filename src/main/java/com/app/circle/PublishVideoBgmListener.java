/*
 * Applies the chosen music track to the recorder and keeps the value setBGM returns in bgmId; a
 * non-empty path also sets recording speed 2 and plays from time 0.
 */
package com.app.circle;

import android.text.TextUtils;

class PublishVideoBgmListener implements PublishVideoActivity.BgmSelectListener{
	final PublishVideoActivity activity;
	PublishVideoBgmListener(final PublishVideoActivity act){
		activity=act;
	}

	@Override
	public void onBgmSelected(String path) {
		activity.bgmPath=path;
		activity.bgmId=activity.videoRecorder.setBGM(path);
		if (!TextUtils.isEmpty(activity.bgmPath)) {
			//设置录制速度
			activity.videoRecorder.setRecordSpeed(2);
			//播放背景音乐
			activity.videoRecorder.playBGMFromTime(0, activity.bgmId);
		}
	}
}
