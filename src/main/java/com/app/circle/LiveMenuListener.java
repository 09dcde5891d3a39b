/*
 * Handles the live post's action menu. Every tap first rebuilds the shared detail parameters with
 * the post id and the stored user id. Position 0 opens a delete confirmation when the post allows
 * deletion. Position 1 marks an update and runs the edit task, with a progress message chosen by
 * the current comment status.
 */
package com.app.circle;

import android.app.AlertDialog;

import org.apache.http.message.BasicNameValuePair;

import app.api.ToastUtil;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import prefs.EncryptedPreferences;

class LiveMenuListener implements ActionMenuPopup.MenuItemListener {
	final LiveActivity activity;

	LiveMenuListener(LiveActivity activity) {
		this.activity = activity;
	}

	public void onMenuItemClick(ActionMenuItem item, int position) {
		if (this.activity.detailParams.size() > 0)
			this.activity.detailParams.clear();
		this.activity.detailParams.add(new BasicNameValuePair(
				"newsid", this.activity.newsId));
		EncryptedPreferences prefs = new EncryptedPreferences(
				this.activity.getApplicationContext());
		String userId = prefs.getString("USERID", "");
		this.activity.detailParams.add(new BasicNameValuePair("us_id",
				userId));
		switch (position) {
		case 0:
			// Only a deletable value of exactly 1 opens the dialog; any other value shows a toast
			// saying the post cannot be deleted.
			if (this.activity.currentLive.deletable == 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						this.activity);
				builder.setMessage("您确定要删除此帖吗？新帖24小时内可删除");
				builder.setCancelable(false);
				// The positive button is labelled cancel and the negative one confirm, so the
				// confirm listener sits in the negative slot.
				builder.setPositiveButton("取消",
						new LiveDeleteCancelListener(this)).setNegativeButton(
						"确定", new LiveDeleteConfirmListener(this));
				builder.create();
				builder.show();
			} else {
				ToastUtil.showToast(this.activity
						.getApplicationContext(), "该帖不能删除");
			}
			break;
		case 1:
			this.activity.editAction = "update";
			this.activity.detailParams.add(new BasicNameValuePair("act",
					this.activity.editAction));
			// A commentStatus of "0" shows the closing-comments message; any other value shows the
			// opening one.
			if (this.activity.currentLive.commentStatus.equals("0"))
				this.activity.showProgress("关闭评论中...");
			else
				this.activity.showProgress("开启评论中...");
			// Any position other than 0 or 1 leaves the switch having only rebuilt the parameter
			// list.
			new Thread(this.activity.editTask).start();
		}
	}
}
