/*
 * Receives the result of the draft load. Message 0 means the draft is already stored on the
 * activity and is shown through loadDraft; 404 shows a network-error toast.
 */
package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class ContributionHandler extends Handler {
	
	final ContributionActivity3 activity;
	
	ContributionHandler(ContributionActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			activity.loadDraft();
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请重试！");
			break;
		default:
			break;
		} 
	}
}
