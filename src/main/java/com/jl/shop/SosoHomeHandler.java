/*
 * Applies the home page's background results on the UI thread: the page data, the follow answer,
 * the red packet check and the red packet claim. The loading layout is hidden for every code.
 */
package com.jl.shop;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class SosoHomeHandler extends Handler {
	final SosoHomeActivity activity;

	SosoHomeHandler(SosoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			// refreshView is skipped when no info arrived or the activity is closing, so views of
			// a finishing screen are not filled.
			if (activity.info != null && !activity.isFinishing())
				activity.refreshView();
			break;
		case 1:
			if (activity.followResult.code.equals("0"))
				ToastUtil.showToast(activity.getApplicationContext(), "关注成功，可在我的—平台关注中查看！");
			else
				ToastUtil.showToast(activity.getApplicationContext(), activity.followResult.message);
			break;
		case 2: // 有红包可领
			// The red packet button is shown only when the extra info reports status 200.
			if (activity.extraInfo.getStatus() == 200)
				activity.redPacketButton.setVisibility(View.VISIBLE);
			break;
		case 3: // 领取了红包
			activity.hideProgressDialog();
			new AlertDialog.Builder(activity).setTitle(activity.extraInfo.getTitle())
					.setMessage("红包可在参赛订单或拍卖订单结算时抵扣使用")
					.setCancelable(false).setPositiveButton("确定", null).show();
			break;
		case 403:
			activity.hideProgressDialog();
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
			break;
		}
	}
}
