/*
 * Handles the complaint submit result on the main thread. It hides the progress dialog, closes the
 * screen when the server status is 0 and toasts the server message, or it shows a network-error
 * toast for 404.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class ComplaintDetailHandler extends Handler {
	private  final ComplaintDetailActivity complaintDetailActivity;
	ComplaintDetailHandler(ComplaintDetailActivity myActivity){
		this.complaintDetailActivity=myActivity;
	}
	public void handleMessage(Message msg) {
		complaintDetailActivity.dismissProgress();
		switch (msg.what) {
		case 0:
			if (complaintDetailActivity.submitResult.getStatus() == 0)
				complaintDetailActivity.finish();
			ToastUtil.showToast(complaintDetailActivity.getApplicationContext(),complaintDetailActivity.submitResult.getMessage());	
			break;
		case 404:
			ToastUtil.showToast(complaintDetailActivity.getApplicationContext(), "网络异常！");
			break;
		default:
			break;
		}
	};
}
