package com.jl.sh1.geye;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/**
 * Sends the shop: the form's fields, its position and the three uploaded pictures (an edit names its
 * id), under the names the local detail answers with. No code names this request: it sits beside
 * local_list.asp and local_detail.asp.
 */
class ShopInfoRunnable implements Runnable {
	final Local_NewShopActivity activity;

	ShopInfoRunnable(Local_NewShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("id", activity.shopId));
		activity.params.add(new BasicNameValuePair("username", activity.username));
		activity.params.add(new BasicNameValuePair("company_name", activity.shopName));
		activity.params.add(new BasicNameValuePair("addr", activity.location));
		activity.params.add(new BasicNameValuePair("address", activity.address));
		activity.params.add(new BasicNameValuePair("realname", activity.ownerName));
		activity.params.add(new BasicNameValuePair("mobile", activity.phone));
		activity.params.add(new BasicNameValuePair("detail", activity.intro));
		activity.params.add(new BasicNameValuePair("sort_addflag", activity.identity + ""));
		activity.params.add(new BasicNameValuePair("province", activity.province));
		activity.params.add(new BasicNameValuePair("city", activity.city));
		activity.params.add(new BasicNameValuePair("earth_lat", activity.latitude + ""));
		activity.params.add(new BasicNameValuePair("earth_lng", activity.longitude + ""));
		activity.params.add(new BasicNameValuePair("i_pic1", activity.uploadPicUrl));
		activity.params.add(new BasicNameValuePair("i_pic2", activity.remotePicUrl2));
		activity.params.add(new BasicNameValuePair("i_pic3", activity.remotePicUrl3));
		activity.submitResult = RemoteApi.requestStatus(
				"http://m.appserver.example/androidapk/admin/geye/local/local_add.asp?", activity.params);
		activity.handler.sendEmptyMessage(1);
	}
}
