/*
 * Maps action-menu positions to GpHomeActivity actions. Position 0 runs favoriteTask on a new
 * thread once gpDetail has loaded, 1 opens feedback with "gpid" and 2 opens the online match
 * screen with "gp_id". Any other position does nothing.
 */
package com.jl.sh1.gongpeng;

import android.content.Intent;

import com.jl.shop.TheOnlineMatchActivity;
import com.jl.sh1.mine.GPFeedBackActivity;
import com.zxw.zxw_xinge.view.ActionMenu;
import com.zxw.zxw_xinge.view.ActionMenuItem;

class MenuItemClickListener implements ActionMenu.MenuItemListener {
	final GpHomeActivity activity;

	MenuItemClickListener(GpHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ActionMenuItem item, int pos) {
		switch (pos) {
		case 0:
			// A tap on item 0 before the detail arrives is ignored.
			if (activity.gpDetail != null)
				new Thread(activity.favoriteTask).start();
			break;
		case 1:
			Intent i = new Intent(activity, GPFeedBackActivity.class);
			i.putExtra("gpid", activity.gpId);
			activity.startActivity(i);
			break;
		case 2:
			Intent intent = new Intent(activity,
					TheOnlineMatchActivity.class);
			intent.putExtra("gp_id", activity.gpId);
			activity.startActivity(intent);
			break;
		}
	}
}
