/*
 * Handles taps on a subcategory row. It records the position in ClassifyFragment.selectedIndex and
 * refreshes the adapter so rows redraw. It then opens GeyeClassifyListActivity with the tapped
 * item's name and ids.
 */
package com.jl.sh1.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import bean.ClassifyItem;
import com.jl.sh1.geye.GeyeClassifyListActivity;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyFragment fragment;

    ClassifyItemClickListener(ClassifyFragment classifyFragment) {
        fragment = classifyFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
            ClassifyFragment.selectedIndex = position;// 记住当前选中的项目
            // Refreshed right after selectedIndex changes, so the rows are redrawn against the new
            // value.
            fragment.adapter.notifyDataSetChanged();
            ClassifyItem item = (ClassifyItem) parent
                    .getItemAtPosition(position);
            Intent intent = new Intent(fragment.getActivity(),
            		GeyeClassifyListActivity.class);
            // A null item starts no activity, although selectedIndex has already been set.
            if (item != null) {
                    intent.putExtra("isfrom", ClassifyFragment.TAG);
                    intent.putExtra("title", item.name);
                    intent.putExtra("", item.categoryId);
                    intent.putExtra("", item.id);
                    fragment.startActivity(intent);
            }

    }
}
