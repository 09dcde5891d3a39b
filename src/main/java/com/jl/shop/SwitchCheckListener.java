/*
 * Resumes or stops push delivery as the switch changes, and saves the switch's state so the choice
 * lasts beyond this screen.
 */
package com.jl.shop;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;
import prefs.EncryptedPreferences;

/**
 * 系统设置：推送消息开关
 */
class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

	final SetttingActivity activity;

	SwitchCheckListener(SetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			JPushInterface.resumePush(activity.getApplicationContext());
		} else {
			JPushInterface.stopPush(activity.getApplicationContext());
		}
		// The value saved under "ISCLOSE" is the checked state itself: true when push was just
		// resumed.
		new EncryptedPreferences(activity.getApplicationContext()).newEditor().putBoolean("ISCLOSE", isChecked).commit();
	}
}
