package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.ZTHomeActivity;

import bean.ShopItem;

/** A hall row opens the hall's shop home. */
class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ShopListFragment fragment;

    ShopItemClickListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopItem item = (ShopItem) parent.getItemAtPosition(position);
        if (item != null) {
            fragment.startActivity(new Intent(fragment.activity, ZTHomeActivity.class).putExtra("ztid", item.ztId));
        }
    }
}
