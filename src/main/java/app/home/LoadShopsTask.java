package app.home;

import android.os.Message;

import java.util.List;

import app.api.ShopApi;
import bean.ShopItem;

/**
 * Loads one page of halls for the chosen province and city; page 1 replaces the list (message 0),
 * later pages are appended (message 3).
 */
class LoadShopsTask implements Runnable {
    final ShopListFragment fragment;
    private final int page;

    LoadShopsTask(ShopListFragment fragment, int page, int start, int flag) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        List<ShopItem> items = ShopApi.getZtShops(page, fragment.provinceCode, fragment.cityCode,
                fragment.activity, ShopApi.MODE_NETWORK);
        Message msg = fragment.listHandler.obtainMessage(items == null ? 404 : page == 1 ? 0 : 3, items);
        fragment.listHandler.sendMessage(msg);
    }
}
