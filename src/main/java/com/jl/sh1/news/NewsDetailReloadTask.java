/*
 * When run, fetches share info for the menu's activity, which NewsMenuListener starts only when
 * shareInfo is null. It then sends 3 so NewsDetailHandler opens the share popup, or 404 on a null
 * result.
 */
package com.jl.sh1.news;

import app.api.ShopApi;

class NewsDetailReloadTask implements Runnable {
    final NewsMenuListener menu;

    NewsDetailReloadTask(NewsMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.activity.shareInfo = ShopApi.getNewsShare(0, menu.activity.newsId);
        if (menu.activity.shareInfo != null) {
            menu.activity.handler.sendEmptyMessage(3);
        } else {
            menu.activity.handler.sendEmptyMessage(404);
        }
    }
}
