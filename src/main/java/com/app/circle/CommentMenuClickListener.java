/*
 * Acts on the choice made in the comment dialog built by CommentItemClickListener. Position 0
 * opens PublishActivity as a reply to the held comment, and position 1 copies the comment text to
 * the clipboard and shows a toast. The detail activity is reached through the listener that
 * created this object.
 */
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

	CommentMenuClickListener(CommentItemClickListener listener, CircleComment comment) {
		this.listener = listener;
		this.comment = comment;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		// The dialog is dismissed before the switch, so it closes for every position, including
		// ones no case handles.
		dialog.dismiss();
		switch (position) {
		case 0:
			Intent intent = new Intent(
					listener.detailActivity.getApplicationContext(),
					PublishActivity.class);
			intent.putExtra("forwardId", comment.newsId);
			intent.putExtra("replayUserid", comment.userId);
			intent.putExtra("replayid", comment.id);
			intent.putExtra("flag", 2);
			// Started for a result with request code 0, so the reply screen's outcome returns to
			// the detail activity.
			listener.detailActivity.startActivityForResult(intent, 0);
			break;
		case 1:
			ClipboardManager clipboard = (ClipboardManager) listener.detailActivity
					.getSystemService("clipboard");
			ClipData clip = ClipData.newPlainText("text",
					comment.content);
			clipboard.setPrimaryClip(clip);
			ToastUtil.showToast(
					listener.detailActivity.getApplicationContext(), "内容已复制到剪贴板");
			break;
		}
	}
}
