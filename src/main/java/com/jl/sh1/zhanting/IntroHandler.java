/*
 * Fills the intro screen on the main thread from shop data that a background task stored on the
 * activity. Message 0 shows the hall's shopInfo, message 1 shows the mall shop's shopDetail, and
 * 404 shows a network-error toast. Each task sets its field before sending, so each case reads
 * only the field that was just set.
 */
package com.jl.sh1.zhanting;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import app.api.ToastUtil;

class IntroHandler extends Handler {
	final IntroActivity activity;

	IntroHandler(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 展厅商家
			activity.titleText.setText(activity.shopInfo.shopName);
			activity.phoneText.setText(activity.shopInfo.tel);
			activity.emailText.setText(activity.shopInfo.email);
			activity.faxLabel.setText("传 真：");
			activity.faxText.setText(activity.shopInfo.fax);
			activity.addressText.setText(activity.shopInfo.address);
			activity.websiteText.setText(activity.shopInfo.web);
			// intro arrives as HTML markup, so it is rendered through Html.fromHtml rather than
			// shown as raw tags.
			activity.introText.setText(Html.fromHtml(activity.shopInfo.intro));
			break;
		case 1: // 商城店铺
			activity.titleText.setText(activity.shopDetail.shopName);
			activity.phoneText.setText(activity.shopDetail.tel);
			activity.emailText.setText(activity.shopDetail.email);
			activity.faxText.setText(activity.shopDetail.fax);
			activity.addressText.setText(activity.shopDetail.address);
			activity.websiteText.setText(activity.shopDetail.web);
			activity.introText.setText(Html.fromHtml(activity.shopDetail.intro));
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
			break;
		}
	}
}
