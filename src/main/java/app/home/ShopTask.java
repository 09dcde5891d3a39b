package app.home;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/** Asks whether the signed-in member already has a hall (message 0 with the answer's code). */
class ShopTask implements Runnable {
    final ShopListFragment fragment;

    ShopTask(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.params.clear();
        fragment.params.add(new BasicNameValuePair("usname", fragment.userName));
        int code = RemoteApi.isShopOpening(fragment.params);
        fragment.shopHandler.obtainMessage(0, code, 0).sendToTarget();
    }
}
