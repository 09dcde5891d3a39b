/*
 * A background runnable that fetches one page of the shown expert's questions. With type 1 it
 * advances activity.page; with any other type it resets the page to 1. It sends the result, which
 * may be null, to listHandler with what set to the type.
 */
package com.jl.sh1.asked;

import android.os.Message;

import app.data.RemoteApi;

class ExpertDetailListLoader
        implements Runnable
{
    final ExpertDetailActivity activity;
    private final int pageSize;
    private final int type;

    ExpertDetailListLoader(ExpertDetailActivity activity, int type, int pageSize)
    {
        this.activity = activity;
        this.type = type;
        this.pageSize = pageSize;
    }

    @Override
    public void run()
    {
        Message msg = this.activity.expertHandler.obtainMessage();
        msg.what = this.type;
        if (this.type == 1) {
            // The page is changed here on the worker thread, and ExpertDetailListHandler
            // decrements it again if this fetch returns null.
            this.activity.page += 1;
        } else {
            this.activity.page = 1;
        }
        // The expert id goes in as text, and expert must already be loaded or this line throws.
        msg.obj = RemoteApi.getAskList(this.pageSize, this.activity.getApplicationContext(), 4, this.activity.page, "", new StringBuilder(String.valueOf(this.activity.expert.id)).toString(), 0L);
        // sendMessage retargets the message to listHandler, even though it was obtained from
        // expertHandler.
        this.activity.listHandler.sendMessage(msg);
    }
}
