/*
 * Applies the results of ZTHome background work on the handler's thread, always hiding
 * progressLayout first. Code 0 renders the loaded shopDetail, 1 reports the favourite request, and
 * 404 shows a failure toast.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class ZTHomeHandler extends Handler {
    final ZTHomeActivity activity;

    ZTHomeHandler(final ZTHomeActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
    	this.activity.progressLayout.setVisibility(View.GONE);
        switch (msg.what) {
        	case 0:
        		this.activity.showShopDetail();
        		break;
        	case 1:
        		this.activity.dismissProgress();
        		// A null requestResult is ignored without a toast. Code 0 restyles collectText
        		// with the grey shape and text colour; any other code shows the server message.
        		if(this.activity.requestResult != null){
        			if(this.activity.requestResult.getCode()==0){
        				this.activity.collectText.setBackgroundResource(R.drawable.circle_atten_shape2);
        				this.activity.collectText.setTextColor(this.activity.getResources().getColor(R.color.grey1));
        				this.activity.collectText.setText("");
        			}else{
        				ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.requestResult.getMessage());
        			}
        		}
        		break;
        	case 404:
        		ToastUtil.showToast(this.activity.getApplicationContext(), "");
        		break;
        }
    }
}
