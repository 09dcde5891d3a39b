/*
 * Opens AlbumActivity from PublishActivity with the translate-in and translate-out animations,
 * then closes the picker popup.
 */
package com.app.circle;

import android.content.Intent;
import android.view.View;

import com.jl.shop.AlbumActivity;
import com.jl.shop.R;

class PublishAlbumClickListener implements View.OnClickListener {

    final PublishActivity activity;

    PublishAlbumClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        activity.startActivity(intent);
        // The animations apply to the transition only when this call directly follows
        // startActivity.
        activity.overridePendingTransition(R.anim.activity_translate_in,
            R.anim.activity_translate_out);
        activity.dismissPopup();
    }
}
