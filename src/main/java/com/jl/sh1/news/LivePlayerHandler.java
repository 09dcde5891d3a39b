/*
 * Reacts to LiveActivity's detail results. What 0 starts playing streamUrl, what 1 shows the
 * loaded live detail, and 403 shows a network-error toast; other values are ignored.
 */
package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;

import cn.nodemedia.LivePlayer;
import app.api.ToastUtil;

class LivePlayerHandler extends Handler {
    final LiveActivity activity;

    LivePlayerHandler(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A null or empty URL skips playback without any message.
                if (activity.streamUrl != null && !activity.streamUrl.equals("")) {
                    LivePlayer.startPlay(activity.streamUrl);
                }
                break;
            case 1:
                this.activity.showLiveDetail();
                break;
            case 403:
                ToastUtil.showToast(this.activity.getApplicationContext(), "网络异常，请重试！");
                break;
            default:
                break;

        }
    }
}
