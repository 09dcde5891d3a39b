/*
 * Handles taps on tent rows in JLBTentActivity by starting JlbHomeActivity with the tapped
 * GpDetail's id and a fixed "position" extra of 2.
 */
package com.jl.sh1.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.GpDetail;
import com.jl.sh1.gongpeng.JlbHomeActivity;

// Opens JlbHomeActivity for the tapped tent
class JlbTentItemClickListener implements AdapterView.OnItemClickListener {
    final JLBTentActivity activity;

    JlbTentItemClickListener(JLBTentActivity jlbTentActivity) {
        activity = jlbTentActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position,
                            long id) {
        // A row whose item is null starts nothing.
        GpDetail tent = (GpDetail) parent.getItemAtPosition(position);
        if (tent != null) {
            Intent intent = new Intent(this.activity.getApplicationContext(),
                    JlbHomeActivity.class);
            intent.putExtra("id", tent.id);
            intent.putExtra("position", 2);
            this.activity.startActivity(intent);
        }
    }
}
