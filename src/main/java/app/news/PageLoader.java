/*
 * Background task for one search-list request. It calls ShopApi.getSearchList with the fragment's
 * tid, id, type and current page, plus the page value given here. It posts the rows to listHandler
 * under the chosen what, or 404 when the call returns null.
 */
package app.news;

import android.os.Message;

import app.api.ShopApi;
import bean.SearchItem;

import java.util.List;

class PageLoader implements Runnable {
    final ListTabFragment owner;
    private final int page;
    private final int what;

    PageLoader(ListTabFragment owner, int page, int what) {
        this.owner = owner;
        this.page = page;
        this.what = what;
    }

    @Override
    public void run() {
        // owner.page is read when the thread runs, not when the loader is built, so an increment
        // made just before loadList is seen.
        List<SearchItem> items = ShopApi.getSearchList(
                owner.tid, owner.id, owner.type, owner.page, "",
                owner.getActivity(), page);
        Message msg;
        if (items != null) {
            msg = new Message();
            msg.obj = items;
            msg.what = what;
            owner.listHandler.sendMessage(msg);
        } else {
            owner.listHandler.sendEmptyMessage(404);
        }
    }

}
