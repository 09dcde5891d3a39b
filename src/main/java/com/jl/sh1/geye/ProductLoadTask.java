package com.jl.sh1.geye;

import android.os.Message;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * Loads one page of the product's reviews for the selected tab (mode 0 cached, 1 network) and
 * reports what (0 new list, 1 next page), or 404.
 */
class ProductLoadTask implements Runnable {
	final GeyeProductEvalActivity activity;
	private final int what;
	private final int mode;

	ProductLoadTask(GeyeProductEvalActivity activity, int what, int mode) {
		this.activity = activity;
		this.what = what;
		this.mode = mode;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		activity.pageInfo = ShopApi.getGradeList(activity.extra, activity.shopId, userId, activity.page,
				activity.tabIndex, activity.getApplicationContext(), mode);
		Message msg = activity.handler.obtainMessage(activity.pageInfo != null ? what : 404);
		activity.handler.sendMessage(msg);
	}
}
