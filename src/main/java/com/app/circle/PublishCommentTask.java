/*
 * Posts a reply comment from PublishActivity on a worker thread. It fills the shared params list
 * with the user id, the replied-to user and comment ids, the news id from forwardId, the text and
 * a SignUtil signature. The result goes to commentResult, and uiHandler gets message 0 on a result
 * or 404 on null.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

class PublishCommentTask implements Runnable {

    final PublishActivity activity;

    PublishCommentTask(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // params is shared across the activity's tasks, so it is emptied before this request is
        // built.
        if (activity.params.size() > 0) {
            activity.params.clear();
        }
        activity.params.add(new BasicNameValuePair("", activity.userId));
        activity.params.add(new BasicNameValuePair("replayUserid", activity.replyUserId));
        activity.params.add(new BasicNameValuePair("content", activity.contentEdit.getText().toString().replace("", "[")));
        activity.params.add(new BasicNameValuePair("newsid", activity.forwardId));
        activity.params.add(new BasicNameValuePair("replayid", activity.replyId));
        // Adding "" turns the user id into a string before it is signed.
        activity.params.add(new BasicNameValuePair("", SignUtil.sign(activity.userId + "")));
        activity.commentResult = RemoteApi.requestStatus("http://news.site.example/gyq/circle/circle_addcomments.asp?", activity.params);
        if (activity.commentResult != null) {
            activity.uiHandler.sendEmptyMessage(0);
        } else {
            activity.uiHandler.sendEmptyMessage(404);
        }
    }
}
