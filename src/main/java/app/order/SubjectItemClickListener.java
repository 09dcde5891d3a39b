/*
 * Handles taps on the subject list: it opens the subject detail screen for the tapped SubjectItem,
 * passing its name and id as extras.
 */
package app.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.SubjectDetailActivity;

import model.SubjectItem;

/**
 * 专题拍卖列表点击事件
 */
class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListFragment fragment;

    SubjectItemClickListener(ProductListFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubjectItem item = (SubjectItem) parent.getItemAtPosition(position);
        // When the adapter view returns no item for the tapped position, nothing opens.
        if (item != null) {
            Intent intent = new Intent(fragment.getActivity(), SubjectDetailActivity.class);
            intent.putExtra("name", item.name);
            intent.putExtra("", item.id);
            fragment.startActivity(intent);
        }
    }
}
