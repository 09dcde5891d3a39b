/*
 * Fills the personal-info form from the loaded auth record after message 0, or toasts on 404. The
 * progress layout is hidden before either case.
 */
package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/**
 * 处理获取信息结果的Handler
 */
class PersonInfoHandler extends Handler {
	
	final Ctf_PersonActivity activity;
	
	PersonInfoHandler(Ctf_PersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		switch(msg.what) {
		case 0:
			// 获取信息成功，回填数据
			activity.nameEdit.setText(activity.request.name);
			activity.idNoEdit.setText(activity.request.idNo);
			activity.phoneEdit.setText(activity.request.phone);
			// The front and back paths are only stored in fields here; no view is updated with
			// them.
			activity.idCardFrontPath = activity.request.frontPath;
			activity.idCardBackPath = activity.request.backPath;
			break;
		case 404:
			// 网络异常
			ToastUtil.showToast(activity, "网络异常");
			break;
		default:
			break;
		}
	}

}
