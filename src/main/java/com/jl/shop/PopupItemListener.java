/*
 * Menu handler for the article detail screen. Each choice either hands sharing to the activity's
 * handler or starts another activity.
 */
package com.jl.shop;

import android.content.Intent;
import android.net.Uri;

import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;
import com.zxw.zxw_xinge.view.ActionMenu;
import com.zxw.zxw_xinge.view.ActionMenuItem;

import model.ShareInfo;

/**
 * The article's menu: share; enter the tent (1), association (2), club (3) or loft (4) that wrote
 * it; open the article in the browser.
 */
class PopupItemListener implements ActionMenu.MenuItemListener {
	final DetailActivity activity;

	PopupItemListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(ActionMenuItem item, int position) {
		if (position == 0) {
			// The share fields are bundled into shareInfo before message 3 is sent, so the handler
			// can read it.
			activity.shareInfo = new ShareInfo(activity.shareContent, activity.shareLink, activity.shareTitle,
					activity.shareImage);
			activity.handler.sendEmptyMessage(3);
		} else if (position == 1) {
			Class<?> home;
			// Uses the same mapping as the category search: categoryId 1 to 3 pick their own home
			// screens, and any other value picks SosoHomeActivity.
			switch (activity.categoryId) {
			case 1:
				home = GpHomeActivity.class;
				break;
			case 2:
				home = XhHomeActivity.class;
				break;
			case 3:
				home = JlbHomeActivity.class;
				break;
			default:
				home = SosoHomeActivity.class;
				break;
			}
			Intent intent = new Intent(activity, home);
			intent.putExtra("id", activity.newsId);
			// The position extra maps 1→0, 2→1, 3→2 and 4→3. Any other value gives categoryId − 1,
			// e.g. 0 gives −1.
			intent.putExtra("position", activity.categoryId == 4 ? 3 : activity.categoryId - 1);
			activity.startActivity(intent);
		} else {
			// Every position other than 0 and 1 opens the article url with ACTION_VIEW.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.url)));
		}
	}
}
