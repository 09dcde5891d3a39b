/*
 * Handles, on the main thread, the results of the complaint detail screen's background work:
 * message 0 fills the detail, 1 handles a cancel, 2 handles a reply and 404 reports a network
 * failure.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class ComplaintDetail2Handler extends Handler {
	private  final ComplaintDetail2Activity complaintDetail2Activity;
	ComplaintDetail2Handler(ComplaintDetail2Activity myActivity){
		this.complaintDetail2Activity=myActivity;
	}
	public void handleMessage(Message msg) {
		// Both the loading layout and the progress dialog are hidden first, whatever the message.
		complaintDetail2Activity.progressLayout.setVisibility(View.GONE);
		complaintDetail2Activity.dismissProgress();
		switch (msg.what) {
		case 0:
			complaintDetail2Activity.fillDetail();
			break;
		case 1:
			// A status of 0 from the cancel closes the screen; then the server's message is shown
			// as a toast.
			if (complaintDetail2Activity.cancelResult.getStatus() == 0)
				complaintDetail2Activity.finish();
				ToastUtil.showToast(complaintDetail2Activity.getApplicationContext(),
						complaintDetail2Activity.cancelResult.getMessage());
			break;
		case 2:
			if (complaintDetail2Activity.replyResult.getStatus() == 0) {
				// A successful reply shows the loading layout again and reruns loadTask to refresh
				// the detail.
				complaintDetail2Activity.progressLayout.setVisibility(View.VISIBLE);
				new Thread(complaintDetail2Activity.loadTask).start();
			}
			ToastUtil.showToast(complaintDetail2Activity.getApplicationContext(),
					complaintDetail2Activity.replyResult.getMessage());
			break;
		case 404:
			ToastUtil.showToast(complaintDetail2Activity.getApplicationContext(), "网络异常！");
			break;
		default:
			break;
		}
	};
}
