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
        if (parent.activity3.geyeDetail != null && parent.activity3.pageTag != null && !parent.activity3.pageTag.equals("")) {
            if (parent.activity3.pageTag.equals(new EncryptedPreferences(parent.activity3.getApplicationContext()).getString("USERID", ""))) {
                ToastUtil.showToast(parent.activity3.getApplicationContext(), "不能和自己聊天！");
            } else {
                parent.activity3.showProgress("连接中...");
                new Thread(new ChatFriendRunnable(this)).start();
                parent.activity3.sharePopup.getPopupWindow().dismiss();
            }
        }
    }
}
