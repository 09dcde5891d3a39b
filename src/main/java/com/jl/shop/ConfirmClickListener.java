/*
 * The positive button of the clear-cache dialog calls CacheUtil.clearAllCache on the application
 * context, then confirms with a toast; the dialog itself is not touched here.
 */
package com.jl.shop;

import android.content.DialogInterface;

import app.api.ToastUtil;
import common.CacheUtil;

/**
 * 清除缓存对话框：确定
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	final SetttingActivity activity;

	ConfirmClickListener(SetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CacheUtil.clearAllCache(activity.getApplicationContext());
		ToastUtil.showToast(activity.getApplicationContext(), "缓存已清除");
	}
}
