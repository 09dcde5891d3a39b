/*
 * Runs on the looper that CircleNewsFragment's handler is bound to. It merges each list returned
 * by LoadNewsRunnable into the fragment's mNewsList and ends whichever refresh indicator is
 * active. List mode and grid mode (classify "8") are handled separately. Code 0 replaces the data
 * and shows the no-data layout when the result is null. Code 1 appends and steps mPage back on a
 * null result. Afterwards, list mode passes the paging totals to AutoListView2.
 */
package app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class NewsHandler extends Handler {
    final CircleNewsFragment mFragment;

    NewsHandler(CircleNewsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null list means the request gave no data; each branch below handles that case on its
        // own.
        List newslist = (List) msg.obj;
        switch (msg.what) {
            case 0:
                if (!this.mFragment.mClassify.equals("8")) {
                    this.mFragment.mListView.onRefreshComplete();
                    this.mFragment.mNewsList.clear();
                    if (newslist != null) {
                        this.mFragment.mNoDataLayout.setVisibility(View.GONE);
                        this.mFragment.mNewsList.addAll(newslist);
                        this.mFragment.mNewsAdapter.notifyDataSetChanged();
                        break;
                    }
                    this.mFragment.mNoDataLayout.setVisibility(View.VISIBLE);
                    return;
                }
                this.mFragment.mNewsList.clear();
                this.mFragment.mRefreshScrollView.onRefreshComplete();
                if (newslist != null) {
                    this.mFragment.mNoDataLayout.setVisibility(View.GONE);
                    this.mFragment.mNewsList.addAll(newslist);
                    this.mFragment.mGridAdapter.notifyDataSetChanged();
                    break;
                }
                this.mFragment.mNoDataLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                if (!this.mFragment.mClassify.equals("8")) {
                    this.mFragment.mListView.onLoadComplete();
                    if (newslist == null) {
                        // Steps back the page that LoadNewsRunnable moved forward, so the next
                        // load-more asks for the same page again.
                        this.mFragment.mPage--;
                        break;
                    }
                    this.mFragment.mNewsList.addAll(newslist);
                    this.mFragment.mNewsAdapter.notifyDataSetChanged();
                    break;
                }
                this.mFragment.mRefreshScrollView.onRefreshComplete();
                if (newslist != null) {
                    // The grid height and the old item count are captured before appending;
                    // ScrollToBottomRunnable uses them 200ms later, once the grid has had time to
                    // lay out the new items.
                    int firstItemHeight = this.mFragment.mGridView.getHeight();
                    int previousDataSize = this.mFragment.mNewsList.size();
                    this.mFragment.mNewsList.addAll(newslist);
                    this.mFragment.mGridAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new ScrollToBottomRunnable(this, firstItemHeight, previousDataSize), 200);
                    break;
                }
                this.mFragment.mPage--;
                break;
        }
        if (!this.mFragment.mClassify.equals("8")) {
            if (newslist == null) {
                this.mFragment.mListView.setResultSize(0, 0, 0);
            } else if (this.mFragment.mNewsList.size() == 0) {
                this.mFragment.mListView.setResultSize(0, 0, 0);
            } else {
                // Tells the list view the page size, how many items are loaded and the server
                // total, so it can work out whether more pages remain.
                int totalRecord = Integer.parseInt(this.mFragment.mNewsList.get(0).totalCount);
                this.mFragment.mListView.setResultSize(Integer.parseInt(this.mFragment.mNewsList.get(0).pageSize), this.mFragment.mNewsList.size(), totalRecord);
            }
        }
    }
}
