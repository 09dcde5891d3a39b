/*
 * Handles taps on rows of a zt list. It takes the row's RecommendItem from the adapter and opens
 * ZTDetailActivity with the same extras as the single-item listener. One instance can serve every
 * row, since the item is looked up per click.
 */
package com.jl.sh1.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.RecommendItem;
import com.jl.shop.ZTDetailActivity;

class ZtListItemClickListener implements AdapterView.OnItemClickListener {
    final GeyeHomeFragment fragment;

    ZtListItemClickListener(GeyeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the AdapterView at tap time rather than from a captured field.
        RecommendItem recommendItem = (RecommendItem) parent.getItemAtPosition(position);
        // A row that yields no item is ignored.
        if (null != recommendItem) {
            Intent intent = new Intent(fragment.getActivity(), ZTDetailActivity.class);
            // For example, a buyFlag of "1" is sent as the int 1. Text that is not numeric throws.
            intent.putExtra("buyflag", Integer.parseInt(recommendItem.buyFlag));
            intent.putExtra("id", recommendItem.id);
            intent.putExtra("flag", 2);
            intent.putExtra("nid", recommendItem.nid);
            intent.putExtra("buy", recommendItem.buy);
            fragment.startActivity(intent);
        }
    }
}
