/*
 * Handles a tap on an answer's audio or pay bubble. Logged-out users are sent to login. An unpaid
 * answer gets a confirmation dialog whose confirm button starts the pay request. A paid answer
 * with audio toggles playback on the shared MediaManager player and starts this row's icon
 * animation; a paid answer with an empty audioUrl does nothing.
 */
package ask.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.data.CommonUtils;
import app.media.MediaManager;
import model.AskItem;

import com.jl.shop.R;
import com.jl.sh1.asked.AskDetailActivity;

class ListenClickListener implements View.OnClickListener {
    /**
     * URL last started by any instance; it is static so a tap on another row can tell whether the
     * paused audio is its own.
     */
    private static String playingUrl;
    private final AskItem ask;
    private final String userId;
    private final Handler handler;
    private final ImageView iconView;
    final AskListAdapter adapter;

    ListenClickListener(AskListAdapter adapter, final AskItem ask, final String userId, final Handler handler,
            final ImageView iconView) {
        this.adapter = adapter;
        this.ask = ask;
        this.userId = userId;
        this.handler = handler;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isLoggedIn(adapter.context))
            CommonUtils.openLogin(adapter.context);
        else {
            if (ask.paid == 1) {
                if (!ask.audioUrl.equals("")) {
                    // Any playing audio is paused, even another row's, and paused is set so a
                    // later tap can resume it.
                    if (MediaManager.player.isPlaying()) {
                        MediaManager.player.pause();
                        adapter.paused = true;
                    } else {
                        // Playback resumes only when the paused audio is this row's. Otherwise a
                        // paused player is reset before the new URL plays, and playingUrl records
                        // that URL.
                        if (adapter.paused && ask.audioUrl.equals(playingUrl)) {
                            adapter.paused = false;
                            MediaManager.player.start();
                        } else {
                            if (adapter.paused)
                                MediaManager.player.reset();
                            adapter.paused = false;
                            playingUrl = ask.audioUrl;
                            AskDetailActivity.mediaManager.play(ask.audioUrl);
                        }
                        // After a resume or a new play the animation restarts on this icon;
                        // PlayProgressTask ends it once playback stops.
                        adapter.startPlayAnimation(iconView);
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setMessage("您确定花一元获取答案吗？");
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.cancle,
                        new PayCancelListener(this)).setNegativeButton(
                        R.string.sure, new PayConfirmListener(this, ask, userId, handler));
                builder.create();
                builder.show();
            }
        }
    }
}
