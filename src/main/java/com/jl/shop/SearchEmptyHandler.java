/*
 * Shows the empty-keyword toast for every message it receives. msg.what is never checked, so any
 * code reads as an empty search.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/** 5: the keyword was left empty. */
class SearchEmptyHandler extends Handler {
	final CategorySearchActivity activity;

	SearchEmptyHandler(CategorySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ToastUtil.showToast(activity.getApplicationContext(), "请输入搜索内容！");
	}
}
