/*
 * Handles clicks on the popup built while unread messages exist, reaching the activity through its
 * MainMenuHandler: position 0 starts the scan screen for a result under request code 22, and
 * position 1 opens the message list.
 */
package com.jl.shop;

import android.content.Intent;

import com.jl.sh1.message.MessageListActivity;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;

class ScanMessageMenuListener implements ActionMenuPopup.MenuItemListener {
		
	final MainMenuHandler owner;
		
	ScanMessageMenuListener(MainMenuHandler owner) {
        this.owner = owner;
    }

	@Override
	public void onMenuItemClick(ActionMenuItem item, int position) {
		// Other positions do nothing.
		switch (position) {
		case 0:
			owner.activity.startActivityForResult(ScanActivity.createIntent(owner.activity), 22);
			break;
		case 1:
			Intent intent = new Intent(owner.activity.getApplicationContext(), MessageListActivity.class);
			owner.activity.startActivity(intent);
			break;
		}
	}

}
