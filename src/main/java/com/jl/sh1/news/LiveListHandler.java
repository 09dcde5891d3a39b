/*
 * Applies pages of live news items, sent with the list in obj, to LiveListActivity. What 0
 * replaces the items, what 1 appends them, and a null list adds nothing.
 */
package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import model.NewsItem;

class LiveListHandler extends Handler {
    final LiveListActivity activity;

    LiveListHandler(LiveListActivity liveListActivity) {
        activity = liveListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        @SuppressWarnings("unchecked")
        List<NewsItem> result = (List<NewsItem>) msg.obj;
        switch (msg.what) {
            case 0:
                activity.listView.onRefreshComplete();
                activity.items.clear();
                if (result != null)
                    activity.items.addAll(result);
                break;
            case 1:
                activity.listView.onLoadComplete();
                if (result != null)
                    activity.items.addAll(result);
                break;
            default:
                break;
        }
        // The total comes from the first item's total string. An empty list gives 0, and a
        // non-numeric total throws NumberFormatException.
        int totalPages = activity.items.size() == 0 ? 0 : Integer
                .parseInt(activity.items.get(0).total);
        activity.listView.setResultSize(10, activity.items.size(), totalPages);
        activity.adapter.setItems(activity.items);
    }
}
