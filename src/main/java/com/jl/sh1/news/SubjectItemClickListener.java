/*
 * Handles a tap in the subjects list: it reads the SubjectItem at the tapped position and starts
 * SubjectDetailActivity with its id as the "id" extra.
 */
package com.jl.sh1.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.shop.SubjectDetailActivity;

import model.SubjectItem;

/**
 * Opens the tapped auction subject.
 */
class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final XHSubjectActivity activity;

    SubjectItemClickListener(XHSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubjectItem item = (SubjectItem) parent.getItemAtPosition(position);
        // A position with no item does nothing.
        if (item != null) {
            activity.startActivity(new Intent(activity, SubjectDetailActivity.class).putExtra("id", item.id));
        }
    }
}
