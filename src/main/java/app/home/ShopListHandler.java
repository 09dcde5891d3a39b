/*
 * Applies shop list loads on the main thread, and every message hides the progress bar and clears
 * loading. Code 0 replaces shops and resets page to 1, while code 3 appends another page. Both end
 * the pull-to-refresh and post code 2, which refreshes the adapter. When more than ten shops are
 * listed, code 2 first moves the list one row down.
 */
package app.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import bean.ShopItem;

import java.util.List;

class ShopListHandler extends Handler {
    final ShopListFragment owner;

    ShopListHandler(ShopListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.progressLayout.setVisibility(View.GONE);
        owner.loading = false;
        // obj is read only by codes 0 and 3.
        List<ShopItem> data = (List<ShopItem>) msg.obj;

        switch (msg.what) {
            case 0:
                // A null list leaves the current shops in place, but the page still resets.
                if (data != null) {
                    owner.shops.clear();
                    owner.shops.addAll(data);
                }
                owner.page = 1;
                owner.listView.onRefreshComplete();
                owner.listHandler.sendEmptyMessage(2);
                break;
            case 2:
                if (owner.shops.size() > 10) {
                    int index = owner.listView.getRefreshableView().getFirstVisiblePosition();
                    owner.listView.getRefreshableView().setSelection(index + 1);
                }
                owner.listAdapter.notifyDataSetChanged();
                break;
            case 3:
                owner.listView.onRefreshComplete();
                if (data != null) {
                    owner.shops.addAll(data);
                }
                owner.listHandler.sendEmptyMessage(2);
                break;

            case 404:
                owner.hideProgress();
                ToastUtil.showToast(owner.activity, "");
                break;

        }
    }
}
