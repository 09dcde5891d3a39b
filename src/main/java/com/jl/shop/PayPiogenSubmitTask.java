/*
 * Worker that submits the entry order. It builds a request from the activity's form fields plus
 * the memo, colour and user id given to the constructor, then fetches the result into
 * activity.pigeonInfo. It sends 3 when a result arrives and 404 when the fetch returns null.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class PayPiogenSubmitTask implements Runnable {
	private final String memo;
	private final String color;
	private final String uid;
	final PayThePiogenActivity activity;

	PayPiogenSubmitTask(PayThePiogenActivity ac, String me, String col,
			String ui) {
		super();
		activity = ac;
		memo = me;
		color = col;
		uid = ui;
	}

	@Override
	public void run() {
		// Free-text fields pass through encodeParam; ids, quantity, province, city and fromType
		// are appended as they are.
		String url = "http://m.shop-app.example/androidapk/race_action.asp?id="
				+ activity.itemId + "&rc_num=" + activity.quantity + ""
				+ encodeParam(activity.contactName) + "&rc_phone="
				+ encodeParam(activity.phone)
				+ "&rc_memo=" + encodeParam(memo) + "&rc_other="
				+ encodeParam(activity.remark)
				+ "&rc_color=" + encodeParam(color) + "&rc_uid=" + uid + "&rc_cityid="
				+ activity.provinceId + "&rc_scityid=" + activity.cityId
				+ "&rc_flag=" + activity.fromType + ""
				+ SignUtil.sign(uid + "");
		activity.pigeonInfo = ShopApi.fetchResult(url);
		if (activity.pigeonInfo != null) {
			activity.handler.sendEmptyMessage(3);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}

	/**
	 * Encodes as UTF-8 and falls back to the raw text; a null value becomes the text "null".
	 */
	private static String encodeParam(Object value) {
		String s = String.valueOf(value);
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

}
