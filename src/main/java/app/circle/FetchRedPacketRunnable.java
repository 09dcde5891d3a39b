/*
 * Worker-thread task for CircleExploreFragment. It asks RemoteApi for the red-packet value and
 * stores it in the fragment's mPage, then posts that value as the message code to the fragment's
 * handler.
 */
package app.circle;

import app.data.RemoteApi;

class FetchRedPacketRunnable implements Runnable {
    final CircleExploreFragment mExplore;

    FetchRedPacketRunnable(CircleExploreFragment explore) {
        this.mExplore = explore;
    }

    @Override
    public void run() {
        String _url = RemoteApi.getRedPacketUrl();
        // A null result or one that is not all digits becomes 1, the code RedPacketHandler uses to
        // hide the row.
        if (_url == null || !_url.matches("[0-9]+")) {
            this.mExplore.mPage = 1;
        } else {
            this.mExplore.mPage = Integer.parseInt(_url);
        }
        this.mExplore.mHandler.sendEmptyMessage(this.mExplore.mPage);
    }
}
