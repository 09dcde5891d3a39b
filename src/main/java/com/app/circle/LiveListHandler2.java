/*
 * Applies a loaded page of CircleComment replies to LiveActivity's reply list on the main thread.
 * Message 0 replaces the list after a refresh, and message 1 appends a further page. Afterwards it
 * hands paging figures to the list view, reading them from the pageSize and total strings on the
 * first item.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import model.CircleComment;

class LiveListHandler2 extends Handler {

    final LiveActivity activity;

    LiveListHandler2(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int pageSize = 0, total = 0;
        // msg.obj is the loaded list or null, and the cast is unchecked.
        List<CircleComment> items = (List<CircleComment>) msg.obj;
        switch (msg.what) {
            case 0:
                activity.replyListView.onRefreshComplete();
                // The old items are cleared before the null check, so a refresh that returns null
                // leaves the list with no items.
                activity.replyItems.clear();
                if (items != null) {
                    activity.replyItems.addAll(items);
                    activity.replyAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                activity.replyListView.onLoadComplete();
                if (items != null) {
                    activity.replyItems.addAll(items);
                    activity.replyAdapter.notifyDataSetChanged();
                } else {
                    // nothing loaded, step the page counter back
                    activity.replyPage -= 1;
                }
                break;
        }
        // With no data the list view gets zero total, zero loaded and zero page size.
        if (items == null) {
            activity.replyListView.setPageInfo(0, 0, 0, 1);
        } else {
            if (activity.replyItems.size() == 0) {
                pageSize = 0;
                total = 0;
            } else {
                // Item 0 stands for the whole list here, and parseInt throws NumberFormatException
                // on a non-numeric string. Example: pageSize "10", total "35" and 20 items held
                // give setPageInfo(35, 20, 10, 1).
                pageSize = Integer.parseInt(activity.replyItems.get(0).pageSize);
                total = Integer.parseInt(activity.replyItems.get(0).total);
            }

            activity.replyListView.setPageInfo(total, activity.replyItems.size(), pageSize, 1);
        }
    }
}
