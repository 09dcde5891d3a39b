/*
 * When run, loads one page of live items and posts it to the activity's handler, using the mode as
 * the message code. Mode 1 means load more: it advances activity.page and fetches only while fewer
 * items are loaded than the total carried by the first item, and otherwise it posts a null object.
 * Any other mode restarts from page 1.
 */
package com.jl.sh1.news;

import android.os.Message;

import app.api.ShopApi;

/**
 * 直播列表翻页加载线程。
 * 完成直播信息的后台加载，加载后由Handler向页面填充。
 */
class LiveListPageLoader implements Runnable {
    private final int mode;
    private final int category;
    final LiveListActivity activity;

    LiveListPageLoader(LiveListActivity activity, int mode, int category) {
        this.activity = activity;
        this.mode = mode;
        this.category = category;
    }

    @Override
    public void run() {

        Message message = activity.handler.obtainMessage();
        message.what = mode;

        // Mode 1 reads items.get(0), so it needs a non-empty list. For example, 12 loaded of total
        // "20" fetches the next page, while 20 of 20 posts null.
        if (mode == 1 && activity.items.size() < Integer.parseInt(activity.items.get(0).total)) {
            activity.page += 1;

            message.obj = ShopApi.getNewsList(category,
                    activity.getApplicationContext(),
                    6,
                    activity.page,
                    "",
                    activity.type + "");
            activity.handler.sendMessage(message);
        } else if (mode == 1 && activity.items.size() >= Integer.parseInt(activity.items.get(0).total)) {
            message.obj = null;
            activity.handler.sendMessage(message);
        } else {
            activity.page = 1;

            message.obj = ShopApi.getNewsList(category,
                    activity.getApplicationContext(),
                    6,
                    activity.page,
                    "",
                    activity.type + "");
            activity.handler.sendMessage(message);
        }
    }
}
