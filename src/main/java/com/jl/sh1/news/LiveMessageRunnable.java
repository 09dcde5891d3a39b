/*
 * Fetches one page of chat history for the activity's topic and page. It sends the result, even a
 * null one, to commentHandler under the what given at construction: 0 to replace the list, 1 to
 * append.
 */
package com.jl.sh1.news;

import android.os.Message;

import java.util.List;

import app.data.RemoteApi;
import entity.ChatMessage;

class LiveMessageRunnable implements Runnable {
    final LiveActivity activity;

    private final int what;

    LiveMessageRunnable(LiveActivity liveActivity, int what) {
        activity = liveActivity;
        this.what = what;
    }

    @Override
    public void run() {
        List<ChatMessage> result = RemoteApi.getChatHistory(activity.topic, activity.page);
        Message message = new Message();
        message.obj = result;
        message.what = this.what;
        activity.commentHandler.sendMessage(message);
    }
}
