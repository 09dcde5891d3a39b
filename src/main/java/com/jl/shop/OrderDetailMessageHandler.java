/*
 * Turns the background tasks' result codes into changes on the order detail screen, after first
 * hiding the progress layout for every message. Message 0 binds the loaded order, and 1 reports
 * the pay result, hides the pay button and closes the screen. Message 2 reports the pickup result
 * and reloads the order on code 200, and 404 shows an error toast.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;

class OrderDetailMessageHandler extends Handler {
	final AuctionOrderDetailActivity activity;
	
	OrderDetailMessageHandler(AuctionOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * <P>方法名称: handleMessage</P>.
	 * @param msg
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(LinearLayout.GONE);

		switch (msg.what) {
		case 404:
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "");

			break;

		case 1:
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.payResult.message);
			activity.payButton.setVisibility(TextView.GONE);
			// finish runs after the toast is queued; the toast uses the application context, so it
			// can still appear once the screen closes.
			activity.finish();

			break;

		case 0:
			activity.bindOrder();
			break;
		case 2:
			activity.hideProgress();

			// Only a 200 pickup code reloads the order through loadRunnable on a new thread; the
			// toast with the server's message is shown in every case.
			if (activity.pickupResult.getCode() == 200) {
				Thread thread = new Thread(activity.loadRunnable);
				thread.start();
			}
			
			ToastUtil.showToast(activity.getApplicationContext(), activity.pickupResult.getMessage());

			break;

		}
	}
}
