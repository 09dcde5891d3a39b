/*
 * Feeds scroll events of LiveActivity's liveListView back into that view, storing the scroll
 * state, first visible row and item count on it. It also shows filterLayout once the list has
 * scrolled past its first three rows.
 */
package com.app.circle;

import android.view.View;
import android.widget.AbsListView;

class LiveListScrollListener implements AbsListView.OnScrollListener {

    final LiveActivity activity;

    LiveListScrollListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        activity.liveListView.scrollState = scrollState;
        activity.liveListView.handleScrollState(absListView, scrollState);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        activity.liveListView.firstVisibleItem = firstVisibleItem;
        activity.liveListView.totalItemCount = totalItemCount;
        // firstVisibleItem is zero-based, so the layout appears when row index 3 or later is at
        // the top and hides again for 0 to 2.
        if (firstVisibleItem > 2) {
            activity.filterLayout.setVisibility(View.VISIBLE);
        } else {
            activity.filterLayout.setVisibility(View.GONE);
        }
    }
}
