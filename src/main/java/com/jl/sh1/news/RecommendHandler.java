package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.NewsItem;

/**
 * 推荐列表页面的消息处理类。
 * 页面数据加载完成后，在这里处理消息，进行页面刷新。
 */
class RecommendHandler extends Handler {
    final RecommondActivity activity;

    RecommendHandler(RecommondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressLayout.setVisibility(View.GONE);

        // A null obj means the load failed, and the list is left unchanged.
        List<NewsItem> newsItems = (List<NewsItem>) msg.obj;
        switch (msg.what) {
            case 0:
                activity.listView.stopRefresh();
                if (newsItems != null) {
                    activity.newsList.clear();
                    activity.newsList.addAll(newsItems);
                }
                break;
            case 1:
                activity.listView.stopLoadMore();
                if (newsItems != null) {
                    activity.newsList.addAll(newsItems);
                } else {
                    // A failed next-page load rolls page back, so the same page is requested
                    // next time.
                    activity.page = activity.page - 1;
                }
                break;
        }

        // The total comes from the first item's totalCount. Pages here hold 10 items.
        int totalNewsNum = 0;
        if (activity.newsList.size() == 0) {
            totalNewsNum = 0;
        } else {
            totalNewsNum = Integer.parseInt(activity.newsList.get(0).total);
        }

        activity.listView.setResultSize(10, activity.newsList.size(), totalNewsNum);
        activity.adapter.setItems(activity.newsList);
    }
}
