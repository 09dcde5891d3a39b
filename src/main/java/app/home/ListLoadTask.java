/*
 * Fetches one page of gallery products on a worker thread, using the fragment's loadFlag as the
 * page number. On success the results go into recommendList and message 1 is posted; a null result
 * posts 403 instead.
 */
package app.home;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import app.model.PigeonItem;

class ListLoadTask implements Runnable {
    ListLoadTask(ZtHomeFragment fragment) {
        this.fragment = fragment;
    }

    final ZtHomeFragment fragment;

    @Override
    public void run() {
        if (this.fragment.requestParams.size() > 0) this.fragment.requestParams.clear();
        this.fragment.requestParams.add(new BasicNameValuePair("cpage", ""
                + this.fragment.loadFlag));
        List<PigeonItem> pigeons = RemoteApi.getGalleryProducts("price_pigeon.asp?", this.fragment.activity, 1,
                this.fragment.loadFlag);
        if (pigeons != null) {
            // Appends to the rows already in the list rather than replacing them.
            this.fragment.recommendList.addAll(pigeons);
            this.fragment.refreshHandler.sendEmptyMessage(1);
        } else {
            this.fragment.refreshHandler.sendEmptyMessage(403);
        }
    }
}
