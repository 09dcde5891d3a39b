/*
 * Applies a page of AuctionOrder results, passed in msg.obj, to an EshopListFragment list. Message
 * 0 replaces the items after a refresh, and message 1 appends them after a load-more. A null list
 * leaves the items untouched, but the matching completion call still runs. After either case, and
 * for any other code, it reports a page size of 10, the item count and the first item's cursor to
 * the list view.
 */
package app.news;

import android.os.Handler;
import android.os.Message;

import bean.AuctionOrder;

import java.util.List;

class PagedListHandler extends Handler {
    final EshopListFragment fragment;

    PagedListHandler(EshopListFragment eshopListFragment) {
        this.fragment = eshopListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        List<AuctionOrder> items = (List) msg.obj;
        switch (msg.what) {
            case 0:
                this.fragment.listView.onRefreshComplete();
                if (items != null) {
                    this.fragment.items.clear();
                    this.fragment.items.addAll(items);
                    this.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 1:
                this.fragment.listView.onLoadComplete();
                if (items != null) {
                    this.fragment.items.addAll(items);
                    this.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                break;
        }
        int lastcursor = 0;
        if (this.fragment.items.size() != 0) {
            // The first item's cursor must parse as an integer; an empty list reports 0.
            lastcursor = Integer.parseInt(this.fragment.items.get(0).cursor);
        }
        this.fragment.listView.setResultSize(10, this.fragment.items.size(), lastcursor);
    }
}
