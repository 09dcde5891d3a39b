/*
 * A worker Runnable loads orders through ShopApi.getRaceOrders. It passes the stored USERID, the
 * fragment's pageIndex and sortType, and the requestType. The result goes to the fragment's
 * handler as obj, with what set to loadType.
 */
package app.news;

import android.os.Message;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class OrderLoadTask
        implements Runnable {
    private final int loadType;
    private final int requestType;
    final OrderListFragment fragment;

    OrderLoadTask(OrderListFragment orderListFragment, int loadType, int requestType) {
        this.fragment = orderListFragment;
        this.loadType = loadType;
        this.requestType = requestType;
    }

    public void run() {
        Message obtainMessage = this.fragment.handler.obtainMessage();
        obtainMessage.what = this.loadType;
        // 加载更多最多到第10页
        if (this.loadType == 1 && this.fragment.pageIndex < 10) {
            this.fragment.pageIndex++;
            // USERID is parsed as an int, so an empty or non-numeric stored value throws
            // NumberFormatException on this worker thread.
            obtainMessage.obj = ShopApi.getRaceOrders(Integer.parseInt(new EncryptedPreferences(this.fragment.activity).getString("USERID", "")), this.fragment.pageIndex, this.fragment.sortType, this.fragment.getActivity(), this.requestType);
            this.fragment.handler.sendMessage(obtainMessage);
        } else       if (this.loadType == 1 && this.fragment.pageIndex >= 10) {
             obtainMessage.obj = null;
            this.fragment.handler.sendMessage(obtainMessage);
        } else {
           // Any loadType other than 1 restarts at page 1, and the handler replaces the list.
           this.fragment.pageIndex = 1;
            obtainMessage.obj = ShopApi.getRaceOrders(Integer.parseInt(new EncryptedPreferences(this.fragment.activity).getString("USERID", "")), this.fragment.pageIndex, this.fragment.sortType, this.fragment.getActivity(), this.requestType);
            this.fragment.handler.sendMessage(obtainMessage);
        }
    }
}
