/*
 * Fills the system-message detail screen after SystemMessagesLoadTask has stored the fetched
 * detail on the activity. Message 0 writes the title, HTML body, admin name and send time into the
 * views. It also replaces each link span in the body with the activity's own LinkSpan. Message 404
 * only shows a toast.
 */
package com.jl.sh1.message;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;

import app.api.ToastUtil;

class SystemMessagesHandler extends Handler {

    final SystemMessagesActivity activity;

    SystemMessagesHandler(SystemMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.loadingView.setVisibility(View.GONE);
            activity.titleText.setText(activity.detail.title);
            activity.contentText.setText(Html.fromHtml(activity.detail.message));
            // The link movement method lets the TextView pass taps on its spans to their click
            // handlers.
            activity.contentText.setMovementMethod(LinkMovementMethod.getInstance());
         // 对TextView中的超链接做处理
            CharSequence text = activity.contentText.getText();
            // URL spans are read from the current text, then a SpannableStringBuilder copy is
            // stripped of every span and each URL's range is covered again by a LinkSpan carrying
            // the same URL. Any other spans produced by fromHtml, such as styling, do not survive
            // the copy.
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) activity.contentText.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();// should clear old spans
                for (URLSpan url : urls) {
                    SystemMessagesActivity.LinkSpan myURLSpan = activity.new LinkSpan(url.getURL());
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                activity.contentText.setText(style);
            }
            // timeText receives adminName and sourceText receives sendTime.
            activity.timeText.setText(activity.detail.adminName);
            activity.sourceText.setText(activity.detail.sendTime);
            // The extra layout is made visible for any tp other than "0". Otherwise its layout
            // visibility is left unchanged.
            if(!activity.detail.tp.equals("0")){
            	activity.extraLayout.setVisibility(View.VISIBLE);
            }
            break;
        case 404:
            ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
            break;
        }
    }

}
