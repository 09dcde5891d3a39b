/*
 * Sends a new delivery address for a user to the shop server and reports the outcome to
 * AddNewAddressActivity. It reads the receiver fields already set on the activity, builds a signed
 * GET request, and stores the parsed result in activity.addressItem. The handler then gets 0 when
 * there is a result or 404 when there is none.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class AddAddressRunnable implements Runnable {
	private final String userId;
	final AddNewAddressActivity activity;

	AddAddressRunnable(AddNewAddressActivity addNewAddressActivity, String uid) {
		activity = addNewAddressActivity;
		userId = uid;
	}

	@Override
	public void run() {
		String encodedName = "";
		String encodedProvince = "";
		String encodedCity = "";
		String encodedAddress = "";
		// URL-encoding keeps spaces, ampersands and non-ASCII text from breaking the query string;
		// UTF-8 is always supported by Java, so the empty defaults stay only if encoding throws.
		try {
			encodedName = URLEncoder.encode(activity.receiverName, "UTF-8");
			encodedProvince = URLEncoder.encode(activity.province, "UTF-8");
			encodedCity = URLEncoder.encode(activity.city, "UTF-8");
			encodedAddress = URLEncoder.encode(activity.address, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder stringBuilder = new StringBuilder(
				"http://m.shop.example/androidapk/admin/address/addr_action.asp?act=add&");
		// The id parameter stays empty for an add, and the zxw_sign value is derived from the user
		// id plus a fixed suffix only.
		stringBuilder.append("us_id=")
				.append(userId).append("&vname=").append(encodedName)
				.append("&mov_phone=").append(activity.phone)
				.append("&tpl_prov=").append(encodedProvince).append("&tpl_city=")
				.append(encodedCity).append("&address=").append(encodedAddress)
				.append("&vdef=").append(activity.checked).append("&id=")
				.append("&zxw_sign=").append(SignUtil.sign(userId + "YOUR_SIGN_SALT"));
		activity.addressItem = ShopApi
				.fetchResult(stringBuilder.toString());
		if (activity.addressItem != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
