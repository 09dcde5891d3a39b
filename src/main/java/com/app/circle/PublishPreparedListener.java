/*
 * Starts PublishActivity's videoView as soon as the media player reports that it is prepared.
 */
package com.app.circle;

import android.media.MediaPlayer;

class PublishPreparedListener implements MediaPlayer.OnPreparedListener {

    final PublishActivity activity;

    PublishPreparedListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.start();
    }
}
