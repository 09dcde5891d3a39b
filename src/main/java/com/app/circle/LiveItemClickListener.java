/*
 * Handles a tap on a row of LiveActivity's comment list. A user who is not logged in is sent to
 * the login screen instead. Otherwise the tapped CircleComment opens a cancelable two-item dialog,
 * and LiveItemMenuClickListener, given this listener and the comment, handles the choice.
 */
package com.app.circle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import app.data.CommonUtils;
import model.CircleComment;

class LiveItemClickListener implements AdapterView.OnItemClickListener {

    final LiveActivity activity;

    LiveItemClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (!CommonUtils.isLoggedIn(activity.getApplicationContext())) {
            CommonUtils.openLogin(activity.getApplicationContext());
            return;
        }
        CircleComment clicked = (CircleComment) adapterView.getItemAtPosition(index);
        if (clicked != null) {
            // Comments whose userId is "0" or empty get no menu, so the tap does nothing for them.
            if (clicked.userId.equals("0") || clicked.userId.equals("")) return;
            String[] items = {"", ""};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            // The menu listener reaches the activity through this listener's activity field, and
            // item index 0 or 1 selects its case.
            builder.setItems(items, new LiveItemMenuClickListener(this, clicked));
            Dialog dialog = builder.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        }
    }
}
