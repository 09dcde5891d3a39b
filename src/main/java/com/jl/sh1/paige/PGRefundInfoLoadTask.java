/*
 * Loads the refund detail for the activity's order, with the request signed from the user id. It
 * stores the result in refundDetail and posts 0 on success or 404 when nothing came back.
 * PGRefundSubmitTask2 reads refundDetail, so this load must succeed before that task runs.
 */
package com.jl.sh1.paige;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

class PGRefundInfoLoadTask implements Runnable {
	final PGRefund2Activity activity;

	PGRefundInfoLoadTask(PGRefund2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.requestParams.size() > 0) {
			activity.requestParams.clear();
		}
		// 此处为订单编号
		activity.requestParams.add(new BasicNameValuePair("oid",
				activity.orderId));
		activity.requestParams.add(new BasicNameValuePair("us_id",
				activity.userId));
		// The signature is taken over the user id joined to a fixed suffix, the same way
		// PGRefundSubmitTask2 signs its request.
		activity.requestParams.add(new BasicNameValuePair("zxw_sign", SignUtil
				.sign(activity.userId + "SIGN_KEY_PLACEHOLDER")));
		activity.refundDetail = RemoteApi
				.getOutMoneyDetail(activity.requestParams);
		if (activity.refundDetail != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}

}
