/*
 * Reports the outcome of a share started in NewsDetailHandler with a short toast naming the
 * platform, for success, failure or cancel; the start callback does nothing.
 */
package com.jl.sh1.news;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 新闻分享结果监听器。
 */
class NewsShareResultListener implements com.umeng.socialize.UMShareListener {
    final NewsDetailActivity activity;

    NewsShareResultListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The throwable is neither shown nor logged; only the platform name appears.
        Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

        Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

}
