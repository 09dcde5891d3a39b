/*
 * Applies a page result from NewsPageLoader to the fragment. It dismisses the loading dialog
 * first. Message 0 replaces newsItems and message 1 appends to it, and a null result adds nothing.
 * It then updates the list footer and adapter, and starts the ad or banner work for the fragment's
 * type.
 */
package app.news;

import android.os.Handler;
import android.os.Message;

import model.NewsItem;

import java.util.List;

class ListHandler extends Handler {
    final NewsFragment fragment;

    ListHandler(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.hideLoading();
        List<NewsItem> result = (List<NewsItem>) msg.obj;
        switch (msg.what) {
        case 0:
            fragment.listView.onRefreshComplete();
            fragment.newsItems.clear();
            if (result != null) {
                fragment.newsItems.addAll(result);
            }
            break;
        case 1:
            fragment.listView.onLoadComplete();
            if (result != null) {
                fragment.newsItems.addAll(result);
            }
            break;
        }
        // The server total is read from the first item's total string. For example, "35" with 20
        // items loaded gives setResultSize(10, 20, 35). An empty list gives 0 without parsing.
        int total = fragment.newsItems.size() == 0 ? 0 : Integer.parseInt(fragment.newsItems
                .get(0).total);
        fragment.listView.setResultSize(10, fragment.newsItems.size(), total);
        fragment.adapter.setItems(fragment.newsItems);
        // Type 0 inserts the ads from adItems into the list, or fetches them once while there are none.
        if (fragment.type == 0) {
            if (fragment.adItems != null && fragment.adItems.size() != 0) {
                fragment.pageHandler.sendEmptyMessage(0);
            } else {
                // The loading flag is set before the thread starts, so results arriving while it
                // is true do not start a second adTask.
                if (!fragment.loading) {
                    fragment.loading = true;
                    new Thread(fragment.adTask).start();
                }
            }
        } else if ((fragment.type == 1 || fragment.type == 2 || fragment.type == 3) && fragment.page == 1) {
            new Thread(fragment.bannerTask).start();
        }
    }
}
