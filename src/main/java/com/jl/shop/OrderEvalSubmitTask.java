/*
 * Background job that submits an order evaluation. It reads the stored user id, builds a request
 * address whose endpoint and parameters depend on activity.orderType, fetches the result through
 * ShopApi and reports back through the activity's uiHandler. Type 1 adds three star scores, type 2
 * sends only satisfaction and text, and types 3 and 4 share one endpoint, told apart by a trailing
 * code.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;
import prefs.EncryptedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class OrderEvalSubmitTask implements Runnable {
	final OrderEvalActivity activity;

	OrderEvalSubmitTask(OrderEvalActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		EncryptedPreferences ep = new EncryptedPreferences(
				activity.getApplicationContext());
		// A missing id yields an empty string, which is still sent.
		String uid = ep.getString("USERID", "");
		String url = "";
		if (activity.orderType == 1) {
			url = "http://m.shop-app.example/androidapk/admin/shop_grade_add.asp?us_id="
					+ uid
					+ "&mycount="
					+ activity.satisfaction
					+ ""
					+ activity.orderNumber
					+ "&mymessage="
					+ encodeParam(activity.evalText)
					+ "&star1="
					+ activity.scoreOne
					+ "&star2="
					+ activity.scoreTwo
					+ "&star3="
					+ activity.scoreThree
					+ ""
					+ SignUtil.sign(uid + "");
		} else if (activity.orderType == 2) {
			url = "http://m.shop-app.example/androidapk/admin/pgw_grade_add.asp?us_id="
					+ uid
					+ "&mycount="
					+ activity.satisfaction
					+ ""
					+ activity.orderNumber
					+ "&mymessage="
					+ encodeParam(activity.evalText)
					+ ""
					+ SignUtil.sign(uid + "");
		} else if (activity.orderType == 3 || activity.orderType == 4) {
			// Order type 3 maps to 1 and type 4 maps to 2; the value is appended last.
			int fType = 1;
			if (activity.orderType == 3) {
				fType = 1;
			} else {
				fType = 2;
			}
			url = "http://m.shop-app.example/androidapk/admin/mygrade_updata.asp?us_id="
					+ uid
					+ "&mycount="
					+ activity.satisfaction
					+ ""
					+ activity.orderNumber
					+ "&mymessage="
					+ encodeParam(activity.evalText)
					+ ""
					+ SignUtil.sign(uid + "")
					+ ""
					+ activity.extraCode + "" + fType;
		}
		// evalResult is set before the message is sent, so the handler can read it. Message 0
		// means a result arrived, and 404 means the fetch returned null.
		activity.evalResult = ShopApi.fetchResult(url);
		if (activity.evalResult != null) {
			activity.uiHandler.sendEmptyMessage(0);
		} else {
			activity.uiHandler.sendEmptyMessage(404);
		}
	}

	/**
	 * Percent-encodes a value as UTF-8 so that free text survives inside the query string; a null
	 * value becomes the text "null".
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
