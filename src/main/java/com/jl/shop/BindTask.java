/*
 * Sends the bind request for the chosen account, built from the activity's phone, selectedId and a
 * signature of selectedId, and stores the reply in userInfo. It then posts 1, or 404 when
 * fetchResult returns null.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;

class BindTask implements Runnable {
	final BindConfirmListener parent;

	BindTask(BindConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.userInfo = ShopApi
				.fetchResult("http://m.shop.example/androidapk/admin/bangdingok.asp?tel="
						+ parent.parent.activity.phone
						+ "" + parent.parent.activity.selectedId + ""
						+ SignUtil.sign(parent.parent.activity.selectedId + ""));
		if (parent.parent.activity.userInfo != null) {
			parent.parent.activity.handler
					.sendEmptyMessage(1);
		} else
			parent.parent.activity.handler
					.sendEmptyMessage(404);
	}
}
