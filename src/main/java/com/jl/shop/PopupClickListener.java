package com.jl.shop;

import android.content.Intent;

import com.jl.sh1.mine.GPFeedBackActivity;
import com.zxw.zxw_xinge.view.ActionMenu;
import com.zxw.zxw_xinge.view.ActionMenuItem;

/**
 * Handles the shop home's action menu. Position 0 follows, 1 opens feedback and 2 opens online
 * matches; any other position does nothing.
 */
class PopupClickListener implements ActionMenu.MenuItemListener {
	final SosoHomeActivity activity;

	PopupClickListener(SosoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ActionMenuItem item, int pos) {
		switch (pos) {
		case 0: // 关注
			// Following starts only after shop info has loaded; before that the tap is ignored.
			if (activity.info != null)
				new Thread(activity.followRunnable).start();
			break;
		case 1: // 反馈
			// The extra keys differ: feedback gets "gpid" and the match list gets "gp_id".
			activity.startActivity(new Intent(activity, GPFeedBackActivity.class).putExtra("gpid", activity.gpId));
			break;
		case 2: // 参赛
			activity.startActivity(new Intent(activity, TheOnlineMatchActivity.class).putExtra("gp_id", activity.gpId));
			break;
		}
	}
}
