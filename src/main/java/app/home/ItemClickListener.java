/*
 * Handles a tap on a product list row by reading that row's PigeonItem from the adapter and
 * opening ZTDetailActivity with flag 1, nid, buyFlag and id.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.ZTDetailActivity;

import app.model.PigeonItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
    ItemClickListener(ZtHomeFragment fragment) {
        this.fragment = fragment;
    }

    final ZtHomeFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PigeonItem item = (PigeonItem) parent.getItemAtPosition(position);
        // The cast above expects the adapter to hold PigeonItem objects; if it returns null for
        // the position, the tap is ignored.
        if (item != null) {
            Intent intent = new Intent(this.fragment.activity, ZTDetailActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("nid", item.nid);
            intent.putExtra("buyflag", item.buyFlag);
            intent.putExtra("id", item.id);
            this.fragment.startActivity(intent);
        }
    }
}
