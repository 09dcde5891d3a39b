package com.jl.sh1.news;

import android.os.Message;

import app.api.ShopApi;

/**
 * Loads a page of the auction subjects for activity.type off the main thread; what tells the
 * handler to replace (6) or append (7).
 */
class XhSubjectLoader implements Runnable {
    final XHSubjectActivity activity;
    private final int pageno;
    private final int mode;
    private final int what;

    XhSubjectLoader(XHSubjectActivity activity, int pageno, int mode, int what) {
        this.activity = activity;
        this.pageno = pageno;
        this.mode = mode;
        this.what = what;
    }

    @Override
    public void run() {
        Message msg = activity.handler.obtainMessage(what);
        msg.obj = ShopApi.getSubjectList(activity.type, pageno, activity.getApplicationContext(), mode);
        activity.handler.sendMessage(msg);
    }
}
