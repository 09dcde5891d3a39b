/*
 * Runs on the Handler's Looper. On message 0, which CountLoadTask posts, it calls
 * OrderFragment.updateCounts so the tab badges change on that thread; other codes are ignored.
 */
package app.home;

import android.os.Handler;
import android.os.Message;

class CountHandler extends Handler {
    CountHandler(OrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final OrderFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.fragment.updateCounts();
                break;
            default:
                break;
        }
    }
}
