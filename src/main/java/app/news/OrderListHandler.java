/*
 * Applies OrderLoadTask results on the handler's thread. For what 0 it ends the refresh and
 * replaces items, and for what 1 it ends load-more and appends. A null obj leaves items unchanged.
 * After every message it passes the current count and total to the list view.
 */
package app.news;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class OrderListHandler extends Handler {
    final OrderListFragment fragment;

    OrderListHandler(OrderListFragment orderListFragment) {
        super();
        this.fragment = orderListFragment;
    }

    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        List orders = (List) msg.obj;
        switch(msg.what) {
            case 0:
                this.fragment.listView.onRefreshComplete();
                if (orders != null) {
                    this.fragment.items.clear();
                    this.fragment.items.addAll(orders);
                    this.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 1:
                this.fragment.listView.onLoadComplete();
                if (orders != null) {
                    this.fragment.items.addAll(orders);
                    this.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                break;
        }
        
        int total = 0;
        if (this.fragment.items.size() == 0) {
            total = 0;
        } else {
        	// The total comes from the first item's total string. A non-numeric value throws
        	// NumberFormatException here.
        	total = Integer.parseInt(this.fragment.items.get(0).total);
        }
        
        // Runs for every message, including null results. For example, two appended pages of 10
        // orders with a stored total of 35 pass (10, 20, 35).
        this.fragment.listView.setResultSize(10, this.fragment.items.size(), total);
    }
}
