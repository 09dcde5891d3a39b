/*
 * Handles the post-detail action menu, where every item first rebuilds menuParams with the post id
 * and the stored user id. Position 0 fetches share info, 1 asks to delete, 2 toggles comments and
 * 3 opens the editor. The delete and toggle paths add an act value before the edit task sends the
 * parameters, and the result is reported on the news handler.
 */
package com.app.circle;

import android.app.AlertDialog;
import android.content.Intent;

import org.apache.http.message.BasicNameValuePair;

import app.api.UiUtils;
import app.data.CommonUtils;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import prefs.EncryptedPreferences;

class MoreMenuListener implements ActionMenuPopup.MenuItemListener {
	final CircleDetailActivity activity;
	private final String text;

	MoreMenuListener(CircleDetailActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onItemClick(ActionMenuItem actionitem, int position) {
		if (activity.menuParams.size() > 0)
			activity.menuParams.clear();
		activity.menuParams.add(new BasicNameValuePair("newsid", activity.newsId));
		EncryptedPreferences prefs = new EncryptedPreferences(
				activity.getApplicationContext());
		String userid = prefs.getString("USERID", "");
		activity.menuParams.add(new BasicNameValuePair("us_id", userid));
		switch (position) {
		case 0:
			// An empty text leads to the login screen instead of the share request.
			if (text.equals(""))
				CommonUtils.openLogin(activity.getApplicationContext());
			else {
				new Thread(new PostActionRunnable(this)).start();
			}
			break;

		case 1:
			// Only a post whose deletable value is 1 gets the confirmation dialog; any other value
			// just shows a toast.
			if (activity.news.deletable == 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage("您确定要删除此帖吗？新帖24小时内可删除");
				builder.setCancelable(false);
				builder.setPositiveButton("取消",
						new CancelDialogListener(this)).setNegativeButton(
						"确定", new DeleteConfirmListener(this));
				builder.create();
				builder.show();
			} else
				UiUtils.showToast(activity.getApplicationContext(), "该帖不能删除");
			break;

		case 2:
			activity.action = "update";
			activity.menuParams.add(new BasicNameValuePair("act", activity.action));
			// The progress text follows the current state: comment status 0 shows the
			// closing-comments message, and any other status shows the opening message.
			if (activity.news.commentStatus.equals("0"))
				activity.showProgress("关闭评论中...");
			else
				activity.showProgress("开启评论中...");
			new Thread(activity.editTask).start();
			break;

		case 3:
			Intent intent = new Intent(
					activity.getApplicationContext(),
					PublishActivity.class);
			intent.putExtra("newsid", activity.newsId);
			intent.putExtra("content", activity.news.content);
			intent.putExtra("media_Src", activity.news.mediaSrc);
			intent.putExtra("media_tp", activity.news.mediaType);
			intent.putExtra("flag", 7);
			activity.startActivity(intent);
			break;
		}
	}
}
