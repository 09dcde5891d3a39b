/*
 * Acts on the draft picked by a long press: position 0 opens ContributionActivity3 with its id,
 * and position 1 deletes it on a background thread and passes the result to refreshHandler.
 */
package com.jl.sh1.mine;

import android.content.Intent;

import com.zxw.zxw_xinge.view.ActionMenu;
import com.zxw.zxw_xinge.view.ActionMenuItem;

import org.apache.http.message.BasicNameValuePair;

import app.data.ApiUrls;
import app.data.RemoteApi;
import model.Article;

/**
 * 草稿菜单：0 修改（打开投稿页读入该草稿），1 删除
 */
class DraftMenuItemListener implements ActionMenu.MenuItemListener {

	final DraftActivity activity;

	DraftMenuItemListener(DraftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(ActionMenuItem item, int position) {
		// selectedPosition comes from DraftLongClickListener, so a long press must come before the
		// menu.
		Article draft = activity.draftList.get(activity.selectedPosition);
		switch (position) {
		case 0:
			activity.startActivity(new Intent(activity.getApplicationContext(), ContributionActivity3.class)
					.putExtra("id", draft.id));
			break;
		case 1:
			activity.showProgress("正在删除...");
			// params is cleared and refilled so no earlier request's fields go along with the
			// delete.
			activity.params.clear();
			activity.params.add(new BasicNameValuePair("id", String.valueOf(draft.id)));
			activity.params.add(new BasicNameValuePair("usname", activity.username));
			new Thread(new Runnable() {
				@Override
				public void run() {
					activity.deleteResult = RemoteApi.requestStatus(ApiUrls.TOUGAO_ACTION_URL + "act=del", activity.params);
					// deleteResult is stored before the message, since the handler reads it on
					// what 0.
					activity.refreshHandler.sendEmptyMessage(activity.deleteResult != null ? 0 : 404);
				}
			}).start();
			break;
		}
	}
}
