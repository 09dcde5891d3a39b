/*
 * Uploads PublishActivity.files in one batch on a worker thread and stores the result in
 * uploadResult. It sends uiHandler message 3 to continue publishing, or 404 when there is no
 * result.
 */
package com.app.circle;

import app.net.Uploader;

class PublishUploadTask implements Runnable {

    final PublishActivity activity;

    PublishUploadTask(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.uploadResult = Uploader.postImageBatch(
                "http://pic5.photos.example/news/upfile_circle.asp?",
                null, activity.files);
        } catch (Exception e) {
            // If the upload throws, the assignment is skipped, so the check below sees whatever
            // uploadResult held before.
            e.printStackTrace();
        }

        if (activity.uploadResult != null) {
            activity.uiHandler.sendEmptyMessage(3);
        } else {
            activity.uiHandler.sendEmptyMessage(404);
        }

    }
}
