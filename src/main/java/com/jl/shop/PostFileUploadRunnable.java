/*
 * Uploads the files queued in activity.tempFiles to the forum post-file endpoint, with the user id
 * and board id in the query. The server text is stored in activity.uploadResult. Message 3 then
 * starts post submission, and message 404 reports a failure.
 */
package com.jl.shop;

import app.net.Uploader;

class PostFileUploadRunnable implements Runnable {
	final NewPostActivity activity;

    PostFileUploadRunnable(NewPostActivity newPostActivity) {
        activity = newPostActivity;
    }

    @Override
    public void run() {
        try {
            activity.uploadResult = Uploader
                    .postForResultText(
                            "http://bbs.shop.example/3g/bbs_postfile.asp?PostUserid="
                                    + activity.forumId
                                    + "&BoardID="
                                    + activity.selectedTypeId,
                            null, activity.tempFiles);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty response counts as failure; any other text is later added to the post body by
        // PostSubmitRunnable.
        if (!activity.uploadResult.equals("")) {
            activity.handler.sendEmptyMessage(3);
        } else {
            activity.handler.sendEmptyMessage(404);
        }
    }
}
