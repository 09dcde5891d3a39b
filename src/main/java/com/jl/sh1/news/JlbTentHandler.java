/*
 * Handles JLBTentActivity's messages. Case 0 returns right after TentRegions.fill, leaving the
 * list state untouched. Every other what clears loading, hides the progress, recomputes the result
 * size and refreshes the adapter.
 */
package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.GpDetail;

/**
 * 0 fills the region spinner and selects the located province, 1 shows a reloaded list, 2 an
 * appended page, 404 a failed load.
 */
class JlbTentHandler extends Handler {
    final JLBTentActivity activity;

    JlbTentHandler(JLBTentActivity jlbTentActivity) {
        activity = jlbTentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                TentRegions.fill(activity, activity.regionSpinner, activity.areas, activity.province);
                return;
            case 1:
                activity.items.clear();
                activity.items.addAll((List<GpDetail>) msg.obj);
                activity.listView.onRefreshComplete();
                break;
            case 2:
                activity.items.addAll((List<GpDetail>) msg.obj);
                activity.listView.onLoadComplete();
                break;
            default:
                // A failed load only ends the refresh spinner and keeps the current items.
                activity.listView.onRefreshComplete();
                break;
        }
        activity.loading = false;
        activity.progressLayout.setVisibility(View.GONE);
        // The page size is 20. The total is parsed from pageInfo.total, and 0 is used when
        // pageInfo is null.
        int total = activity.pageInfo == null ? 0 : Integer.parseInt(activity.pageInfo.total);
        activity.listView.setResultSize(20, activity.items.size(), total);
        activity.adapter.notifyDataSetChanged();
    }
}
