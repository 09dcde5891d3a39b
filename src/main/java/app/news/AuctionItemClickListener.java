/*
 * Opens the auction order detail screen when a row of the fragment's list is tapped. The tapped
 * order's id and review state go along as extras, and rows whose adapter item is null are ignored.
 */
package app.news;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jl.shop.AuctionOrderDetailActivity;

import bean.AuctionOrder;

class AuctionItemClickListener implements AdapterView.OnItemClickListener {
    final EshopListFragment owner;

    AuctionItemClickListener(EshopListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter item is read twice, once for this null check and once for the cast. A
        // non-null item must be an AuctionOrder, or the cast throws ClassCastException.
        if (((Adapter) parent.getAdapter()).getItem(position) != null) {
            AuctionOrder order = (AuctionOrder) ((Adapter) parent
                    .getAdapter()).getItem(position);
            Intent intent = new Intent(owner.activity,
                    AuctionOrderDetailActivity.class);
            intent.putExtra("oid", order.orderId);
            intent.putExtra("dpj", order.reviewState);
            owner.startActivity(intent);
        }
    }

}
