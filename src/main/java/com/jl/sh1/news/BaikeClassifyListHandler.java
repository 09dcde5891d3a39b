/*
 * Applies a page of NewsItem results from BaikeClassifyListLoader to the shared items list, ends
 * the matching spinner and hands the list to the adapter. The progress layout is hidden on every
 * message.
 */
package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.NewsItem;

import java.util.List;

/**
 * what 0 replaces the list and 1 appends to it; a null result leaves the list as it is.
 */
class BaikeClassifyListHandler extends Handler {
    final BaikeClassifyListActivity activity;

    BaikeClassifyListHandler(BaikeClassifyListActivity baikeClassifyListActivity) {
        activity = baikeClassifyListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressLayout.setVisibility(View.GONE);
        @SuppressWarnings("unchecked")
        List<NewsItem> result = (List<NewsItem>) msg.obj;
        if (msg.what == 0) {
            activity.listView.onRefreshComplete();
            if (result != null) {
                activity.items.clear();
                activity.items.addAll(result);
            }
        } else {
            activity.listView.onLoadComplete();
            if (result != null)
                activity.items.addAll(result);
        }
        // The page size is 10. The total is parsed from the first item's total string, so an empty
        // list reports 0.
        int total = activity.items.size() == 0 ? 0 : Integer.parseInt(activity.items.get(0).total);
        activity.listView.setResultSize(10, activity.items.size(), total);
        activity.adapter.setItems(activity.items);
    }
}
