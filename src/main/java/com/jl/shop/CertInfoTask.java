/*
 * Worker that loads the stored certification for the saved user id.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 实名认证：加载已认证的信息
 */
class CertInfoTask implements Runnable {

	final CertificationActivity activity;

	CertInfoTask(CertificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.certInfo = ShopApi.getCertification(
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", ""));
		// certInfo is written before the message, so code 0 always finds it non-null.
		activity.certHandler.sendEmptyMessage(activity.certInfo != null ? 0 : 404);
	}
}
