/*
 * Posts activity.requestParams to the ask-add endpoint on a background thread and stores the
 * status in submitResult. It sends 2 when the status is non-null and 404 when it is null.
 * NewAskHandler case 2 then reads its code and message.
 */
package com.jl.sh1.asked;

import app.data.RemoteApi;

class NewAskSubmitRunnable
        implements Runnable
{
    final NewAskActivity activity;

    NewAskSubmitRunnable(NewAskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // requestParams is read as it stands, so the upfile fields added in NewAskHandler case 3
        // must already be in it.
        this.activity.submitResult = RemoteApi.requestStatus("http://service.example/app/ask_add.asp?", this.activity.requestParams);
        if (this.activity.submitResult != null) {
            this.activity.handler.sendEmptyMessage(2);
        } else {
            this.activity.handler.sendEmptyMessage(404);
        }
    }
}
