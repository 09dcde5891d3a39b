/*
 * Shows the red-packet row of CircleExploreFragment for message code 0 and hides it for code 1;
 * any other code changes nothing.
 */
package app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RedPacketHandler extends Handler {
    final CircleExploreFragment mFragment;

    RedPacketHandler(CircleExploreFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.mFragment.mRedPacketLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.mFragment.mRedPacketLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
