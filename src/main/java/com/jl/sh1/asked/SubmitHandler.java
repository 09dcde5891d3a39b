/*
 * Handles the answer screen's messages on the thread that created it. It reads answerResult and
 * uploadResult, which worker threads set on the activity before they send the message.
 */
package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * 回答页的结果：0 回答已提交（成功时带结果 200 关掉页面），1 没写内容，2 没登录，3 图片已上传（接着提交回答），
 * 404 网络异常
 */
class SubmitHandler extends Handler {
	final AddAnswerActivity activity;

	SubmitHandler(AddAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), activity.answerResult.getMessage());
			// Only code 0 sets result 200 and closes the page. Any other code shows the server's
			// message and leaves the form open.
			if (activity.answerResult.getCode() == 0) {
				activity.setResult(200);
				activity.finish();
			}
			break;
		case 1:
			ToastUtil.showToast(activity.getApplicationContext(), "请填写回答内容！");
			break;
		case 2:
			ToastUtil.showToast(activity.getApplicationContext(), "请先登录！");
			break;
		case 3:
			// The upload's result text becomes the saved path before the text submission starts.
			// The progress stays up until that submission sends 0 or 404.
			activity.savedPath = activity.uploadResult.resultText;
			new Thread(activity.submitTextRunnable).start();
			break;
		case 404:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		}
	}
}
