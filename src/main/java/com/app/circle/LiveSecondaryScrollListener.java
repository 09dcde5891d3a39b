/*
 * Feeds scroll events of LiveActivity's replyListView back into that view, storing the scroll
 * state, first visible row and item count on it. It toggles the shared filterLayout by the same
 * rule as the live list's listener.
 */
package com.app.circle;

import android.view.View;
import android.widget.AbsListView;

class LiveSecondaryScrollListener implements AbsListView.OnScrollListener {

    final LiveActivity activity;

    LiveSecondaryScrollListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        activity.replyListView.scrollState = scrollState;
        activity.replyListView.handleScrollState(absListView, scrollState);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        activity.replyListView.firstVisibleItem = firstVisibleItem;
        activity.replyListView.totalItemCount = totalItemCount;
        // filterLayout is also toggled by LiveListScrollListener, so whichever list scrolled last
        // decides its visibility.
        if (firstVisibleItem > 2) {
            activity.filterLayout.setVisibility(View.VISIBLE);
        } else {
            activity.filterLayout.setVisibility(View.GONE);
        }
    }
}
