package com.app.circle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;

import app.api.ToastUtil;
import model.CircleComment;

class CommentMenuClickListener implements DialogInterface.OnClickListener {
	final CommentItemClickListener listener;
	private final CircleComment comment;

	CommentMenuClickListener(CommentItemClickListener ac, CircleComment arg) {
		this.listener = ac;
		this.comment = arg;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int position) {
		paramDialogInterface.dismiss();
		switch (position) {
		case 0:
			Intent localIntent = new Intent(
					listener.detailActivity.getApplicationContext(),
					PublishActivity.class);
			localIntent.putExtra("forwardId", comment.newsId);
			localIntent.putExtra("replayUserid", comment.userId);
			localIntent.putExtra("replayid", comment.id);
			localIntent.putExtra("flag", 2);
			listener.detailActivity.startActivityForResult(localIntent, 0);
			break;
		case 1:
			ClipboardManager localClipboardManager = (ClipboardManager) listener.detailActivity
					.getSystemService("clipboard");
			ClipData localClipData = ClipData.newPlainText("text",
					comment.content);
			localClipboardManager.setPrimaryClip(localClipData);
			ToastUtil.showToast(
					listener.detailActivity.getApplicationContext(), "内容已复制到剪贴板");
			break;
		}
	}
}
