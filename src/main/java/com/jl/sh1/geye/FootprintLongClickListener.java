/*
 * Asks for confirmation before deleting one history row on long press; the row is stored in
 * activity.selectedItem, which the confirm button's message 2 later deletes.
 */
package com.jl.sh1.geye;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import model.FootprintItem;

/**
 * 列表长按事件
 *
 */
class FootprintLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final FootprintActivity activity;

    FootprintLongClickListener(FootprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 长按删除记录
        activity.selectedItem = (FootprintItem) parent.getItemAtPosition(position);
        if (activity.selectedItem != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("确定删除此条浏览记录吗?");
            // Not cancelable, so back or an outside touch does not close it; only a button does.
            builder.setCancelable(false);
            // The positive slot holds the cancel label and only dismisses; the negative slot holds
            // the confirm label and triggers deletion.
            builder.setPositiveButton("取消", new CancelDeleteListener(this))
                    .setNegativeButton("确定", new ConfirmDeleteListener(this));
            builder.create();
            builder.show();
        }
        // Returning true consumes the long press, even for a null item, so no item click follows
        // it.
        return true;
    }

}
