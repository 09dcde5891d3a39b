/*
 * Shows the loaded auth record on the no-pass screen. The progress layout is hidden for every
 * message; then 0 fills the submit time and review remark, and 404 shows a network toast.
 */
package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class NoPassResultHandler extends Handler {
	
	final Ctf_NoPassActivity activity;
	
	NoPassResultHandler(Ctf_NoPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		switch(msg.what) {
		case 0:
			activity.failedTime.setText("提交时间：" + activity.pendingCall.submitTime);
			// With status 1 the remark view is made INVISIBLE, which keeps its space in the
			// layout, instead of showing the review remark.
			if(activity.status == 1) {
				activity.failedDesc.setVisibility(View.INVISIBLE);
			} else {
				activity.failedDesc.setText("审核备注：" + activity.pendingCall.reviewRemark);
			}
			break;
		case 404:
			ToastUtil.showToast(activity, "网络异常");
			break;
		default:
			break;
		}
	}
	
}
