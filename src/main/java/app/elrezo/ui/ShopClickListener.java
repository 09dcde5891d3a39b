/*
 * Handles clicks on a local shop's update control. If the shop's flag is anything other than 1, it
 * starts Local_NewShopActivity through the adapter's context and passes the shop id as the "id"
 * extra.
 */
package app.elrezo.ui;

import android.content.Intent;
import android.view.View;

import app.shop.model.LocalShopInfo;

import com.jl.sh1.geye.Local_NewShopActivity;

class ShopClickListener implements View.OnClickListener {
    private final LocalShopInfo shop;
    final LocalShopAdapter adapter;

    ShopClickListener(LocalShopAdapter localShopAdapter, LocalShopInfo shop) {
        this.adapter = localShopAdapter;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        if (shop.flag != 1) {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is not
            // an Activity.
            adapter.context.startActivity(new Intent(
                adapter.context, Local_NewShopActivity.class)
                .putExtra("id", shop.id)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }
}
