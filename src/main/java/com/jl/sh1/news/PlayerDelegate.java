package com.jl.sh1.news;

import android.os.Bundle;
import android.os.Message;

import cn.nodemedia.LivePlayer;

/**
 * Hands each player event to playerHandler on the main thread: what is the event code, the "msg"
 * data string its text.
 */
class PlayerDelegate implements LivePlayer.LivePlayerDelegate {
    final LiveActivity activity;

    PlayerDelegate(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public void onEventCallback(int event, String msg) {
        Message message = activity.playerHandler.obtainMessage(event);
        Bundle data = new Bundle();
        data.putString("msg", msg);
        message.setData(data);
        activity.playerHandler.sendMessage(message);
    }
}
