package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.ApiResult;

/**
 * Answers a comment post: 5 an empty comment, 6 the server's answer (status 0 is success), 404 a
 * failed post. The send button becomes clickable again in every case.
 */
class ShareHandler extends Handler {
    final ImagesActivity activity;

    ShareHandler(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.sendButton.setClickable(true);
        activity.dismissProgress();
        switch (msg.what) {
            case 5:
                ToastUtil.showToast(activity.getApplicationContext(), "请输入评论内容");
                break;
            case 6:
                ApiResult result = (ApiResult) msg.obj;
                if (result.getStatus() == 0) {
                    activity.commentEdit.setText("");
                    ToastUtil.showToast(activity.getApplicationContext(), "评论成功");
                } else {
                    ToastUtil.showToast(activity.getApplicationContext(), result.getMessage());
                }
                break;
            default:
                ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
                break;
        }
    }
}
