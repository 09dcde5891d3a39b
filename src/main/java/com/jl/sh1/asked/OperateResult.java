package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/**
 * 问题详情页的结果：0 详情已取到，1 语音回答已提交（成功时重取详情），2 分享内容已取到，404 网络异常
 */
class OperateResult extends Handler {
	final AskDetailActivity activity;

	OperateResult(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressLayout.setVisibility(View.GONE);
			activity.fillData();
			break;
		case 1:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), activity.answerResult.getMessage());
			if (activity.answerResult.getCode() == 0) {
				activity.auditionView.setVisibility(View.GONE);
				activity.sendView.setVisibility(View.GONE);
				activity.loadAskDetail(1);
			}
			break;
		case 2:
			activity.share();
			break;
		case 404:
			activity.dismissProgress();
			activity.progressLayout.setVisibility(View.GONE);
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		}
	}
}
