/*
 * Submits the phone binding on a worker thread. The shared params list is refilled with the user
 * id, a signature and the code as yzm, and the phone number is appended to bindPhoneOkUrl. The
 * reply goes to requestResult with what 2, or 404 when it is null.
 */
package com.jl.sh1.mine;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

/**
 * 手机绑定：提交手机号与验证码
 */
class SubmitAuthRunnable implements Runnable {

	final PhoneOptionActivity activity;

	SubmitAuthRunnable(PhoneOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "SIGN_KEY_PLACEHOLDER")));
		activity.params.add(new BasicNameValuePair("yzm", activity.code));
		activity.requestResult = RemoteApi.requestStatus(app.net.ApiUrls.bindPhoneOkUrl + activity.phone, activity.params);
		activity.handler.sendEmptyMessage(activity.requestResult != null ? 2 : 404);
	}
}
