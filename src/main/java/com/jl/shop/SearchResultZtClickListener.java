/*
 * Opens ZTDetailActivity for a tapped result. It passes a fixed buyflag of 2 and flag of 3, plus
 * the item's id, ztId, ztTitle, detail and tpson as extras.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.SubjectItem;

/**
 * 主体列表点击事件
 * 
 * 
 */
class SearchResultZtClickListener implements
        AdapterView.OnItemClickListener {

    final PgSearchActivity activity;

    SearchResultZtClickListener(PgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent inent = new Intent(activity.getApplicationContext(),
                ZTDetailActivity.class);
        // The cast assumes every item the adapter returns is a SubjectItem; any other type throws
        // ClassCastException.
        SubjectItem subjectItem = (SubjectItem) parent.getItemAtPosition(position);
        inent.putExtra("buyflag", 2);
        inent.putExtra("flag", 3);
        inent.putExtra("", subjectItem.id);
        inent.putExtra("ztid", subjectItem.ztId);
        inent.putExtra("zttitle", subjectItem.ztTitle);
        inent.putExtra("", subjectItem.detail);
        inent.putExtra("tpson", subjectItem.tpson);
        activity.startActivity(inent);
    }
}
