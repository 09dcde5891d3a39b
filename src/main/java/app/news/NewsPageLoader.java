/*
 * Loads one page of the news list on a worker thread and posts it to listHandler with msg.what set
 * to the caller's what. For what 1 it compares the loaded count with the first item's total. Below
 * the total, it raises page and fetches the next page. At or above it, it sends a null result so
 * ListHandler only finishes loading. Any other what resets page to 1 and fetches the first page.
 */
package app.news;

import android.os.Message;

import app.api.ShopApi;

class NewsPageLoader implements Runnable {
    final NewsFragment fragment;
    private final int what;
    private final int type;

    NewsPageLoader(NewsFragment newsFragment, int what, int type) {
        this.fragment = newsFragment;
        this.what = what;
        this.type = type;
    }

    @Override
    public void run() {
        Message msg = fragment.listHandler.obtainMessage();
        msg.what = what;
        // 上拉加载时，判断是否已是最后一页，最后一页不请求。
        if (what == 1
                && fragment.newsItems.size() < Integer.parseInt(fragment.newsItems.get(0).total)) {
            // 获取下一页
            fragment.page += 1;
            // The first argument is this loader's own type, while fragment.type selects which list
            // is fetched.
            msg.obj = ShopApi.getNewsList(type, fragment.getActivity(), fragment.type, fragment.page, "",
                    "");
            fragment.listHandler.sendMessage(msg);
        } else if (what == 1
                && fragment.newsItems.size() >= Integer.parseInt(fragment.newsItems.get(0).total)) {
            msg.obj = null;
            fragment.listHandler.sendMessage(msg);
        } else {
            // 获取第一页
            fragment.page = 1;
            msg.obj = ShopApi.getNewsList(type, fragment.getActivity(), fragment.type, fragment.page, "",
                    "");
            fragment.listHandler.sendMessage(msg);
        }
    }
}
