/*
 * Applies refund form results on the UI thread. Every message first hides the progress layout and
 * dialog. Then 0 toasts the submit result and closes the screen when its status is 0, 1 fills the
 * form, and 404 toasts a network error.
 */
package com.jl.sh1.paige;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class PGRefundHandler extends Handler{

	final PGRefundActivity activity;
	
	PGRefundHandler(PGRefundActivity act){
		activity=act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.hideProgress();
		switch(msg.what){
		case 0:
			if(activity.submitResult.getStatus()==0){
				activity.finish();
			}
			ToastUtil.showToast(activity.getApplicationContext(), activity.submitResult.getMessage());
			break;
		case 1:
			activity.fillForm();
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		}
	}
}
