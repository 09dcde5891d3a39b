/*
 * Opens LiveActivity for the tapped row, passing the row's newsId under "id".
 */
package com.jl.sh1.news;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import model.NewsItem;

/**
 * 直播列表项点击监听器。
 * 从列表数据项NewsItem中拿到直播id，然后进入直播详情页面。
 */
class LiveListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LiveListActivity activity;

    LiveListItemClickListener(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item through parent.getAdapter() rather than a backing list keeps positions
        // aligned when the list has header or footer views; those positions yield null, which the
        // check below skips.
        Adapter adapter = parent.getAdapter();
        NewsItem item = (NewsItem) adapter.getItem(position);

        if (item != null) {
            activity.startActivity(new Intent(activity, LiveActivity.class).putExtra("id", item.newsId));
        }
    }
}
