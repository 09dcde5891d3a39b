/*
 * Loads the home page data for the given id on a worker thread and stores it in homeData. It then
 * posts 0 to refreshHandler on success, or 404 when the fetch returns null.
 */
package app.home;

import app.data.RemoteApi;

class DataLoadTask implements Runnable {
    DataLoadTask(ZtHomeFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    final ZtHomeFragment fragment;
    private final int id;

    @Override
    public void run() {
        this.fragment.homeData= RemoteApi.getGalleryInfo(this.fragment.activity,id);
        if (this.fragment.homeData != null) this.fragment.refreshHandler.sendEmptyMessage(0);
        else this.fragment.refreshHandler.sendEmptyMessage(404);
    }
}
