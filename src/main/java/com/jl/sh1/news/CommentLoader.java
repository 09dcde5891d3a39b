package com.jl.sh1.news;

import android.os.Message;

import app.api.ShopApi;

/**
 * Loads one page of the article's comments off the main thread. Mode 0 replaces the list, any
 * other mode appends; a failed load sends 404.
 */
class CommentLoader implements Runnable {
    final CommentActivity activity;
    private final int mode;

    CommentLoader(CommentActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.commentPage = ShopApi.getComments(activity.newsId, 0, activity.page);
        if (activity.commentPage == null) {
            activity.handler.sendEmptyMessage(404);
            return;
        }
        Message msg = activity.handler.obtainMessage(mode == 0 ? 0 : 1, activity.commentPage.comments);
        activity.handler.sendMessage(msg);
    }
}
