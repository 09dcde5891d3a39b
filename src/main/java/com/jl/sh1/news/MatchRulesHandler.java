package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.NewsItem;

/**
 * 赛事规则页面的列表处理消息类。
 * 页面数据加载完成后，在这里处理消息，进行页面刷新。
 */
class MatchRulesHandler extends Handler {
    final XHMatchRulesActivity activity;

    MatchRulesHandler(XHMatchRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        List<NewsItem> rules = (List<NewsItem>) msg.obj;
        switch (msg.what) {
            // A refresh clears rules even when the load failed, so a failed refresh leaves an
            // empty list.
            case 0:
                activity.progressView.setVisibility(View.GONE);
                activity.listView.stopRefresh();
                activity.rules.clear();
                if (rules != null) {
                    activity.rules.addAll(rules);
                }
                break;
            // A failed append leaves the list as it was.
            case 1:
                activity.listView.stopLoadMore();
                if (rules != null) {
                    activity.rules.addAll(rules);
                }
                break;
        }

        // The total comes from the first rule's totalCount. Pages here hold 10 items.
        int totalNewsNum = 0;
        if (activity.rules.size() == 0) {
            totalNewsNum = 0;
        } else {
            totalNewsNum = Integer.parseInt(activity.rules.get(0).total);
        }
        activity.listView.setResultSize(10, activity.rules.size(), totalNewsNum);
        activity.adapter.setItems(activity.rules);
    }
}
