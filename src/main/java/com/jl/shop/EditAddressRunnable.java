package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class EditAddressRunnable implements Runnable {
	private final String userId;
	private final String addressId;
	final AddNewAddressActivity activity;

	EditAddressRunnable(AddNewAddressActivity addNewAddressActivity,
			String str, String str2) {
		activity = addNewAddressActivity;
		userId = str;
		addressId = str2;
	}

	@Override
	public void run() {
		String str3 = "";
		String str4 = "";
		String str5 = "";
		String str6 = "";
		String str7 = "";
		try {
			str3 = URLEncoder.encode(activity.receiverName, "UTF-8");
			str4 = URLEncoder.encode(activity.province, "UTF-8");
			str5 = URLEncoder.encode(activity.city, "UTF-8");
			str6 = URLEncoder.encode(activity.address, "UTF-8");
			str7 = URLEncoder.encode(activity.phone, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder stringBuilder = new StringBuilder(
				"http://m.shop.example/androidapk/admin/address/addr_action.asp?act=edit&");
		stringBuilder.append("us_id=")
				.append(userId).append("&vname=").append(str3)
				.append("&mov_phone=").append(str7)
				.append("&tpl_prov=").append(str4).append("&tpl_city=")
				.append(str5).append("&address=").append(str6)
				.append("&vdef=").append(activity.checked).append("&id=")
				.append(addressId).append("&zxw_sign=")
				.append(SignUtil.sign(userId + "YOUR_SIGN_SALT"));
		activity.addressItem = ShopApi
				.fetchResult(stringBuilder.toString());
		if (activity.addressItem != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
