/*
 * Applies a page of push-news results, posted by PushNewsLoadTask, to the owning list activity.
 * Message what 0 replaces the list after a refresh and what 1 appends a further page. Either way
 * it closes the list view's matching refresh or load indicator and updates the result-size state
 * from the shared record and item list.
 */
package com.jl.sh1.message;

import android.os.Handler;
import android.os.Message;

import model.Record;

class PushNewsHandler extends Handler {

    final PushNewsListActivity activity;

    PushNewsHandler(PushNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The record is stored before the switch because the load-state call after it reads
        // pageSize and totalCount from it in both cases.
        activity.record = (Record) msg.obj;

        switch (msg.what) {
        case 0:
            // Items are replaced only on success, so a failed refresh keeps the rows already
            // shown.
            if (activity.record.errorCode == 0 && activity.record.details != null) {
                activity.items.clear();
                activity.items.addAll(activity.record.details);
                activity.adapter.notifyDataSetChanged();
            }
            activity.listView.onRefreshComplete();
            break;

        case 1:
            if (activity.record.errorCode == 0 && activity.record.details != null) {
                activity.items.addAll(activity.record.details);
                activity.adapter.notifyDataSetChanged();
            } else {
                // A record that arrived with an error or no details steps the page counter back by
                // one, the same step PushNewsLoadTask takes when no record comes back at all.
                activity.page--;
            }
            activity.listView.onLoadComplete();
            break;
        }

        // An empty list passes 0 as the sequence; otherwise the server's totalCount is used, e.g.
        // 3 items with totalCount 25 gives setResultSize(pageSize, 3, 25).
        int sequence = activity.items.size() == 0 ? 0 : activity.record.totalCount;
        activity.listView.setResultSize(activity.record.pageSize, activity.items.size(), sequence);
    }
}
