/*
 * Handles results for the refund screen on the UI thread. Each message first hides the progress
 * layout and the progress dialog. Then 0 fills the data, 1 and 3 close the screen when their
 * stored result has status 0, 2 handles the reply result, and 404 toasts a network error.
 */
package com.jl.sh1.paige;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class PGRefund2Handler extends Handler{

	final PGRefund2Activity activity;
	
	PGRefund2Handler(PGRefund2Activity act){
		activity=act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.hideProgress();
		switch(msg.what){
		case 0:
			activity.fillData();
			break;
		case 1:
			if(activity.cachedDetail.getStatus()==0){
				activity.finish();
			}
			ToastUtil.showToast(activity.getApplicationContext(), activity.cachedDetail.getMessage());
			break;
		case 2:
			// On status 0 the progress layout is shown again and the load task reruns, so the
			// screen shows fresh data after the reply; the server message is toasted either way.
			if(activity.replyResult.getStatus()==0){
				activity.progressLayout.setVisibility(View.VISIBLE);
				new Thread(activity.loadRunnable).start();
			}
			ToastUtil.showToast(activity.getApplicationContext(), activity.replyResult.getMessage());
			break;
		case 3:
			if(activity.cancelResult.getStatus()==0){
				activity.finish();
			}
			ToastUtil.showToast(activity.getApplicationContext(), activity.cancelResult.getMessage());
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		}
	}
}
