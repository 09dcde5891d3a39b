/*
 * Resets the player after an error and returns false, which makes MediaPlayer also call its
 * completion listener.
 */
package app.media;

import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final MediaManager owner;
    PlaybackErrorListener(MediaManager mediaManager) {
        this.owner = mediaManager;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.reset();
        return false;
    }
}
