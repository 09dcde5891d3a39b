/*
 * Stores RemoteApi.getShakeResult() in liveMatch and posts message 1 when there is a result, or
 * 404 when it is null. The handler then shows or hides the summary text.
 */
package app.news;

import app.data.RemoteApi;

class LoadSummaryTask implements Runnable {
    final NewsFragment fragment;

    LoadSummaryTask(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void run() {
        this.fragment.liveMatch = RemoteApi.getShakeResult();
        if (this.fragment.liveMatch != null) {
            this.fragment.pageHandler.sendEmptyMessage(1);
        } else {
            this.fragment.pageHandler.sendEmptyMessage(404);
        }
    }
}
