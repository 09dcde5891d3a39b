/*
 * Sends the delInfo action for the loaded refund, with the user's remark, device IP and user id.
 * It rebuilds the activity's shared requestParams list from scratch and reads the refund and order
 * numbers from refundDetail. It posts 3 when a reply comes back or 404 when none does.
 */
package com.jl.sh1.paige;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.api.ToastUtil;
import app.data.RemoteApi;

class PGRefundSubmitTask2 implements Runnable {
	final PGRefund2Activity activity;

	PGRefundSubmitTask2(PGRefund2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.requestParams.size() > 0) {
			activity.requestParams.clear();
		}
		activity.requestParams.add(new BasicNameValuePair("act", "delInfo"));
		activity.requestParams.add(new BasicNameValuePair("buyDes",
				activity.remarkText));
		// refundDetail is used without a check, so running this before a successful detail load
		// throws NullPointerException.
		activity.requestParams.add(new BasicNameValuePair("outid",
				activity.refundDetail.refundId));
		activity.requestParams.add(new BasicNameValuePair("pmoid",
				activity.refundDetail.orderNo));
		// 需要加入手机ip地址
		activity.requestParams
				.add(new BasicNameValuePair("ip", ToastUtil.getIp()));
		activity.requestParams.add(new BasicNameValuePair("us_id",
				activity.userId));

		activity.requestParams.add(new BasicNameValuePair("zxw_sign", SignUtil
				.sign(activity.userId + "SIGN_KEY_PLACEHOLDER")));
		activity.cancelResult = RemoteApi
				.requestStatus(
						"http://m.shop.example/androidapk/admin/pgw_Outmoneyaction.asp?",
						activity.requestParams);
		if (activity.cancelResult != null) {
			// Posting 3 rather than 0 lets the activity's handler tell this result apart from the
			// detail load, which posts to the same handler.
			activity.handler.sendEmptyMessage(3);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}

}
