package com.jl.shop;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class ChatFriendRunnable implements Runnable {
    final ChatClickListener parent;

    ChatFriendRunnable(final ChatClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        final String userId = new EncryptedPreferences(parent.parent.activity3).getString("USERID", "");
        if (parent.parent.activity3.requestParams.size() > 0) {
            parent.parent.activity3.requestParams.clear();
        }
        parent.parent.activity3.requestParams.add(new BasicNameValuePair("act", "0"));
        parent.parent.activity3.requestParams.add(new BasicNameValuePair("us_id", userId));
        parent.parent.activity3.requestParams.add(new BasicNameValuePair("friendid", parent.parent.activity3.pageTag));

        parent.parent.activity3.pageHelper = RemoteApi.requestResult("http://news.shop.example/gyq/circle/circle_friend.asp?", parent.parent.activity3.requestParams);
        parent.parent.activity3.handler.sendEmptyMessage(11);
    }
}
