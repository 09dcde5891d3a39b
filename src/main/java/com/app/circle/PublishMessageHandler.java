/*
 * Drives PublishActivity's publishing steps on the main thread from the messages its worker tasks
 * send. Message 3 follows PublishUploadTask: it joins image urls into imageUrls and starts
 * editNewsTask when flag is 7 or addNewsTask otherwise. Message 1 handles the add or edit result,
 * closing the ActivityStack screens, clearing SelectedImages and finishing on code "0". Message 0
 * handles a posted comment and returns RESULT_OK on success. Message 2 shows or hides the category
 * banner from helpInfo, and 404 reports a failed request.
 */
package com.app.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import app.api.ToastUtil;
import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.SelectedImages;

class PublishMessageHandler extends Handler {

    final PublishActivity activity;

    PublishMessageHandler(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        List<String> uploadedUrls = null;
        switch (msg.what) {
            case 0:
                activity.dismissProgressDialog();
                // commentResult is set here, since PublishCommentTask sends 0 only when it
                // received a result.
                if (activity.commentResult.getCode() == 0) {
                    Intent intent = new Intent();
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                // Made clickable again whether or not the post succeeded, and the server message
                // is shown either way.
                activity.titleRight.setClickable(true);
                ToastUtil.showToast(
                    activity.getApplicationContext(),
                    activity.commentResult.getMessage());
                break;
            case 1:
                activity.dismissProgressDialog();
                // newsResult comes from either PublishAddNewsTask or PublishEditNewsTask, both of
                // which send 1 only when it is non-null.
                if (activity.newsResult.code.equals("0")) {
                    for (int i = 0; i < ActivityStack.activities.size(); i++) {
                        if (null != ActivityStack.activities.get(i)) {
                            ActivityStack.activities.get(i).finish();
                        }
                    }
                    if (SelectedImages.images.size() > 0) {
                        SelectedImages.count = 0;
                        SelectedImages.images.clear();
                    }
                    activity.finish();
                }
                activity.titleRight.setClickable(true);
                ToastUtil.showToast(
                    activity.getApplicationContext(),
                    activity.newsResult.message);
                break;
            case 2:
                // Flag 2 is the reply mode set by LiveItemMenuClickListener, so replies and flag 1
                // never touch the banner.
                if (activity.flag == 1 || activity.flag == 2) return;
                // The banner shows only for helpInfo.flag 1 with a status other than 2; e.g. flag
                // 1 with status 0 shows the title, and flag 1 with status 2 hides it.
                if (activity.helpInfo.flag == 1 && activity.helpInfo.status != 2) {
                    activity.closeActionIcon.setVisibility(View.VISIBLE);
                    activity.closeActionText.setVisibility(View.VISIBLE);
                    activity.closeActionText.setText(activity.helpInfo.title);
                } else {
                    activity.closeActionIcon.setVisibility(View.GONE);
                    activity.closeActionText.setVisibility(View.GONE);
                }
                break;
            case 3: {
                // joins already-remote image paths and freshly uploaded urls with ';'
                StringBuffer buffer = new StringBuffer();
                if (SelectedImages.images.size() > 0) {
                    for (int j = 0; j < SelectedImages.images.size(); j++) {
                        // Local paths are skipped here; newly uploaded files are added from
                        // uploadResult.urls below.
                        if (SelectedImages.images.get(j).path.startsWith("http")) {
                            // Example: remote paths a and b plus uploaded url c give "a;b;c", and
                            // with none of them imageUrls becomes empty.
                            if (buffer.length() == 0) {
                                buffer.append(SelectedImages.images.get(j).path);
                            } else {
                                buffer.append(";" + SelectedImages.images.get(j).path);
                            }
                        }
                    }
                }
                // When uploadResult is null or its code is not "0", publishing still goes ahead
                // with only the remote paths already in buffer.
                if (activity.uploadResult != null && activity.uploadResult.code.equals("0")) {
                    uploadedUrls = activity.uploadResult.urls;
                    if (uploadedUrls != null) {
                        for (int j = 0; j < uploadedUrls.size(); j++) {
                            if (buffer.length() == 0) {
                                buffer.append(uploadedUrls.get(j));
                            } else {
                                buffer.append(";" + uploadedUrls.get(j));
                            }
                        }
                    }
                    // Set before the thread starts, because the add and edit tasks read imageUrls
                    // from the activity.
                    activity.imageUrls = buffer.toString();
                    if (activity.flag == 7) {
                        new Thread(activity.editNewsTask).start();
                    } else {
                        new Thread(activity.addNewsTask).start();
                    }

                } else {
                    activity.imageUrls = buffer.toString();
                    if (activity.flag == 7) {
                        new Thread(activity.editNewsTask).start();
                    } else {
                        new Thread(activity.addNewsTask).start();
                    }
                }
                break;
            }
            case 404:
                // Message 404 comes from any of the request tasks when their call returned null.
                activity.dismissProgressDialog();
                activity.titleRight.setClickable(true);
                ToastUtil.showToast(
                    activity.getApplicationContext(),
                    "");
                break;
        }
    }
}
