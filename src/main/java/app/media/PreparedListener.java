/*
 * Starts playback once prepareAsync finishes, for the streaming branch of MediaManager.play.
 */
package app.media;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaManager owner;
    PreparedListener(MediaManager mediaManager) {
        this.owner = mediaManager;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
