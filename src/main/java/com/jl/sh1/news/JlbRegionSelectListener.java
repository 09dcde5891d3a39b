/*
 * On a spinner pick, takes the id of the area at that position as regionId, resets pageNumber to
 * 1, shows the progress layout and calls loadTents(0, 0). Clearing the selection does nothing.
 */
package com.jl.sh1.news;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reloads the club list for the chosen region.
 */
class JlbRegionSelectListener implements AdapterView.OnItemSelectedListener {
    final JLBTentActivity activity;

    JlbRegionSelectListener(JLBTentActivity jlbTentActivity) {
        activity = jlbTentActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.regionId = activity.areas.get(position).id;
        activity.pageNumber = 1;
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.loadTents(0, 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
