/*
 * Publishes the post through ShopApi.publishPost with the title, body, board id, user id, device
 * info and hasFile flag. A result of "1" sends message 1, and anything else sends 2.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.ToastUtil;

class PostSubmitRunnable implements Runnable {
	final NewPostActivity activity;

    PostSubmitRunnable(NewPostActivity newPostActivity) {
        activity = newPostActivity;
    }

    @Override
    public void run() {
        // The body sent is the trimmed content plus the upload response with newlines removed. The
        // length argument counts only the content's bytes in the default charset, so "abc" sends
        // "3".
        if (ShopApi.publishPost(0, activity.titleEdit
                .getText().toString().trim(), activity.selectedTypeId + "",
                activity.forumId, activity.contentEdit.getText()
                        .toString().trim()
                        + activity.uploadResult.replace("\n", ""),
                activity.contentEdit.getText().toString().trim()
                        .getBytes().length
                        + "", ToastUtil.getDeviceInfo(),
                activity.hasFile, 0, 2).equals("1")) {
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
