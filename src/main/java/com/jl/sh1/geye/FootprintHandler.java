/*
 * Applies changes to FootprintActivity's browsing history and views in response to four message
 * codes. RefreshClickListener posts 1 to wipe all history, ConfirmDeleteListener posts 2 to delete
 * activity.selectedItem, and FootprintDetailTask posts 3 or 4 after fetching activity.pendingItem.
 * Cases 1 and 2 share the lazily created activity.footprintStore and the activity.footprints list
 * that backs the adapter, so the list is changed before the adapter is notified.
 */
package com.jl.sh1.geye;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.elrezo.ui.FootprintAdapter;

import app.db.FootprintStore;

import com.jl.shop.ZTDetailActivity;

class FootprintHandler extends Handler{

    final FootprintActivity activity;

    FootprintHandler(FootprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Creates and opens the store only when none exists yet; an existing store is used
                // as it is.
                if (activity.footprintStore == null) {
                    activity.footprintStore = new FootprintStore(activity.getApplicationContext());
                    activity.footprintStore.open();
                }
                // The store's table is recreated and the in-memory list emptied so both hold zero
                // records, matching the fixed zero count in the title.
                activity.footprintStore.recreateTable();
                activity.footprints.clear();
                activity.titleText.setText("浏览记录（0条）");
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.emptyActionText.setText("随便逛逛");
                activity.emptyActionText2.setVisibility(View.GONE);
                // An existing adapter is notified; otherwise one is built over the now-empty list
                // and attached to the list view.
                if (activity.footprintAdapter != null) {
                    activity.footprintAdapter.notifyDataSetChanged();
                } else {
                    activity.footprintAdapter = new FootprintAdapter(activity.getApplicationContext(), activity.footprints);
                    activity.footprintList.setAdapter(activity.footprintAdapter);
                }
                break;
            case 2:
                if (activity.footprintStore == null) {
                    activity.footprintStore = new FootprintStore(activity.getApplicationContext());
                }
                // Unlike case 1, the store is opened whenever isClosed reports true, not only
                // right after it is created.
                if (activity.footprintStore.isClosed()) {
                    activity.footprintStore.open();
                }
                // Needs selectedItem set by the long-click listener; the list is then rebuilt from
                // the store's full query instead of being edited in place.
                activity.footprintStore.delete(activity.selectedItem.id);
                activity.footprints.clear();
                if (activity.footprintStore.queryAllItems() != null) {
                    activity.footprints.addAll(activity.footprintStore.queryAllItems());
                }
                // The title shows the remaining count, e.g. 3 rows left gives 浏览记录（3条）. The
                // adapter must already exist, since it is notified without a null check.
                activity.titleText.setText("浏览记录（" + activity.footprints.size() + "条）");
                activity.footprintAdapter.notifyDataSetChanged();
                // Only an empty result touches emptyLayout; a non-empty result leaves its
                // visibility as it was.
                if (activity.footprints.size() == 0) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.emptyActionText.setText("随便逛逛");
                    activity.emptyActionText2.setVisibility(View.GONE);
                }
                break;
            case 3:
                activity.hideLoading();
                Intent intent = new Intent(activity.getApplicationContext(), ZTDetailActivity.class);
                // buyFlag must be a decimal integer string or parseInt throws
                // NumberFormatException; "id" comes from the clicked row while "nid" comes from
                // the fetched detail.
                intent.putExtra("buyflag", Integer.parseInt(activity.pendingItem.buyFlag));
                intent.putExtra("id", activity.selectedItem.id);
                intent.putExtra("flag", 2);
                intent.putExtra("nid", activity.pendingItem.id);
                intent.putExtra("buy", activity.pendingItem.buy);
                activity.startActivity(intent);
                break;
            case 4:
                activity.hideLoading();
                break;
            default:
                break;
        }
    }
}
