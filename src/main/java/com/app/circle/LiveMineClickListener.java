/*
 * Opens CircleMineActivity for the author of the live item shown in LiveActivity. It passes
 * currentLive's userId and nickName as the usid and usname extras.
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;

class LiveMineClickListener implements View.OnClickListener {

    final LiveActivity activity;

    LiveMineClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CircleMineActivity.class);
        intent.putExtra("usid", activity.currentLive.userId);
        intent.putExtra("usname", activity.currentLive.nickName);
        activity.startActivity(intent);

    }
}
