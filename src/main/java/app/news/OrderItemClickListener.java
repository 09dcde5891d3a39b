/*
 * Opens JGOrderDetailActivity for a tapped order row, passing orderId as "oid" and dpj as "dpj".
 */
package app.news;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jl.shop.JGOrderDetailActivity;
import bean.AuctionOrder;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Null items are skipped, and the cast requires the adapter to hold AuctionOrder objects.
        if (((Adapter) parent.getAdapter()).getItem(position) != null) {
            AuctionOrder auctionOrder = (AuctionOrder) ((Adapter) parent.getAdapter()).getItem(position);
            // Uses the activity that OrderListFragment saved in onAttach.
            intent = new Intent(this.fragment.activity, JGOrderDetailActivity.class);
            intent.putExtra("oid", auctionOrder.orderId);
            intent.putExtra("dpj", auctionOrder.dpj);
            this.fragment.startActivity(intent);
        }
    }
}
