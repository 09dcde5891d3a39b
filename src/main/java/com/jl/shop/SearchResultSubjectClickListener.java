/*
 * Opens SubjectDetailActivity for a tapped result, passing the item's name and id in the intent.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.SubjectItem;

/**
 * 店铺列表点击事件
 * 
 */
class SearchResultSubjectClickListener implements
        AdapterView.OnItemClickListener {

    final PgSearchActivity activity;

    SearchResultSubjectClickListener(
            PgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent inent = new Intent(activity.getApplicationContext(),
                SubjectDetailActivity.class);
        // The item is read through the adapter view, not from shopResults by index, so the
        // position maps through whatever adapter the list holds, including any header rows.
        SubjectItem subjectItem = (SubjectItem) parent.getItemAtPosition(position);
        inent.putExtra("name", subjectItem.name);
        inent.putExtra("", subjectItem.id);
        activity.startActivity(inent);
    }
}
