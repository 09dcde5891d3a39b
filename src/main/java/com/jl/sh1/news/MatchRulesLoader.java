/*
 * When run, fetches a page of rules with ShopApi.getNewsByType and posts it for MatchRulesHandler,
 * using the mode as the message code. The constructor's what value is passed to getNewsByType as
 * its first argument and is not the message code.
 */
package com.jl.sh1.news;

import android.os.Message;

import app.api.ShopApi;

/**
 * 赛事规则加载线程。
 * 完成赛事规则信息的后台加载，加载后由Handler向页面填充。
 */
class MatchRulesLoader implements Runnable {
    private final int mode;
    private final int what;
    final XHMatchRulesActivity activity;

    MatchRulesLoader(XHMatchRulesActivity activity, int mode, int what) {
        this.activity = activity;
        this.mode = mode;
        this.what = what;
    }

    @Override
    public void run() {
        Message msg = activity.handler.obtainMessage();
        msg.what = mode;

        // Load-more continues only while page is below 10 and fewer rules are loaded than the
        // first rule's total, so page 10 is the last one fetched. Otherwise a null object ends the
        // load.
        if (mode == 1 && activity.page < 10 && activity.rules.size() < Integer.parseInt(activity.rules.get(0).total)) {
            activity.page += 1;

            msg.obj = ShopApi.getNewsByType(what,
                    activity,
                    activity.from,
                    activity.page,
                    activity.type);
            activity.handler.sendMessage(msg);
        } else if (mode == 1) {
            msg.obj = null;
            activity.handler.sendMessage(msg);
        } else {
            activity.page = 1;
            msg.obj = ShopApi.getNewsByType(what,
                    activity,
                    activity.from,
                    activity.page,
                    activity.type);
            activity.handler.sendMessage(msg);
        }
    }
}
