/*
 * Fetches one page of followed entries on a background thread, using the fragment's current type
 * and page. It stores the response in the fragment's result field. It then posts the item list
 * under the requested what code, or 404 when the response or its items are missing.
 */
package app.news;

import android.os.Message;

import app.api.ShopApi;
import com.jl.shop.WDGZActivity;
import model.GpDetail;

import java.util.List;

class FollowPageLoader implements Runnable {
    final FollowListFragment owner;
    private final int what;

    FollowPageLoader(FollowListFragment owner, int what) {
        this.owner = owner;
        this.what = what;
    }

    @Override
    public void run() {
        // result is written before the message is sent, because the handler reads result.total
        // when it processes a what-0 message.
        owner.result = ShopApi.myFriends(
                WDGZActivity.userId, owner.type, owner.page);
        if (owner.result != null) {
            if (owner.result.items != null) {
                List<GpDetail> items_list = owner.result.items;
                Message msg = owner.handler.obtainMessage();
                msg.what = what;
                msg.obj = items_list;
                owner.handler.sendMessage(msg);
            } else {
                owner.handler.sendEmptyMessage(404);
            }
        } else {
            owner.handler.sendEmptyMessage(404);
        }
    }

}
