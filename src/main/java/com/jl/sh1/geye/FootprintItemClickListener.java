/*
 * Opens a product's detail when a history row is clicked: the row becomes activity.selectedItem,
 * loading is shown, and FootprintDetailTask fetches the detail on a new thread. FootprintHandler
 * then launches the detail screen from that result.
 */
package com.jl.sh1.geye;

import android.view.View;
import android.widget.AdapterView;

import model.FootprintItem;

/**
 * 列表点击事件
 *
 */
class FootprintItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final FootprintActivity activity;

    FootprintItemClickListener(FootprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 查看详情
        activity.selectedItem = (FootprintItem) parent.getItemAtPosition(position);
        // A row with no item starts nothing; selectedItem must stay set until the handler uses it
        // in case 3.
        if (activity.selectedItem != null) {
            final String itemId = activity.selectedItem.id;
            // 显示加载进度条
            activity.showLoading();
            activity.footprintList.setFocusableInTouchMode(false);
            activity.footprintList.setFocusable(false);
            activity.footprintList.requestFocus();
            new Thread(new FootprintDetailTask(this, itemId)).start();
        }
    }

}
