/*
 * Calls notifyDataSetChanged on the AuctionAdapter when message 0 arrives and ignores other codes;
 * it runs on the Looper of the thread that created it.
 */
package app.auction;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final AuctionAdapter adapter;

    RefreshHandler(AuctionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Makes the list call getView again, which applies the new Banner.expanded state.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
