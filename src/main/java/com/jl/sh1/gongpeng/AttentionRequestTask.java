/*
 * Runs off the main thread to send a follow request for GpHomeActivity's current item. It stores
 * the parsed reply in favoriteResult, then posts 1 to the activity's handler when a reply came
 * back or 404 when it did not.
 */
package com.jl.sh1.gongpeng;

import android.net.Uri;
import app.api.ShopApi;
import app.api.SignUtil;

class AttentionRequestTask implements Runnable {
	final GpHomeActivity activity;

	AttentionRequestTask(GpHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The user id, type, item id and URL-encoded item name all come from the activity.
		// gpDetail must therefore already be loaded, because its name is read here.
		String url = "http://m.app-server.example/androidapk/admin/"
				+ "myfriend_action.asp?act=add&us_id=" + activity.userId
				+ "&o_tp=" + activity.type + "&o_id=" + activity.gpId
				+ "&o_name=" + Uri.encode(activity.gpDetail.name) + "&id=" + "&zxw_sign="
				+ SignUtil.sign(activity.userId + "YOUR_SIGN_SALT");
		// The field is assigned before the message is posted, so GpHomeHandler's case 1 finds the
		// reply already in place.
		activity.favoriteResult = ShopApi.fetchResult(url);
		if (activity.favoriteResult != null)
			activity.handler.sendEmptyMessage(1);
		else
			activity.handler.sendEmptyMessage(404);
	}

}
