package com.jl.sh1.asked;

import android.view.View;

import com.jl.sh1.view.AudioRecordButton;

/** 录完一段语音回答：记下文件，显示“试听”和“发送” */
class RecordFinishListener implements AudioRecordButton.AudioFinishRecorderListener {
	final AskDetailActivity activity;

	RecordFinishListener(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(float seconds, String filePath) {
		activity.audioPath = filePath;
		activity.auditionView.setVisibility(View.VISIBLE);
		activity.sendView.setVisibility(View.VISIBLE);
	}
}
