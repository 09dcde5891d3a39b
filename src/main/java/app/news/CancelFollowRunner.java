/*
 * Sends the cancel-follow request off the UI thread and reports back through the follow list
 * fragment's handler. The reply is stored in the fragment's cancelResult before message 2 or 404
 * is sent, so the handler can read it.
 */
package app.news;

import app.api.ShopApi;
import app.api.SignUtil;
import com.jl.shop.WDGZActivity;

class CancelFollowRunner implements Runnable {
    final CancelFollowDialogListener owner;
    private final String followId;

    CancelFollowRunner(CancelFollowDialogListener owner, String followId) {
        this.owner = owner;
        this.followId = followId;
    }

    @Override
    public void run() {
        // The request carries the current user id, the follow id, and a signature from
        // SignUtil.sign over the user id followed by a fixed suffix.
        String url = "http://m.pigeonsite.example/androidapk/admin/myfriend_action.asp?act=del&us_id="
                + WDGZActivity.userId
                + "&o_tp=&o_id=&o_name=&id="
                + followId
                + "&zxw_sign="
                + SignUtil.sign(WDGZActivity.userId + "YOUR_SIGN_SALT");

        owner.listener.owner.cancelResult = ShopApi
                .fetchResult(url);
        if (owner.listener.owner.cancelResult != null) {
            owner.listener.owner.handler.sendEmptyMessage(2);
        } else {
            owner.listener.owner.handler.sendEmptyMessage(404);
        }
    }

}
