package app.circle;

import android.os.Handler;
import android.os.Message;

class RedPacketHandler extends Handler {
    final CircleExploreFragment mFragment;

    RedPacketHandler(CircleExploreFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.mFragment.mRedPacketLayout.setVisibility(0);
                return;
            case 1:
                this.mFragment.mRedPacketLayout.setVisibility(8);
                return;
            default:
                return;
        }
    }
}
