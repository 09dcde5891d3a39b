/*
 * Loads the phone verification and binding flags on a background thread into activity.flags, then
 * signals 0, or 404 when nothing came back.
 */
package com.jl.sh1.mine;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

/**
 * 手机验证页：加载手机认证与绑定状态
 */
class LoadProfileRunnable implements Runnable {

	final PhoneOptionActivity activity;

	LoadProfileRunnable(PhoneOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Cleared because params is shared with the other phone tasks.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "SIGN_KEY_PLACEHOLDER")));
		model.ApiResult result = RemoteApi.getUserFlags("http://m.appsite.example/androidapk/admin/user_flag.asp", activity.params);
		// flags is null when there is no response or the response has no userInfo.
		activity.flags = result != null ? result.userInfo : null;
		activity.handler.sendEmptyMessage(activity.flags != null ? 0 : 404);
	}
}
