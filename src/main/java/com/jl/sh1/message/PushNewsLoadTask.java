/*
 * Fetches one page of push messages through RemoteApi and reports the result to the activity's
 * handlers. It rebuilds the activity's shared params list from its cid, scid, usid and page
 * fields. It then posts the Record to resultHandler with the what value given at construction, or
 * sends 404 to errorHandler when no record comes back.
 */
package com.jl.sh1.message;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import model.Record;

class PushNewsLoadTask implements Runnable {

    final PushNewsListActivity activity;
    private final int pageType;
    private final int messageWhat;

    PushNewsLoadTask(PushNewsListActivity activity, int keytype, int msgwhat) {
        this.activity = activity;
        this.pageType = keytype;
        this.messageWhat = msgwhat;
    }

    @Override
    public void run() {
        // params belongs to the activity and is reused on every run, so it is emptied first to
        // keep the previous request's pairs out of this one.
        if (activity.params.size() > 0) {
            activity.params.clear();
        }
        activity.params.add(new BasicNameValuePair("cid", activity.cid));
        activity.params.add(new BasicNameValuePair("scid", activity.scid));
        activity.params.add(new BasicNameValuePair("usid", activity.usid));
        activity.params.add(new BasicNameValuePair("cpage", activity.page + ""));
        Record app;
        // The boolean passed to getPushMessages is true only when cid is empty and scid is "0".
        if(activity.cid.equals("") && activity.scid.equals("0")){
        	app = RemoteApi.getPushMessages(activity.params,
					activity.getApplicationContext(), pageType,true);
        }
        else{
        	app = RemoteApi.getPushMessages(activity.params,
                activity.getApplicationContext(), pageType,false);
        }
        Message msg = new Message();
        if (app != null) {
            msg.obj = app;
            msg.what = messageWhat;
            activity.resultHandler.sendMessage(msg);
        } else {
            // What 1 is the append case in PushNewsHandler, so a failed fetch of a further page
            // steps the page counter back by one.
            if (messageWhat == 1) {
                activity.page--;
            }

            activity.errorHandler.sendEmptyMessage(404);
        }
    }
}
