/*
 * Adds the shown entry to the user's follow list from a worker thread. The request URL carries the
 * user id, type, entry id and URI-encoded name, plus a SignUtil signature over the user id joined
 * with a fixed suffix. A result sends 1 to the handler; null sends 404.
 */
package com.jl.shop;

import android.net.Uri;
import app.api.ShopApi;
import app.api.SignUtil;

class FollowRunnable implements Runnable {
	final SosoHomeActivity activity;

	FollowRunnable(SosoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = "http://m.app-server.example/androidapk/admin/myfriend_action.asp?act=add&us_id="
				+ activity.userId + "&o_tp=" + activity.type + "&o_id=" + activity.gpId + "&o_name="
				+ Uri.encode(activity.info.name) + "&id=&zxw_sign=" + SignUtil.sign(activity.userId + "YOUR_SIGN_SALT");
		activity.followResult = ShopApi.fetchResult(url);
		if (activity.followResult != null)
			activity.handler.sendEmptyMessage(1);
		else
			activity.handler.sendEmptyMessage(404);
	}
}
