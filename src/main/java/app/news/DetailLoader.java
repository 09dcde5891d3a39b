/*
 * Fetches the focus news on a worker thread, stores it in the fragment's detail field, and sends
 * newsListHandler message 0 only when the result is non-null.
 */
package app.news;

import app.api.ShopApi;

class DetailLoader implements Runnable {
    final NewsFragment fragment;

    DetailLoader(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void run() {
        fragment.detail = ShopApi.getFocusNews();
        if (fragment.detail != null) {
            fragment.newsListHandler.sendEmptyMessage(0);
        }
    }
}
