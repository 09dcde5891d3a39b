package com.jl.sh1.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import bean.FavoriteItem;
import com.jl.shop.ZTDetailActivity;
import com.jl.shop.ZTHomeActivity;
import com.jl.sh1.geye.LocalShopDetailActivity;
import com.jl.sh1.geye.ShopActivity;

class ZTListItemClickListener implements AdapterView.OnItemClickListener {

    final ProductListFragment fragment;

    ZTListItemClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
      FavoriteItem item =
          (FavoriteItem) parent.getItemAtPosition(position);
      if (item != null) {
        Intent intent = null;
        if (this.fragment.fromShop) {
          if (this.fragment.position == 0) {
            intent =
                new Intent(this.fragment.getActivity(), ZTHomeActivity.class);
            intent.putExtra("ztid", item.ztId);
          } else if (this.fragment.position == 1) {
            if (item.buyFlag.equals("2")) {
              intent = new Intent(this.fragment.getActivity(),
                  LocalShopDetailActivity.class);
              intent.putExtra("", item.ztId);
            } else {
              intent =
                  new Intent(this.fragment.getActivity(), ShopActivity.class);
              intent.putExtra("ztid", item.ztId);
            }
          }
        } else {
          intent =
              new Intent(this.fragment.getActivity(), ZTDetailActivity.class);
          intent.putExtra("flag", this.fragment.position + 1);
          intent.putExtra("buyflag", Integer.parseInt(item.buyFlag));
          intent.putExtra("", item.itemId);
          intent.putExtra("", item.ztId);
          intent.putExtra("buy", item.buy);
          if (ZTDetailActivity.instance != null)
            ZTDetailActivity.instance.finish();
        }
        this.fragment.startActivity(intent);
      }
    }
}
