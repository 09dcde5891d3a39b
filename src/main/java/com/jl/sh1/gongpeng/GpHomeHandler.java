/*
 * Turns result codes posted by worker threads into UI updates on GpHomeActivity, on the thread
 * that created the handler. Code 0 fills the page, 1 reports the follow reply, 2 and 3 act on the
 * red-packet reply, 403 only closes the progress dialog and 404 shows a network-error toast. The
 * workers store their data on the activity before posting, so each case reads the field its worker
 * filled.
 */
package com.jl.sh1.gongpeng;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class GpHomeHandler extends Handler {
	final GpHomeActivity activity;

	GpHomeHandler(GpHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message, including codes not listed below, hides the loading layout first.
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			// Filling is skipped while the activity is finishing, so a late load does not touch a
			// closing screen.
			if (activity.gpDetail != null && !activity.isFinishing())
				activity.fillViews();
			break;
		case 1:
			if (activity.favoriteResult.code.equals("0"))
				ToastUtil.showToast(activity.getApplicationContext(),
						"关注成功，可在我的—平台关注中查看！");
			else
				ToastUtil
						.showToast(activity.getApplicationContext(),
								activity.favoriteResult.message);
			break;
		case 2: // 显示红包
			// The red-packet button is shown only when the reply status is 200.
			if (activity.redPacketResult.getStatus() == 200)
				activity.redPacketButton.setVisibility(View.VISIBLE);
			break;
		case 3:// 领取了红包
			activity.dismissProgress();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.redPacketResult.getTitle());
			builder.setMessage("红包可在参赛订单或拍卖订单结算时抵扣使用\n"
					+ "请登录电脑端会员区-平台业务管理-我的公棚平台，查看领取记录");
			// The dialog is not cancelable, so the OK button, which only dismisses it, is the
			// single way to close it.
			builder.setCancelable(false);
			builder.setPositiveButton("确定", new DismissClickListener(this));
			builder.create();
			builder.show();
			break;
		case 403:
			activity.dismissProgress();
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
			break;
		}
	}

}
