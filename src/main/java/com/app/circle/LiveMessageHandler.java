/*
 * Reacts on the main thread to LiveActivity's upload and edit results. Message 0 follows an image
 * upload: on code "0" it fills detailParams for the up_livepic action and starts editTask on a new
 * thread, otherwise it hides progress and shows the server message. Message 2 follows editTask: it
 * finishes the activity after a successful "del" or flips currentLive.status after "update".
 * Message 404 hides progress and shows a toast. The progress indicator stays up from the upload
 * through the edit request.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.api.ToastUtil;
import prefs.EncryptedPreferences;

class LiveMessageHandler extends Handler {

    final LiveActivity activity;

    LiveMessageHandler(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.uploadResult.code.equals("0")) {
                    // detailParams is shared on the activity, so it is cleared before this
                    // request's fields are added.
                    if (activity.detailParams.size() > 0) {
                        activity.detailParams.clear();
                    }
                    activity.detailParams.add(new BasicNameValuePair("newsid", activity.newsId));
                    activity.detailParams.add(new BasicNameValuePair("", new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
                    // editAction is kept on the activity so case 2 can tell which action the
                    // finished editTask ran.
                    activity.editAction = "up_livepic";
                    activity.detailParams.add(new BasicNameValuePair("act", activity.editAction));
                    // The message field of a successful upload result is sent as a parameter value
                    // here.
                    activity.detailParams.add(new BasicNameValuePair("", activity.uploadResult.message));
                    // Started only after detailParams and editAction are filled, since both are
                    // shared fields on the activity.
                    new Thread(activity.editTask).start();

                } else {
                    activity.dismissProgress();
                    ToastUtil.showToast(
                            activity.getApplicationContext(),
                            activity.uploadResult.message);
                }
                break;
            case 2:
                activity.dismissProgress();
                // The toast below shows the server message whatever the code, including after
                // finish() for "del".
                if (activity.editResult.getCode() == 0) {
                    if (activity.editAction.equals("del")) {
                        activity.finish();
                    } else if (activity.editAction.equals("update")) {
                        // toggles the live status between "0" and "1"
                        if (activity.currentLive.status.equals("0")) {
                            activity.currentLive.status = "1";
                        } else {
                            activity.currentLive.status = "0";
                        }
                    }
                }
                ToastUtil.showToast(
                        activity.getApplicationContext(),
                        activity.editResult.getMessage());
                break;
            case 404:
                activity.dismissProgress();
                ToastUtil.showToast(
                        activity.getApplicationContext(),
                        "");
                break;
        }
    }
}
