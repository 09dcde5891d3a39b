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
            PgSearchActivity pgSearchHintClickListener) {
        this.activity = pgSearchHintClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
        String keyStr = activity.historyItems[arg2];
        activity.searchInput.setText(keyStr);
        activity.showProgress();
        activity.startSearch(activity.searchMode,
                keyStr, 3);
    }
}
