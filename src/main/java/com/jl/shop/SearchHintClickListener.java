/*
 * Reruns a stored search when a history entry is tapped. The chosen keyword fills the input, and a
 * replacing search (3) starts at the current searchMode page.
 */
package com.jl.shop;

import android.view.View;
import android.widget.AdapterView;

/**
 * 历史记录点击事件
 * 
 */
class SearchHintClickListener implements AdapterView.OnItemClickListener {
    final PgSearchActivity activity;

    SearchHintClickListener(
            PgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes historyItems directly, so it must match the array
        // SearchTypeSelectedListener loaded for the current type.
        String keyStr = activity.historyItems[position];
        activity.searchInput.setText(keyStr);
        activity.showProgress();
        activity.startSearch(activity.searchMode,
                keyStr, 3);
    }
}
