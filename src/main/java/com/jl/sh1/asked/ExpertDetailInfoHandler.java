/*
 * Runs on the handler's thread and receives ExpertDetailLoader's result: 0 after a non-null
 * expert, 404 after a failed fetch. Each message first dismisses the progress dialog. On 0 it
 * fills the header views from activity.expert and then requests the expert's question list.
 */
package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.jl.shop.R;

import app.api.ToastUtil;
import image.ImageLoader;
import app.net.CacheManager;

class ExpertDetailInfoHandler
        extends Handler
{
    final ExpertDetailActivity activity;

    ExpertDetailInfoHandler(ExpertDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        this.activity.dismissProgress();
        switch (msg.what)
        {
            default:
                break;
            case 404:
                ToastUtil.showToast(this.activity.getApplicationContext(), "网络异常！");
                break;
            case 0:
                // The expert is non-null here because the loader sends 0 only after storing a
                // non-null expert.
                this.activity.titleView.setText(this.activity.expert.name.trim());
                this.activity.introduceView.setText(Html.fromHtml(this.activity.expert.introduction));
                this.activity.nameView.setText(this.activity.expert.name);
                SpannableString priceText = new SpannableString("询问价格：" + this.activity.expert.price + "元");
                // The first five characters are the price label and get one style, and the rest
                // (the price and the currency character) gets the other. For example, price 20
                // gives the string label + "20" + unit. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                priceText.setSpan(new TextAppearanceSpan(this.activity, R.style.expert_text1), 0, 5, 33);
                priceText.setSpan(new TextAppearanceSpan(this.activity, R.style.expert_text2), 5, priceText.length(), 33);
                this.activity.priceView.setText(priceText, TextView.BufferType.SPANNABLE);

                ImageLoader.with(this.activity).load(this.activity.expert.headImage).placeholder(R.drawable.tx1_120).error(R.drawable.tx1_120).into(this.activity.headImage);

                this.activity.cache = CacheManager.getInstance(this.activity.getApplicationContext());
                // The cache key joins the literal, the page and the expert id with no separator,
                // so page 1 and id 25 give "getAskList4125". When that key is cached, loadAsks(0,
                // 0) runs first, and loadAsks(0, 1) runs in either case.
                if ((this.activity.cache != null) && (this.activity.cache.get("getAskList4" + this.activity.page + this.activity.expert.id) != null)) {
                    this.activity.loadAsks(0, 0);
                }
                this.activity.loadAsks(0, 1);
        }
    }
}
