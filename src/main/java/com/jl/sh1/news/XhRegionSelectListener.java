/*
 * When the user picks a region, stores that area's id, goes back to page 1, shows progress and
 * reloads the associations.
 */
package com.jl.sh1.news;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reloads the association list for the chosen region.
 */
class XhRegionSelectListener implements AdapterView.OnItemSelectedListener {
    final XHTentActivity activity;

    XhRegionSelectListener(XHTentActivity xhTentActivity) {
        activity = xhTentActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes subjects directly because TentRegions.fill adds the names in the
        // same order as that list.
        activity.region = activity.subjects.get(position).id;
        // Resetting to page 1 makes loadTents start from the first page of the new region, not the
        // page reached in the old one.
        activity.page = 1;
        activity.progressView.setVisibility(View.VISIBLE);
        activity.loadTents(0, 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
