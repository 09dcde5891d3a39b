/*
 * When run, fetches one page of comments for the activity's newsId and commentPage and keeps the
 * whole page info in commentPageInfo, whose total NewsDetailHandler reads. It posts the comment
 * list under the code given at construction. It sends code 1 when the page holds no list and 404
 * when the request returns null.
 */
package com.jl.sh1.news;

import android.os.Message;

import java.util.List;

import app.api.ShopApi;
import model.Comment;

/**
 * 新闻评论加载线程。
 * 完成新闻评论的后台加载，加载后由Handler向页面填充。
 */
class NewsCommentsLoader implements Runnable {
    final NewsDetailActivity activity;
    private final int messageWhat;

    NewsCommentsLoader(NewsDetailActivity activity, int messageWhat) {
        this.activity = activity;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        activity.commentPageInfo = ShopApi.getComments(activity.newsId, 0, activity.commentPage);

        if (activity.commentPageInfo != null) {
            if (activity.commentPageInfo.comments != null) {
                List<Comment> comments = activity.commentPageInfo.comments;
                Message msg = new Message();
                msg.obj = comments;
                msg.what = messageWhat;

                activity.handler.sendMessage(msg);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
