/*
 * Opens ZTDetailActivity for a captured HotItem, using the same extra keys and the fixed flag 2 as
 * the RecommendItem listeners, so the detail screen reads both alike.
 */
package com.jl.sh1.fragment;

import android.content.Intent;
import android.view.View;

import model.HotItem;
import com.jl.shop.ZTDetailActivity;

class ZtSummaryClickListener implements View.OnClickListener {
    private final HotItem item;
    final GeyeHomeFragment fragment;

    ZtSummaryClickListener(GeyeHomeFragment fragment, HotItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ZTDetailActivity.class);
        // HotItem's buyFlag is parsed from a string too, so text that is not numeric throws on
        // click.
        intent.putExtra("buyflag", Integer.parseInt(item.buyFlag));
        intent.putExtra("id", item.id);
        intent.putExtra("flag", 2);
        intent.putExtra("nid", item.nid);
        intent.putExtra("buy", item.buy);
        fragment.startActivity(intent);
    }
}
