/*
 * Updates the company-opening screen from background results, hiding the progress layout first for
 * every message. Message 0 follows the load task filling items, 1 carries the application result
 * in arg1, and any other value is a failed load.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/** 0: the kinds, fee, balance and company show; 1: the application's answer; 404: load failed. */
class OpeningHandler extends Handler {
	final GeyeOpeningActivity activity;

	OpeningHandler(GeyeOpeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			// typeNames mirrors items one to one, for the kind picker.
			activity.typeNames = new String[activity.items.size()];
			for (int i = 0; i < activity.items.size(); i++) {
				activity.typeNames[i] = activity.items.get(i).name;
			}
			// A kept index may point past a shorter new list; index 3 with 2 kinds falls back to
			// 0.
			if (activity.selectedIndex >= activity.items.size()) {
				activity.selectedIndex = 0;
			}
			activity.selectedType = activity.items.get(activity.selectedIndex).type;
			activity.type.setText(activity.items.get(activity.selectedIndex).name);
			activity.feeScale.setText(activity.items.get(activity.selectedIndex).price);
			// Balance, company name and mobile are user-level values, read from the first row
			// only; the load task sends 0 only for a non-empty list.
			activity.balance.setText(activity.items.get(0).money);
			activity.companyName.setText(activity.items.get(0).shopName);
			// A user with a mobile on file is not asked for one.
			int phoneVisibility = activity.items.get(0).mobile.trim().equals("") ? View.VISIBLE : View.GONE;
			activity.phoneLayout.setVisibility(phoneVisibility);
			activity.phoneLayout1.setVisibility(phoneVisibility);
			break;
		case 1:
			activity.hideProgress();
			// The button becomes clickable again, so the user can retry after a failure.
			activity.sendButton.setClickable(true);
			if (msg.arg1 == 0) {
				ToastUtil.showToast(activity, "申请已提交！");
				activity.finish();
			} else {
				ToastUtil.showToast(activity, "申请失败，请稍后重试！");
			}
			break;
		default:
			ToastUtil.showToast(activity, "网络异常！");
			break;
		}
	}
}
