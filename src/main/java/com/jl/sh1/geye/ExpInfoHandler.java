/*
 * Shows the result of the express-tracking load. The loading layout is hidden for every message;
 * message 0 fills the info, and 404 shows a fixed no-tracking-information text.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ExpInfoHandler extends Handler {
	private  final ExpInfoActivity expInfoActivity;
	ExpInfoHandler(ExpInfoActivity myActivity){
		this.expInfoActivity=myActivity;
	}
	public void handleMessage(android.os.Message msg) {
		expInfoActivity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			expInfoActivity.fillInfo();
			break;
		case 404:
			expInfoActivity.contentText.setVisibility(View.VISIBLE);
			expInfoActivity.contentText.setText("暂未查询到相关物流信息");	
			break;
		default:
			break;
		}
	};
}
