package com.jl.sh1.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.ZTDetailActivity;
import app.model.GoodsInfo;

class GeyeShopItemClickListener implements AdapterView.OnItemClickListener {

    final GeyeShopFragment fragment;

    GeyeShopItemClickListener(GeyeShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
      GoodsInfo item =
          (GoodsInfo) parent.getItemAtPosition(position);
      if (item != null) {
        Intent intent =
            new Intent(this.fragment.getActivity(), ZTDetailActivity.class);
        intent.putExtra("buyflag", item.buyFlag);
        intent.putExtra("", item.productId);
        intent.putExtra("flag", 2);
        intent.putExtra("", this.fragment.ztId);
        intent.putExtra("buy", item.buy);
        this.fragment.startActivity(intent);
      }
    }
}
