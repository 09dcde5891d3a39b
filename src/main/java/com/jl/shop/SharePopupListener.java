/*
 * Handles the detail page's action menu: the first item shares the page, and any other position
 * opens the writer's home page.
 */
package com.jl.shop;

import android.content.Intent;

import com.zxw.zxw_xinge.view.ActionMenu;
import com.zxw.zxw_xinge.view.ActionMenuItem;

import model.ShareInfo;

/** The page's menu: share, or enter the loft that wrote it. */
class SharePopupListener implements ActionMenu.MenuItemListener {
	final DetailActivity2 activity;

	SharePopupListener(DetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(ActionMenuItem item, int position) {
		if (position == 0) {
			// shareInfo must be set before message 3 is posted, because the handler's share()
			// opens the popup with it.
			activity.shareInfo = new ShareInfo(activity.shareTitle, activity.shareUrl, activity.shareContent,
					activity.shareImageUrl);
			activity.handler.sendEmptyMessage(3);
		} else {
			Intent intent = new Intent(activity, SosoHomeActivity.class);
			intent.putExtra("id", activity.newsId);
			intent.putExtra("position", 3);
			activity.startActivity(intent);
		}
	}
}
