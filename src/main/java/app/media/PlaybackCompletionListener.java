/*
 * Resets the shared MediaPlayer when playback ends so MediaManager.play can set a new data source.
 */
package app.media;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaManager owner;

    PlaybackCompletionListener(MediaManager mediaManager) {
        this.owner = mediaManager;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
    }
}
