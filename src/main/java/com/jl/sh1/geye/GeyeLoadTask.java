/*
 * Loads one page of products on a worker thread and reports to the activity's handler. The
 * caller's messageWhat decides whether GeyeActionHandler replaces (0) or appends (1) the list. A
 * response with a code other than "0" posts 403; a null response or a FileNotFoundException posts
 * 404.
 */
package com.jl.sh1.geye;

import android.os.Message;

import app.data.RemoteApi;

import bean.ProductItem;

import java.io.FileNotFoundException;
import java.util.List;

class GeyeLoadTask implements Runnable {
    private final int page;
    private final int messageWhat;
    final GeyeActionActivity activity;

    GeyeLoadTask(GeyeActionActivity activity, int page, int messageWhat) {
        this.activity = activity;
        this.page = page;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        try {
            // The result goes into activity.pageInfo before any message is posted, because the
            // handler's 403 case reads pageInfo.message.
            activity.pageInfo = RemoteApi.loadProducts(activity.requestParams, 6, page, activity, "", "", "",
                    "");
            if (activity.pageInfo != null) {
                if (activity.pageInfo.code.equals("0")) {
                    List<ProductItem> items = activity.pageInfo.items;
                    Message message = new Message();
                    // The page's items travel in obj, and the what code decides replace or append.
                    message.obj = items;
                    message.what = messageWhat;
                    activity.handler.sendMessage(message);
                } else
                    activity.handler.sendEmptyMessage(403);
            } else
                activity.handler.sendEmptyMessage(404);
        } catch (FileNotFoundException e) {
            // On FileNotFoundException 404 is posted, so the handler still gets an error.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(404);
        }
    }
}
