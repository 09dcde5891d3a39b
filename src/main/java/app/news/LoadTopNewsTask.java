package app.news;

import app.data.RemoteApi;

/**
 * Fetches the cached items and sends message 0 to pageHandler only when at least one came back.
 */
class LoadTopNewsTask implements Runnable {
    final NewsFragment fragment;

    LoadTopNewsTask(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void run() {
        this.fragment.cachedItems = RemoteApi.getAdBanners();
        if (this.fragment.cachedItems != null && this.fragment.cachedItems.size() > 0) {
            this.fragment.pageHandler.sendEmptyMessage(0);
        }
    }
}
