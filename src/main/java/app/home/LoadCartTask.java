/*
 * Fetches the cart off the main thread for the stored user id, then posts the result to
 * CartFragment's handler, using the constructor's code as the message's what.
 */
package app.home;

import android.os.Message;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class LoadCartTask implements Runnable {
    final CartFragment owner;
    private final int what;

    LoadCartTask(CartFragment fragment, int what) {
        owner = fragment;
        this.what = what;
    }


    @Override
    public void run() {
        EncryptedPreferences prefs = new EncryptedPreferences(owner.getActivity());
        String userId = prefs.getString("USERID", "");
        Message msg = owner.handler.obtainMessage();
        msg.what = what;
        msg.obj = ShopApi.getShopCartZt(userId);
        owner.handler.sendMessage(msg);
    }
}
