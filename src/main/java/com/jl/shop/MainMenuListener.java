/*
 * Handles popup menu clicks by position: 0 starts the scan screen and awaits its result under
 * request code 22, and 1 opens the message list. Other positions are ignored.
 */
package com.jl.shop;

import android.content.Intent;

import com.jl.sh1.message.MessageListActivity;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;

class MainMenuListener implements ActionMenuPopup.MenuItemListener {
		
	final MainActivity activity;
		
	MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onMenuItemClick(ActionMenuItem item, int position) {
		switch (position) {
		case 0:
			activity.startActivityForResult(ScanActivity.createIntent(activity), 22);
			break;
		case 1:
			Intent intent = new Intent(activity.getApplicationContext(), MessageListActivity.class);
			activity.startActivity(intent);
			break;
		}
	}

}
