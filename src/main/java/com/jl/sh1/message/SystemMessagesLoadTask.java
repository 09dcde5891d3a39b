/*
 * Fetches the push detail for the activity's id and stores it on the activity, then signals the
 * activity's handler with 0 when it is non-null or 404 when it is null.
 */
package com.jl.sh1.message;

import app.data.RemoteApi;

class SystemMessagesLoadTask implements Runnable {

    final SystemMessagesActivity activity;

    SystemMessagesLoadTask(SystemMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	activity.detail = RemoteApi.getPushDetail(activity.id);
         if (activity.detail != null) {
             activity.handler.sendEmptyMessage(0);
         } else {
             activity.handler.sendEmptyMessage(404);
         }
    }
}
