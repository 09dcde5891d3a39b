/*
 * Fetches the banner ads for the fragment's type into bannerItems. Only when at least one comes
 * back does it send message 2, so HeaderUpdateHandler adds the banner header.
 */
package app.news;

import app.data.RemoteApi;

class LoadBannerTask implements Runnable {
    final NewsFragment fragment;

    LoadBannerTask(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void run() {
        this.fragment.bannerItems = RemoteApi.getAds(this.fragment.type);
        if (this.fragment.bannerItems != null && this.fragment.bannerItems.size() > 0) {
            this.fragment.pageHandler.sendEmptyMessage(2);
        }
    }
}
