/*
 * Loads the campaign link with getCircleCategories(1) into activity.helpLink and sends 4. When the
 * result is null, no message is sent and the link views stay as they were.
 */
package com.jl.sh1.asked;

import app.data.RemoteApi;

class NewAskInfoLoader
        implements Runnable
{
    final NewAskActivity activity;

    NewAskInfoLoader(NewAskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.helpLink = RemoteApi.getCircleCategories(1);
        if (this.activity.helpLink != null) {
            this.activity.handler.sendEmptyMessage(4);
        }
    }
}
