/*
 * Worker that submits the entered real name.
 */
package com.jl.shop;

import java.net.URLEncoder;

import app.api.ShopApi;
import model.ApiResult;
import prefs.EncryptedPreferences;

/**
 * 实名认证：提交真实姓名
 */
class CertLoadTask implements Runnable {

	final CertificationActivity activity;

	CertLoadTask(CertificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		ApiResult result = null;
		try {
			// The name is URL-encoded as UTF-8 so that non-ASCII characters survive in the query.
			// The catch cannot trigger, because every JVM supports UTF-8.
			result = ShopApi.fetchResult("http://m.appsite.example/androidapk/admin/truename.asp?act=1&us_id=" + userId
					+ "&realname=" + URLEncoder.encode(activity.inputName, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The reply travels as the message object. A null reply becomes code 404, with null as its
		// object.
		activity.certHandler.sendMessage(activity.certHandler.obtainMessage(result != null ? 1 : 404, result));
	}
}
