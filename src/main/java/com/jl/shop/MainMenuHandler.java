/*
 * Builds the main screen's popup menu on message 0, adding a scan item first and then a messages
 * item. The messages item's icon, the unread badge and the top button's background all reflect
 * unread state. A positive static unreadCount is shown on the badge, capped at 99; otherwise the
 * static flags or the conversation store's unread count choose the highlighted or plain icon. Each
 * build creates a new popup and attaches a listener that maps position 0 to scan and 1 to the
 * message list.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import app.api.ToastUtil;
import com.jl.sh1.im.bean.ConversationDao;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;

class MainMenuHandler extends Handler {
	
	final MainActivity activity;
	
	MainMenuHandler(MainActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The popup is 160 dp wide, converted to pixels, and wraps its content in height.
			activity.popupMenu = new ActionMenuPopup(activity, ToastUtil.dip2px(activity, 160f), LayoutParams.WRAP_CONTENT);
			activity.popupMenu.addItem(new ActionMenuItem(activity, "扫一扫", R.drawable.scan_new));
			if (MainActivity.unreadCount > 0) {
				activity.tabMessageText.setVisibility(View.VISIBLE);
				if (MainActivity.unreadCount > 99) {
					// The cap is written back to the static field, so later readers also see at
					// most 99; e.g. 150 becomes 99.
					MainActivity.unreadCount = 99;
				}
				activity.tabMessageText.setText(new StringBuilder().append(MainActivity.unreadCount).toString());
				activity.popupMenu.addItem(new ActionMenuItem(activity, "消息", R.drawable.letter_bg));
				activity.popupMenu.setMenuListener(new ScanMessageMenuListener(this));
			} else {
				activity.tabMessageText.setVisibility(View.GONE);
				// Either static flag skips the database count and shows the highlighted icon
				// without a badge.
				if (MainActivity.pendingRefresh || MainActivity.initialized) {
					activity.tabMessageText.setVisibility(View.GONE);
					activity.topText.setBackgroundResource(R.drawable.main_morebg);
					activity.popupMenu.addItem(new ActionMenuItem(activity, "消息", R.drawable.letter_bg));
				} else {
					// Otherwise unread conversations are counted from the local store to choose
					// between the highlighted and plain icon.
					int num = new ConversationDao(activity).getUnreadCount();
					if (num > 0) {
						activity.tabMessageText.setVisibility(View.GONE);
						activity.topText.setBackgroundResource(R.drawable.main_morebg);
						activity.popupMenu.addItem(new ActionMenuItem(activity, "消息", R.drawable.letter_bg));
					} else {
						activity.topText.setBackgroundResource(R.drawable.main_more);
						activity.popupMenu.addItem(new ActionMenuItem(activity, "消息", R.drawable.letter));
					}
				}
				activity.popupMenu.setMenuListener(new ScanMessageMenuListenerB(this));
			}
			break;
		}
	}

}
