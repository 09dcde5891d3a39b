/*
 * Runs on a worker thread: it reads the stored user id, sends that id, the scanned key and a
 * signature built from the id through RemoteApi.requestStatus, keeps the reply in loginResult and
 * posts 0 to the handler, or 404 when there was no reply.
 */
package com.jl.sh1.mine;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/**
 * 扫码登录：确认用本帐号登录电脑端
 */
class PhoneFocusTask implements Runnable {

	final ScanLoginActivity activity;

	PhoneFocusTask(ScanLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		// Cleared first because params belongs to the activity and would otherwise still hold
		// pairs from an earlier request.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("us_id", userId));
		activity.params.add(new BasicNameValuePair("key", activity.key));
		activity.params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(userId + "SIGN_KEY_PLACEHOLDER")));
		activity.loginResult = RemoteApi.requestStatus("http://m.appsite.example/androidapk/admin/scanlogin.asp", activity.params);
		activity.handler.sendEmptyMessage(activity.loginResult != null ? 0 : 404);
	}
}
