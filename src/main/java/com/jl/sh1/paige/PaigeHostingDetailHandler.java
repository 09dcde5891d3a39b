/*
 * Updates the hosting detail screen on the UI thread from the results the worker tasks left on the
 * activity. What 0 ends the edit flow: it closes the screen on status 0 and toasts the server
 * message. What 1 hides the soft keyboard and copies the loaded hosting info into the views. What
 * 404 hides the empty-state layout and the progress dialog and toasts a network error.
 */
package com.jl.sh1.paige;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.api.ToastUtil;

class PaigeHostingDetailHandler extends Handler{

	final PaigeHostingDetailActivity activity;
	
	PaigeHostingDetailHandler(PaigeHostingDetailActivity act){
		activity=act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			activity.hideProgress();
			if(activity.editResult.getStatus()==0){
				activity.finish();
			}
			ToastUtil.showToast(activity.getApplicationContext(), activity.editResult.getMessage());
			break;
		// Unlike what 0 and 404, what 1 does not hide the progress dialog.
		case 1:
			// Keyboard hiding is wrapped so that any failure only prints a stack trace, and the
			// fields are still filled.
			try{
				if(((InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()){ 
					((InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.phoneView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}catch(Exception e){
					e.printStackTrace();
			}
			//-----填写信息-----
			activity.noMsgLayout.setVisibility(View.GONE);
			activity.usernameView.setText(activity.hostingInfo.userName);
			activity.truenameView.setText(activity.hostingInfo.trueName);
			activity.phoneView.setText(activity.hostingInfo.phone);
			activity.cellphoneView.setText(activity.hostingInfo.cellphone);
			activity.bankNameView.setText(activity.hostingInfo.title);
			activity.careNoEdit.setText(activity.hostingInfo.cardNo);
			activity.remarkEdit.setText(activity.hostingInfo.detail);
			activity.newPriceView.setText(activity.hostingInfo.price);
			activity.addPriceView.setText(activity.hostingInfo.eachPrice);
			break;
		case 404:
			activity.noMsgLayout.setVisibility(View.GONE);
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常!");
			break;
		}
	}

}
