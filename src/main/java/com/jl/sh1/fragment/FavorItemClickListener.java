/*
 * Opens ZTDetailActivity for the tapped subject item. It passes the item's fields as intent
 * extras, along with flag 3 and a buyflag of 0 or 2 chosen from the item's buyFlag.
 */
package com.jl.sh1.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.ZTDetailActivity;
import model.SubjectItem;

class FavorItemClickListener implements AdapterView.OnItemClickListener {
    final FavorFragment fragment;

    FavorItemClickListener(FavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken through the parent view rather than by indexing items, so the position
        // is read against the list view's own adapter; a null result opens nothing.
        SubjectItem item = (SubjectItem) parent.getItemAtPosition(position);
        if (item != null) {
            Intent intent = new Intent(fragment.getActivity(), ZTDetailActivity.class);
            intent.putExtra("flag", 3);
            if (item.buyFlag.equals("")) {
                intent.putExtra("buyflag", 0);

            } else {
                intent.putExtra("buyflag", 2);

            }
            intent.putExtra("", item.id);
            intent.putExtra("ztid", item.ztId);
            intent.putExtra("zttitle", item.ztTitle);
            intent.putExtra("", item.detail);
            intent.putExtra("tpson", item.tpson);
            fragment.startActivity(intent);
        }

    }
}
