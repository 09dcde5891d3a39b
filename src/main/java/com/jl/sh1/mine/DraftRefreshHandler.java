/*
 * Handles the draft delete outcome: what 0 with deleteResult set on the activity, or 404 for no
 * response.
 */
package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * 删除草稿的结果：成功时从第一页重新读取草稿箱
 */
class DraftRefreshHandler extends Handler {

	final DraftActivity activity;

	DraftRefreshHandler(DraftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case 0:
			if (activity.deleteResult.getCode() == 0) {
				// Reset first because LoadDraftsTask reads activity.page.
				activity.page = 1;
				activity.loadDrafts(1, 0);
			}
			// Shown for success and failure alike.
			ToastUtil.showToast(activity.getApplicationContext(), activity.deleteResult.getMessage());
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请重试！");
			break;
		default:
			break;
		}
	}
}
