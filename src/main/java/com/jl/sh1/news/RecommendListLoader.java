/*
 * When run, fetches one page of recommend items and posts the list, possibly null, under the given
 * code for RecommendHandler.
 */
package com.jl.sh1.news;

import android.os.Message;

import java.util.List;

import app.api.ShopApi;
import model.NewsItem;

/**
 * 推荐列表信息加载。
 * 完成列表信息的后台加载，加载后由Handler向页面填充。
 */
class RecommendListLoader implements Runnable {
    private final int what;
    private final int mode;
    final RecommondActivity activity;

    RecommendListLoader(RecommondActivity activity, int hotDay, int what) {
        this.activity = activity;
        mode = hotDay;
        this.what = what;
    }

    @Override
    public void run() {
        // The hotDay value is passed as getNewsList's first argument, and activity.page is read as
        // it stands and never changed here.
        List<NewsItem> newsItems = ShopApi.getNewsList(mode, activity,
                0, activity.page, "", activity.about);

        Message message = activity.handler.obtainMessage();
        message.what = what;
        message.obj = newsItems;

        activity.handler.sendMessage(message);
    }
}
