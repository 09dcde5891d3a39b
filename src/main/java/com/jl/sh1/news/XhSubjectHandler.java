/*
 * Main-thread receiver for subject pages: 6 is a pull-to-refresh result, any other code an
 * appended page. It updates the list footer state and the adapter.
 */
package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.SubjectItem;

import java.util.List;

/**
 * 6 replaces the subject list, 7 appends a page; a null result leaves the list as it is.
 */
class XhSubjectHandler extends Handler {
    final XHSubjectActivity activity;

    XhSubjectHandler(XHSubjectActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        activity.progressView.setVisibility(View.GONE);
        List<SubjectItem> result = (List<SubjectItem>) msg.obj;
        if (msg.what == 6) {
            activity.listView.onRefreshComplete();
            // A refresh always resets page to 1, even when the load failed.
            activity.page = 1;
            // A null result keeps the old rows, so a failed refresh leaves the previous data on
            // screen.
            if (result != null) {
                activity.subjects.clear();
                activity.subjects.addAll(result);
            }
        } else {
            activity.listView.onLoadComplete();
            if (result != null)
                activity.subjects.addAll(result);
        }
        // The total count is read from the first item; an empty list gives 0.
        int total = activity.subjects.size() == 0 ? 0 : activity.subjects.get(0).total;
        // Passes 10 together with the current row count and the total; for example 20 rows of 35
        // total.
        activity.listView.setResultSize(10, activity.subjects.size(), total);
        activity.adapter.notifyDataSetChanged();
    }
}
