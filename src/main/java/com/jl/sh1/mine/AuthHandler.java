/*
 * Sends the phone-unbind request on a background thread and stores the response in requestResult
 * before signalling the activity's handler.
 */
package com.jl.sh1.mine;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

/**
 * 手机解绑：凭登录密码解除绑定
 */
class AuthHandler implements Runnable {

	final PhoneOptionActivity activity;

	AuthHandler(PhoneOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// params is shared with the other PhoneOptionActivity tasks, so it is cleared before each
		// request.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		// The signature is computed from the user id followed by a fixed key string.
		activity.params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "SIGN_KEY_PLACEHOLDER")));
		activity.params.add(new BasicNameValuePair("act", "unbind"));
		// Phone and password travel in the query string; the password is URI-encoded so characters
		// like & do not split it.
		activity.requestResult = RemoteApi.requestStatus(app.net.ApiUrls.bindPhoneUrl + activity.phone
				+ app.net.ApiUrls.passwordParam2 + android.net.Uri.encode(activity.password), activity.params);
		// 2 is the same code CartResult sends, and 404 means no response.
		activity.handler.sendEmptyMessage(activity.requestResult != null ? 2 : 404);
	}
}
