/*
 * Handles a tap in the associations list: for the GpDetail at the tapped position it opens
 * XhHomeActivity with that id and the fixed "position" extra 1.
 */
package com.jl.sh1.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.sh1.gongpeng.XhHomeActivity;

import model.GpDetail;

// Opens XhHomeActivity for the tapped association
class XhTentItemClickListener implements AdapterView.OnItemClickListener {
    final XHTentActivity activity;

    XhTentItemClickListener(XHTentActivity xhTentActivity) {
        activity = xhTentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GpDetail tent = (GpDetail) parent.getItemAtPosition(position);
        // A position with no GpDetail starts nothing.
        if (tent != null) {
            // The Intent is built from the application context, but the activity starts it.
            Intent intent = new Intent(activity.getApplicationContext(), XhHomeActivity.class);
            intent.putExtra("id", tent.id);
            intent.putExtra("position", 1);
            activity.startActivity(intent);
        }
    }
}
