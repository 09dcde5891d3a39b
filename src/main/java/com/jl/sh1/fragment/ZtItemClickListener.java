/*
 * Opens ZTDetailActivity for the RecommendItem captured when the listener was made. It passes the
 * item's buy flag, ids and buy value, plus a fixed flag of 2.
 */
package com.jl.sh1.fragment;

import android.content.Intent;
import android.view.View;

import model.RecommendItem;
import com.jl.shop.ZTDetailActivity;

class ZtItemClickListener implements View.OnClickListener {
    private final RecommendItem item;
    final GeyeHomeFragment fragment;

    ZtItemClickListener(GeyeHomeFragment fragment, RecommendItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ZTDetailActivity.class);
        // buyFlag is stored as a string and parsed here. A value that is not numeric throws
        // NumberFormatException on click.
        intent.putExtra("buyflag", Integer.parseInt(item.buyFlag));
        intent.putExtra("id", item.id);
        // Every zt detail launch in these listeners sends flag 2.
        intent.putExtra("flag", 2);
        intent.putExtra("nid", item.nid);
        intent.putExtra("buy", item.buy);
        fragment.startActivity(intent);
    }
}
