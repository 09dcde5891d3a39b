/*
 * Receives results for the user info screen and hides the progress layout first on every message.
 * What 0 copies the loaded userInfo into the form and builds the birthday picker. What 1 follows a
 * profile save, 2 follows an avatar upload, and 404 means a request got no reply.
 */
package com.jl.sh1.mine;

import android.app.DatePickerDialog.OnDateSetListener;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jl.shop.R;
import com.jl.sh1.view.DatePickerDialog;

import app.api.ToastUtil;
import image.ImageLoader;
import model.UserInfo;

/**
 * 会员信息：资料加载、提交与头像上传的结果
 */
class ResultHandler extends Handler {

	final UserInfoActivity activity;

	ResultHandler(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			UserInfo info = activity.userInfo;
			activity.emailEdit.setText(info.email);
			activity.nameEdit.setText(info.username);
			activity.addressEdit.setText(info.address);
			activity.phoneEdit.setText(info.mobile);
			activity.birthdayText.setText(info.birthday);
			// Any sex value other than "女" is treated as male, both in gender and in the radio
			// group, so the two always agree.
			activity.gender = "女".equals(info.sex) ? "女" : "男";
			activity.sexGroup.check("女".equals(info.sex) ? R.id.uInfo_female : R.id.uInfo_male);
			// An empty portrait string skips the image load and leaves the view as it is.
			if (!info.portrait.equals("")) {
				ImageLoader.with(activity).load(info.portrait).placeholder(R.drawable.tx120).into(activity.portraitView);
			}
			// The listener's month counts from 0, so it is shifted by one: month 0 and day 5 are
			// written as -01-05 after the zero-padded year.
			activity.datePicker = new DatePickerDialog(activity, (OnDateSetListener) (view, year, month, day) ->
					activity.birthdayText.setText(String.format("%04d-%02d-%02d", year, month + 1, day)));
			break;
		case 1:
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(), activity.saveResult.getMessage());
			if (activity.saveResult.getCode() == 0) {
				// The screen closes only on save code 0; otherwise it stays open with the server
				// message shown.
				activity.finish();
			}
			break;
		case 2:
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(), activity.saveResult.getMessage());
			// After a successful upload, refreshTask runs on a new thread so the profile is
			// fetched again.
			if (activity.saveResult.getCode() == 0) {
				new Thread(activity.refreshTask).start();
			}
			break;
		case 404:
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请检查重试!");
			break;
		}
	}
}
