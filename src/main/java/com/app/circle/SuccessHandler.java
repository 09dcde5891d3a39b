/*
 * Drives SuccessActivity's upload-then-publish flow on the UI thread. Code 0 follows the video
 * upload, 1 follows publishing, 404 reports a request with no result, and 2 follows the category
 * load. Every path that ends the flow re-enables the title-right button and dismisses the progress
 * dialog.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class SuccessHandler extends Handler{
	final SuccessActivity activity;
	SuccessHandler(final SuccessActivity act){
		activity=act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Upload resultCode "0" starts publishRunnable on a new thread; otherwise the server's
			// text is shown.
			if(activity.uploadResult.resultCode.equals("0")){
				new Thread(activity.publishRunnable).start();
			}else{
				activity.dismissProgressDialog();
				
				activity.titleRightLayout.setClickable(true);
				ToastUtil.showToast(activity.getApplicationContext(), activity.uploadResult.resultText);
			}
			break;
		case 1:
			// Publishing has ended either way, so the button is re-enabled; the screen closes only
			// when code is "0", and the server message is shown in both cases.
			activity.titleRightLayout.setClickable(true);
			activity.dismissProgressDialog();
			if (activity.publishResult.code.equals("0")) {
				activity.finish();
			}
			ToastUtil.showToast(activity.getApplicationContext(), activity.publishResult.message);
			break;
		case 404:
			activity.dismissProgressDialog();
			activity.titleRightLayout.setClickable(true);
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		case 2:
			// The tag row shows only when the category has status 1 and a flag other than 1, using
			// its title as the label.
			if(activity.category.status == 1 && activity.category.flag != 1){
				activity.closeActionImage.setVisibility(View.VISIBLE);
				activity.closeActionText.setVisibility(View.VISIBLE);
				activity.closeActionText.setText(activity.category.title);
			}else{
				activity.closeActionImage.setVisibility(View.GONE);
				activity.closeActionText.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
