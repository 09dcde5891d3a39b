/*
 * Submits the phone authentication form on a background thread, storing the response in
 * requestResult and then signalling the handler.
 */
package com.jl.sh1.mine;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

/**
 * 手机认证与修改认证：提交手机号、登录密码与验证码
 */
class CartResult implements Runnable {

	final PhoneOptionActivity activity;

	CartResult(PhoneOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Cleared because the list is shared with the other PhoneOptionActivity tasks.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "SIGN_KEY_PLACEHOLDER")));
		activity.params.add(new BasicNameValuePair("tel", activity.phone));
		// Unlike the unbind request, this one sends the password as a form field.
		activity.params.add(new BasicNameValuePair("password", activity.password));
		activity.params.add(new BasicNameValuePair("yzm", activity.code));
		activity.requestResult = RemoteApi.requestStatus("http://m.appsite.example/androidapk/admin/tel_auth.asp", activity.params);
		// 2 on a response and 404 on none; DeliveryOption uses 1, so the handler can tell the
		// requests apart.
		activity.handler.sendEmptyMessage(activity.requestResult != null ? 2 : 404);
	}
}
