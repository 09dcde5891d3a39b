/*
 * Background job that fetches the attention list for the stored user id and the fragment's page
 * position. It posts the result through the fragment's handler with what set to the requested
 * index, so handleMessage runs on the handler's thread.
 */
package com.jl.sh1.fragment;

import android.os.Message;

import app.api.ShopApi;
import com.jl.sh1.application.AppContext;
import prefs.EncryptedPreferences;

class FavorLoadTask implements Runnable {
    final FavorFragment fragment;
    private final int position;

    FavorLoadTask(FavorFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        Message msg = fragment.handler.obtainMessage();
        msg.what = position;
        EncryptedPreferences preferences = new EncryptedPreferences(AppContext.getAppContext());
        msg.obj = ShopApi.loadAttentionList(preferences.getString("USERID", ""), "" + fragment.position);
        fragment.handler.sendMessage(msg);
    }
}
