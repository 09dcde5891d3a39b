/*
 * Worker that fetches the stored user's counts through getPgwNum with type "2" into
 * activity.reputationInfo. When the result is non-null, it sends message 1 to PaiMaiListHandler.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class PaiMaiStateLoadTask implements Runnable {
	final PaiMaiListActivity activity;

	PaiMaiStateLoadTask(PaiMaiListActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		EncryptedPreferences ep = new EncryptedPreferences(
				activity.getApplicationContext());
		String uid = ep.getString("USERID", "");
		activity.reputationInfo = ShopApi.getPgwNum(uid, "2");
		if (activity.reputationInfo != null) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
