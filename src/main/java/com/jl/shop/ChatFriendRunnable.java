/*
 * Background request that posts act, us_id and friendid to the circle_friend endpoint, using the
 * activity's shared requestParams list, and then posts message 11.
 */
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
        final String userId = new EncryptedPreferences(parent.parent.detailActivity).getString("USERID", "");
        // requestParams is shared with other tasks on the activity, so it is emptied before this
        // request's three pairs are added.
        if (parent.parent.detailActivity.requestParams.size() > 0) {
            parent.parent.detailActivity.requestParams.clear();
        }
        parent.parent.detailActivity.requestParams.add(new BasicNameValuePair("act", "0"));
        parent.parent.detailActivity.requestParams.add(new BasicNameValuePair("us_id", userId));
        parent.parent.detailActivity.requestParams.add(new BasicNameValuePair("friendid", parent.parent.detailActivity.pageTag));

        parent.parent.detailActivity.actionResult = RemoteApi.requestResult("http://news.shop.example/gyq/circle/circle_friend.asp?", parent.parent.detailActivity.requestParams);
        // Message 11 is sent even when actionResult is null, so the handler receives both success
        // and failure under the same code.
        parent.parent.detailActivity.handler.sendEmptyMessage(11);
    }
}
