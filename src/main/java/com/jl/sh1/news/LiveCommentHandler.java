/*
 * Applies chat-history pages, sent by LiveMessageRunnable with the list in obj, to LiveActivity's
 * comments. What 0 is a refresh that replaces the list and what 1 is a load-more that appends to
 * it. A null result sets totalPages to 0 to mark that there is nothing more. For a load-more it
 * also steps page back, so the same page is asked for again next time.
 */
package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import entity.ChatMessage;

class LiveCommentHandler extends Handler {
    final LiveActivity activity;

    LiveCommentHandler(LiveActivity liveActivity) {
        activity = liveActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        @SuppressWarnings("unchecked")
        List<ChatMessage> result = (List<ChatMessage>) msg.obj;
        switch (msg.what) {
            case 0:
                activity.listView.onRefreshComplete();
                if (result != null) {
                    activity.comments.clear();
                    activity.comments.addAll(result);
                    activity.commentAdapter.notifyDataSetChanged();
                    // A successful page sets totalPages to Integer.MAX_VALUE, so no upper bound is
                    // known.
                    activity.totalPages = Integer.MAX_VALUE;
                } else {
                    activity.totalPages = 0;
                }
                break;
            case 1:
                activity.listView.onLoadComplete();
                if (result != null) {
                    activity.comments.addAll(result);
                    activity.commentAdapter.notifyDataSetChanged();
                    activity.totalPages = Integer.MAX_VALUE;
                } else {
                    activity.page -= 1;
                    activity.totalPages = 0;
                }
                break;
            default:
                break;
        }
        // Runs after either branch and for unknown what values, using the size of the list after
        // the update.
        activity.listView.setResultSize(30, activity.comments.size(),
                activity.totalPages);
    }
}
