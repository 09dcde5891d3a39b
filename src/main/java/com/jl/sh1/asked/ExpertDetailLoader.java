/*
 * Fetches the expert for activity.expertId on a background thread and stores it in activity.expert
 * before signalling expertHandler. It sends 0 when the expert is non-null and 404 when it is null.
 */
package com.jl.sh1.asked;

import app.data.RemoteApi;

class ExpertDetailLoader
        implements Runnable
{
    final ExpertDetailActivity activity;

    ExpertDetailLoader(ExpertDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.expert = RemoteApi.getExpertDetail(this.activity.expertId);
        if (this.activity.expert != null) {
            this.activity.expertHandler.sendEmptyMessage(0);
        } else {
            this.activity.expertHandler.sendEmptyMessage(404);
        }
    }
}
