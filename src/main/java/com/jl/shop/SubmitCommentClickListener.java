/*
 * Submit handler. With an empty userId it opens the login screen instead; otherwise it shows
 * progress and sends the text captured at construction through SubmitCommentRunnable.
 */
package com.jl.shop;

import android.view.View;

import app.data.CommonUtils;

class SubmitCommentClickListener implements View.OnClickListener {
    final ZTDetailActivity activity;
    private final String text;

    SubmitCommentClickListener(final ZTDetailActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (activity.userId.equals("")) {
            CommonUtils.openLogin(activity.getApplicationContext());
        } else {
            activity.showProgress("提交中...");
            new Thread(new SubmitCommentRunnable(this, text)).start();
        }
    }
}
