package app.news;

import app.data.RemoteApi;

/**
 * Fetches the list ads into adItems and sends message 0 to pageHandler only when at least one came back.
 */
class LoadTopNewsTask implements Runnable {
    final NewsFragment fragment;

    LoadTopNewsTask(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void run() {
        this.fragment.adItems = RemoteApi.getAdBanners();
        if (this.fragment.adItems != null && this.fragment.adItems.size() > 0) {
            this.fragment.pageHandler.sendEmptyMessage(0);
        }
    }
}
