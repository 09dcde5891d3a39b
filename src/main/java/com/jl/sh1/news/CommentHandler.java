/*
 * Updates CommentActivity's comment list from CommentLoader's messages after hiding the progress.
 * Any what other than 0 and 1 ends both spinners and shows a network error without changing the
 * list.
 */
package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.Comment;

import java.util.List;

/**
 * 0 shows a reloaded first page, 1 an appended page, 404 a failed load.
 */
class CommentHandler extends Handler {
    final CommentActivity activity;

    CommentHandler(CommentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        activity.dismissProgress();
        List<Comment> result = (List<Comment>) msg.obj;
        switch (msg.what) {
            case 0:
                activity.listView.onRefreshComplete();
                activity.comments.clear();
                if (result != null)
                    activity.comments.addAll(result);
                // The empty-list toast appears only on a reload, including a reload whose result
                // was null.
                if (activity.comments.size() == 0)
                    ToastUtil.showToast(activity.getApplicationContext(), "暂无评论！");
                break;
            case 1:
                activity.listView.onLoadComplete();
                // A page is appended only while fewer than page times 20 comments are held. With
                // page 2, a list of 20 takes the result, and a list of 40 drops it.
                if (result != null && activity.comments.size() < activity.page * 20)
                    activity.comments.addAll(result);
                break;
            default:
                activity.listView.onRefreshComplete();
                activity.listView.onLoadComplete();
                ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
                return;
        }
        // The page size is 20. The total comes from commentPage, which CommentLoader set before
        // sending.
        activity.listView.setResultSize(20, activity.comments.size(),
                Integer.parseInt(activity.commentPage.total));
        activity.adapter.notifyDataSetChanged();
    }
}
