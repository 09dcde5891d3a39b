/*
 * Acts on the article menu for activity.selectedArticle. Position 0 opens ContributionActivity3
 * with the article id and the activity's source as extras. Position 1 shows a progress dialog,
 * deletes the article on a new thread and reports to refreshHandler with 0 on a reply or 404 on
 * none. Any other position does nothing.
 */
package com.jl.sh1.mine;

import android.content.Intent;

import com.zxw.zxw_xinge.view.ActionMenu;
import com.zxw.zxw_xinge.view.ActionMenuItem;

import org.apache.http.message.BasicNameValuePair;

import app.data.ApiUrls;
import app.data.RemoteApi;

/**
 * 文章菜单：0 修改（打开投稿页读入该文章），1 删除
 */
class PopupMenuClickListener implements ActionMenu.MenuItemListener {

	final MyArticleActivity activity;

	PopupMenuClickListener(MyArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(ActionMenuItem item, int position) {
		switch (position) {
		case 0:
			activity.startActivity(new Intent(activity.getApplicationContext(), ContributionActivity3.class)
					.putExtra("id", activity.selectedArticle.id).putExtra("from", activity.source));
			break;
		case 1:
			activity.showProgress("正在删除...");
			// The list belongs to the activity and the worker thread reads it, so it is cleared
			// and refilled before the thread starts.
			activity.requestParams.clear();
			activity.requestParams.add(new BasicNameValuePair("id", String.valueOf(activity.selectedArticle.id)));
			activity.requestParams.add(new BasicNameValuePair("usname", activity.username));
			new Thread(new Runnable() {
				@Override
				public void run() {
					activity.deleteResult = RemoteApi.requestStatus(ApiUrls.TOUGAO_ACTION_URL + "act=del", activity.requestParams);
					activity.refreshHandler.sendEmptyMessage(activity.deleteResult != null ? 0 : 404);
				}
			}).start();
			break;
		}
	}
}
