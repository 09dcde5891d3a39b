/*
 * Applies search-list results on the main thread. 0 replaces items, 1 appends a page, and 404
 * shows a network error toast. The server's total is read from the first row of each result list.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import bean.SearchItem;

import java.util.List;

class ListResultHandler extends Handler {
    final ListTabFragment owner;

    ListResultHandler(ListTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.progressView.setVisibility(View.GONE);
        List<SearchItem> items_list = (List<SearchItem>) msg.obj;
        switch (msg.what) {
            case 0:
                // get(0) requires a non-empty list. A total of "0" shows the empty view and keeps
                // the earlier rows in items.
                if (items_list != null
                        && !items_list.get(0).total.equals("0")) {
                    owner.listView.onRefreshComplete();
                    owner.items.clear();
                    owner.items.addAll(items_list);
                    owner.noDataView.setVisibility(View.GONE);
                } else {
                    owner.noDataView.setVisibility(View.VISIBLE);
                }
                owner.adapter.notifyDataSetChanged();
                break;
            case 1:
                owner.listView.onRefreshComplete();
                // On an append with no rows, a toast is shown instead of the empty view. The
                // getActivity check skips the toast once the fragment is detached.
                if (items_list != null
                        && !items_list.get(0).total.equals("0")) {
                    owner.items.addAll(items_list);
                    owner.noDataView.setVisibility(View.GONE);
                } else if (owner.getActivity() != null)
                    ToastUtil.showToast(owner.getActivity(), "暂无数据！");
                owner.adapter.notifyDataSetChanged();
                break;
            case 404:
                if (owner.getActivity() != null)
                    ToastUtil.showToast(owner.getActivity(), "网络异常！");
                break;
        }
    }

}
