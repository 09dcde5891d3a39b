package com.app.circle;

import android.content.DialogInterface;

import org.apache.http.message.BasicNameValuePair;

class LiveDeleteConfirmListener implements DialogInterface.OnClickListener {
	final LiveMenuListener parent;

	LiveDeleteConfirmListener(LiveMenuListener paramLiveMenuListener) {
		this.parent = paramLiveMenuListener;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		this.parent.activity.extraText = "del";
		this.parent.activity.detailParams.add(new BasicNameValuePair(
				"act", this.parent.activity.extraText));
		this.parent.activity.showProgress("正在删除");
		new Thread(this.parent.activity.refreshTask).start();
	}
}
