/*
 * Main-thread handler for the theme screen. Code 0 binds the loaded themes to the list view, code
 * 1 ends a theme change, and 404 reports a network failure; the last two hide the progress
 * indicator first.
 */
package com.app.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.circle.ui.ThemeAdapter;
import app.api.ToastUtil;

class ThemeHandler extends Handler {
	final CircleThemeActivity activity;

	ThemeHandler(CircleThemeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 0:
			this.activity.adapter = new ThemeAdapter(
					this.activity.getApplicationContext(),
					this.activity.themes);
			this.activity.listView.setAdapter(this.activity.adapter);
			break;
		case 1:
			this.activity.dismissProgress();
			// A result code of 0 returns the chosen theme to the caller as the content extra and
			// finishes; the server message is toasted either way.
			if (this.activity.dataHolder.getCode() == 0) {
				Intent intent = new Intent();
				intent.putExtra("content", this.activity.selectedTheme);
				this.activity.setResult(Activity.RESULT_OK, intent);
				this.activity.finish();
			}
			ToastUtil.showToast(this.activity.getApplicationContext(),
					this.activity.dataHolder.getMessage());
			break;
		case 404:
			this.activity.dismissProgress();
			ToastUtil.showToast(this.activity.getApplicationContext(), "网络异常，请重试");
			break;
		}
	}
}
