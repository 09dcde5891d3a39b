/*
 * Handles the chat button in the shop popup by checking the shop owner's id before a chat can
 * start.
 */
package com.jl.sh1.geye;

import android.view.View;

import app.api.ToastUtil;

class PopupChatClickListener implements View.OnClickListener {
	final ShopPopupWindow popup;
	PopupChatClickListener(ShopPopupWindow popup){
		this.popup=popup;
	}
	@Override
	public void onClick(View view) {
		// A null or empty owner id does nothing at all.
		if (popup.shopActivity.shopUserId != null
				&& !popup.shopActivity.shopUserId.equals("")) {
			if (popup.shopActivity.shopUserId.equals(popup.shopActivity.userId)) {
				ToastUtil.showToast(popup.shopActivity.getApplicationContext(),
						"不能和自己聊天！");
			} else {
				// When the shop was opened from a chat, finishing it returns there; otherwise the
				// friend setup runs on a new thread and the popup closes.
				if (popup.shopActivity.fromChat) {
					popup.shopActivity.finish();
				} else {
					new Thread(new OpenFriendCircleTask(this)).start();
					popup.shopActivity.popup.getPopupWindow().dismiss();
				}
			}
		}
	}
}
