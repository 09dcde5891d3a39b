/*
 * Opens ShopActivity for the shop at a fixed index in the fragment's ydtjItems, passing that
 * item's id as "ztid".
 */
package com.jl.sh1.fragment;

import android.content.Intent;
import android.view.View;

import com.jl.sh1.geye.ShopActivity;

class ShopClickListener implements View.OnClickListener {
    private final int position;
    final GeyeHomeFragment fragment;

    ShopClickListener(GeyeHomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ShopActivity.class);
        // The index is fixed when the listener is made but read at click time, so ydtjItems must
        // still hold that index.
        intent.putExtra("ztid", fragment.ydtjItems.get(position).id);
        fragment.startActivity(intent);
    }
}
