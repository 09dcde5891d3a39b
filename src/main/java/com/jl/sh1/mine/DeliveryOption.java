/*
 * Asks the server to send an SMS code to activity.phone, storing the reply in requestResult before
 * signalling the handler.
 */
package com.jl.sh1.mine;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

/**
 * 手机验证：发送短信验证码
 */
class DeliveryOption implements Runnable {

	final PhoneOptionActivity activity;

	DeliveryOption(PhoneOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Cleared since the other PhoneOptionActivity tasks reuse the same list.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "SIGN_KEY_PLACEHOLDER")));
		activity.params.add(new BasicNameValuePair("tel", activity.phone));
		activity.requestResult = RemoteApi.getVerificationCode("http://m.appsite.example/androidapk/admin/tel_yzm.asp", activity.params);
		// 1 marks the code-request reply, distinct from the 2 of the auth requests and the 0 of
		// the status load.
		activity.handler.sendEmptyMessage(activity.requestResult != null ? 1 : 404);
	}
}
