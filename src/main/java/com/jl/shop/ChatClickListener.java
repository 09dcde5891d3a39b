/*
 * Starts a chat with the page owner from the service popup. It refuses to chat with the logged-in
 * user and otherwise shows progress and runs ChatFriendRunnable.
 */
package com.jl.shop;

import android.view.View;

import app.api.ToastUtil;
import prefs.EncryptedPreferences;

class ChatClickListener implements View.OnClickListener {
    final ServicePopupWindow parent;

    ChatClickListener(final ServicePopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when geyeDetail is missing or when pageTag is null or empty.
        if (parent.detailActivity.geyeDetail != null && parent.detailActivity.pageTag != null && !parent.detailActivity.pageTag.equals("")) {
            // pageTag is compared with the stored USERID, so equal ids mean the page owner is the
            // current user.
            if (parent.detailActivity.pageTag.equals(new EncryptedPreferences(parent.detailActivity.getApplicationContext()).getString("USERID", ""))) {
                ToastUtil.showToast(parent.detailActivity.getApplicationContext(), "不能和自己聊天！");
            } else {
                parent.detailActivity.showProgress("连接中...");
                new Thread(new ChatFriendRunnable(this)).start();
                parent.detailActivity.sharePopup.getPopupWindow().dismiss();
            }
        }
    }
}
