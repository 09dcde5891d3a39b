/*
 * Fetches ask classes for categoryId on a background thread, with 0 as the second argument, into
 * activity.categories. It sends 0 when the result is non-null and 404 when it is null, and
 * NewAskHandler case 0 fills the category spinner.
 */
package com.jl.sh1.asked;

import app.data.RemoteApi;

class NewAskCategoryLoader
        implements Runnable
{
    final NewAskActivity activity;
    private final int categoryId;

    NewAskCategoryLoader(NewAskActivity activity, int categoryId)
    {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void run()
    {
        this.activity.categories = RemoteApi.getAskClasses(this.categoryId, 0);
        if (this.activity.categories != null) {
            this.activity.handler.sendEmptyMessage(0);
        } else {
            this.activity.handler.sendEmptyMessage(404);
        }
    }
}
