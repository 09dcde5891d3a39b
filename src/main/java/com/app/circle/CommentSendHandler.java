package com.app.circle;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/** 评论发送结果: 成功时清空输入框、收起输入条并刷新评论 */
class CommentSendHandler extends Handler {
	final CommentInputPopup popup;

	CommentSendHandler(CommentInputPopup popup) {
		this.popup = popup;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 404) {
			ToastUtil.showToast(popup.context, "网络异常！");
			return;
		}
		ToastUtil.showToast(popup.context, popup.result.getMessage());
		if (popup.result.getCode() == 0) {
			popup.input.setText("");
			popup.getPopupWindow().dismiss();
			popup.activity.pageNumber = 1;
			popup.activity.loadComments(0);
		}
	}
}
