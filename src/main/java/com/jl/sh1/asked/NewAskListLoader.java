/*
 * Fetches ask subclasses with getAskClasses(categoryId, pageNo) into activity.subCategories on a
 * background thread. It sends 1 when the result is non-null and 404 when it is null, and
 * NewAskHandler case 1 fills the subcategory spinner.
 */
package com.jl.sh1.asked;

import app.data.RemoteApi;

class NewAskListLoader
        implements Runnable
{
    final NewAskActivity activity;
    private final int categoryId;
    private final int pageNo;

    NewAskListLoader(NewAskActivity activity, int categoryId, int pageNo)
    {
        this.activity = activity;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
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
