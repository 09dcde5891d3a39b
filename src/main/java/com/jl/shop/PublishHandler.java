/*
 * Main-thread side of publishing in FabiaoActivity; the publish tasks post their codes here.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/**
 * 发表结果: 1 成功(关闭本页), 2 服务器拒绝(obj 为原因), 5 内容为空, 其他为网络异常.
 */
class PublishHandler extends Handler {
	final FabiaoActivity activity;

	PublishHandler(FabiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every code hides the progress layout first.
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:
			// Sets the static needRefresh flag before the screen finishes.
			FabiaoActivity.needRefresh = true;
			ToastUtil.showToast(activity.getApplicationContext(), "发表成功");
			activity.finish();
			break;
		case 2:
			// On a refusal, as on a network failure, the send button becomes clickable again so
			// the user can retry.
			activity.titleRight.setClickable(true);
			ToastUtil.showToast(activity.getApplicationContext(), (String) msg.obj);
			break;
		case 5:
			ToastUtil.showToast(activity.getApplicationContext(), "请输入内容");
			break;
		default:
			activity.titleRight.setClickable(true);
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		}
	}
}
