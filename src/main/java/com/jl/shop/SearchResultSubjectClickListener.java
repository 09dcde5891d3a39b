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
            PgSearchActivity pgSearchResultSubjectClickListener) {
        this.activity = pgSearchResultSubjectClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
        Intent inent = new Intent(activity.getApplicationContext(),
                SubjectDetailActivity.class);
        SubjectItem subjectItem = (SubjectItem) arg0.getItemAtPosition(arg2);
        inent.putExtra("name", subjectItem.name);
        inent.putExtra("", subjectItem.id);
        activity.startActivity(inent);
    }
}
