/*
 * A background runnable that fetches one page of experts in categoryId. With type 1 it moves to
 * the next page; with any other type it restarts at page 1. It posts the result, which may be
 * null, to the activity's handler with what set to the type.
 */
package com.jl.sh1.asked;

import android.os.Message;

import app.data.RemoteApi;

class ExpertListLoader
        implements Runnable
{
    final ExepertListActivity activity;
    private final int categoryId;
    private final int type;

    ExpertListLoader(ExepertListActivity activity, int type, int categoryId)
    {
        this.activity = activity;
        this.type = type;
        this.categoryId = categoryId;
    }

    @Override
    public void run()
    {
        Message msg = this.activity.handler.obtainMessage();
        msg.what = this.type;
        if (this.type == 1) {
            this.activity.page += 1;
        } else {
            this.activity.page = 1;
        }
        // Asks for 20 experts per page and passes an empty string as the last argument.
        msg.obj = RemoteApi.getExpertList(this.categoryId,
                this.activity.getApplicationContext(),
                this.activity.page, 20, "");
        this.activity.handler.sendMessage(msg);
    }
}
