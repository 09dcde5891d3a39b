/*
 * Asks whether the shop is open for activity.username and reports to the activity's handler.
 * Results 0 and 2 both send message 0, result 1 sends 1, and anything else sends 404.
 */
package com.jl.shop;

import app.data.RemoteApi;
import org.apache.http.message.BasicNameValuePair;

/**
 * isShopOpening
 * 
 */
class SelfHelpLoadRunnable implements Runnable {

    final SelfHelpOpenningActivity activity;

    SelfHelpLoadRunnable(SelfHelpOpenningActivity selfHelpOpenningActivity) {
        this.activity = selfHelpOpenningActivity;
    }

    @Override
    public void run() {
        if (activity.params.size() > 0) {
            activity.params.clear();
        }

        activity.params.add(new BasicNameValuePair("username",
                activity.username));

        int temp = RemoteApi.isShopOpening(activity.params);

        // Messages 0 and 1 do not overlap the 2 to 4 sent by SelfHelpCheckRunnable, so one handler
        // can tell the two replies apart.
        if (temp == 0 || temp == 2) {
            activity.handler.sendEmptyMessage(0);
        } else if (temp == 1) {
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
