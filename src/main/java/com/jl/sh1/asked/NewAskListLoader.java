package com.jl.sh1.asked;

import app.data.RemoteApi;

/**
 * Same as the category loader, but passes pageNo, stores into subCategories and posts 1.
 */
class NewAskListLoader
        implements Runnable
{
    final NewAskActivity activity;
    private final int categoryId;
    private final int pageNo;

    NewAskListLoader(NewAskActivity paramNewAskActivity, int paramInt1, int paramInt2)
    {
        this.activity = paramNewAskActivity;
        this.categoryId = paramInt1;
        this.pageNo = paramInt2;
    }

    @Override
    public void run()
    {
        this.activity.subCategories = RemoteApi.getAskClasses(this.categoryId, this.pageNo);
        if (this.activity.subCategories != null) {
            this.activity.handler.sendEmptyMessage(1);
        } else {
            this.activity.handler.sendEmptyMessage(404);
        }
    }
}
