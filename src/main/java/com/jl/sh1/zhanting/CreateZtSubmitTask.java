/*
 * Fills the activity's shared params list from its fields and sends applyShop's result to the
 * handler as message 3, with the result in arg1.
 */
package com.jl.sh1.zhanting;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/** Applies for the hall with its name, type, province and city. */
class CreateZtSubmitTask implements Runnable {
	final CreateZhanTingActivity activity;

	CreateZtSubmitTask(CreateZhanTingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The list is shared with the activity, so it is cleared first to drop pairs left from an
		// earlier request.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params.add(new BasicNameValuePair("usname", activity.userName));
		activity.params.add(new BasicNameValuePair("shopname", activity.shopName));
		// typeIndex and cityIndex must be valid indexes into types and cities. The type sends its
		// type code, while the city sends its name.
		activity.params.add(new BasicNameValuePair("type", activity.types.get(activity.typeIndex).type));
		activity.params.add(new BasicNameValuePair("province", activity.provinceName));
		activity.params.add(new BasicNameValuePair("city", activity.cities.get(activity.cityIndex).name));
		// obtainMessage(what, arg1, arg2) puts applyShop's int result in arg1, which the handler
		// reads as success when it is 0.
		activity.handler.obtainMessage(3, RemoteApi.applyShop(activity.params), 0).sendToTarget();
	}
}
