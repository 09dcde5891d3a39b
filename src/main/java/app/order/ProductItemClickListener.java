/*
 * Handles taps on the top list: it reads the tapped SubjectItem from the adapter view and opens
 * the detail screen with fixed buyflag 2 and flag 3 extras plus the item's id.
 */
package app.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.ZTDetailActivity;

import model.SubjectItem;

/**
 * 拍卖预告列表、专场拍卖列表点击事件
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListFragment fragment;

    ProductItemClickListener(ProductListFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubjectItem item = (SubjectItem) parent.getItemAtPosition(position);
        // When the adapter view returns no item for the tapped position, nothing opens.
        if (item != null) {
            Intent intent = new Intent(fragment.getActivity(), ZTDetailActivity.class);
            intent.putExtra("buyflag", 2);
            intent.putExtra("flag", 3);
            intent.putExtra("", item.id);
            fragment.startActivity(intent);
        }
    }
}
