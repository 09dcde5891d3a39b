/*
 * Runs on the java.util.Timer background thread every 500 ms and hands frame numbers to the
 * adapter's PlayHandler, which redraws the icon on the main thread.
 */
package ask.ui;

import android.os.Message;

import app.media.MediaManager;

import java.util.TimerTask;

    /**
     * Cycles the play icon frames while audio is playing; stops the timer once playback has ended.
     */
    class PlayProgressTask extends TimerTask {

        /**
         * Set on the first tick that finds audio playing. Until then a stopped player only resets
         * the icon and the timer keeps running, so a tick that comes before playback begins does
         * not end the animation.
         */
        public boolean wasPlaying = false;
        final AskListAdapter adapter;

        PlayProgressTask(AskListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void run() {
            if (MediaManager.player != null && MediaManager.player.isPlaying()) {
                wasPlaying = true;
                adapter.frame = (adapter.frame + 1) % 3;
                Message msg = new Message();
                msg.what = adapter.frame;
                adapter.playHandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 3;
                adapter.playHandler.sendMessage(msg);
                if (wasPlaying)
                    adapter.stopPlayTimer();
            }
        }
    }
