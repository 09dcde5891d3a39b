/*
 * Opens ZTDetailActivity for the clicked product. Both branches put the same extras except "flag",
 * which is 1 when the activity came from a topic and 2 otherwise; "id" and "nid" both carry the
 * product's id.
 */
package com.jl.sh1.geye;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import bean.ProductItem;

import com.jl.shop.ZTDetailActivity;

/**
 * 列表点击事件
 *
 */
class GeyeItemClickListener implements AdapterView.OnItemClickListener {

    final GeyeActionActivity activity;

    GeyeItemClickListener(GeyeActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 查看详情
        ProductItem productItem = (ProductItem) parent.getItemAtPosition(position);
        // A position with no item opens nothing.
        if (productItem != null) {
            Intent intent = new Intent(activity.getApplicationContext(), ZTDetailActivity.class);
            if (!activity.fromTopic) {
                // buyFlag must parse as an int, or NumberFormatException is thrown before the
                // activity starts.
                intent.putExtra("buyflag", Integer.parseInt(productItem.buyFlag));
                intent.putExtra("id", productItem.id);
                intent.putExtra("flag", 2);
                intent.putExtra("nid", productItem.id);
                intent.putExtra("buy", productItem.buy);
            } else {
                intent.putExtra("buyflag", Integer.parseInt(productItem.buyFlag));
                intent.putExtra("id", productItem.id);
                intent.putExtra("flag", 1);
                intent.putExtra("nid", productItem.id);
                intent.putExtra("buy", productItem.buy);
            }
            activity.startActivity(intent);
        }
    }

}
