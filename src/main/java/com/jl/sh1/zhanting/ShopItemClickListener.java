/*
 * Click listener for the hall list that looks up the tapped row's ShopItem and passes its ztId
 * under the key ztid.
 */
package com.jl.sh1.zhanting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.ZTHomeActivity;

import bean.ShopItem;

/** A hall row opens the hall's shop home. */
class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ShopListActivity activity;

    ShopItemClickListener(ShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopItem item = (ShopItem) parent.getItemAtPosition(position);
        // Positions where getItemAtPosition returns null start no screen.
        if (item != null) {
            activity.startActivity(new Intent(activity, ZTHomeActivity.class).putExtra("ztid", item.ztId));
        }
    }
}
