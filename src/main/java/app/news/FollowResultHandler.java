/*
 * Applies the follow list's background results on the main thread, keyed by msg.what. 0 replaces
 * the list with the first page, 1 appends a further page, 2 handles a cancel-follow reply, and 404
 * reports a network failure. Every message hides the progress view first.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import model.GpDetail;

import java.util.List;

class FollowResultHandler extends Handler {
    final FollowListFragment owner;

    FollowResultHandler(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is null for messages 2 and 404, since both are sent empty, so the cast yields
        // null there.
        List<GpDetail> items_list = (List<GpDetail>) msg.obj;
        owner.progressView.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                owner.listView.onRefreshComplete();
                // A missing, empty or "0" total counts as no data. The list is then cleared and
                // the empty view shown.
                if (items_list != null
                        && owner.result.total != null
                        && !owner.result.total.equals("")
                        && !owner.result.total.equals("0")) {
                    owner.items.clear();
                    owner.items.addAll(items_list);
                    owner.noDataView.setVisibility(View.GONE);
                } else {
                    owner.items.clear();
                    owner.noDataView.setVisibility(View.VISIBLE);
                }
                owner.adapter.notifyDataSetChanged();
                break;
            case 1:
                owner.listView.onRefreshComplete();
                if (items_list != null)
                    owner.items.addAll(items_list);
                owner.adapter.notifyDataSetChanged();
                break;
            case 2:
                // Code "0" means the cancel succeeded. Any other code shows the server's message
                // as it is.
                if (owner.cancelResult.code.equals("0")) {
                    // selectedIndex counts the pull-to-refresh header rows, so the header count is
                    // subtracted to get the index into items. For example, with one header, a long
                    // press at position 3 removes items[2].
                    owner.items.remove(owner.selectedIndex - owner.listView.getRefreshableView().getHeaderViewsCount());
                    owner.adapter.notifyDataSetChanged();
                    ToastUtil.showToast(owner.getActivity(), "取消成功！");

                } else
                    ToastUtil.showToast(owner.getActivity(),
                            owner.cancelResult.message);
                break;
            case 404:
                // Stops the refresh indicator so a failed pull does not keep spinning.
                owner.listView.onRefreshComplete();
                ToastUtil.showToast(owner.getActivity(), "网络异常！");
                break;
        }
    }
}
