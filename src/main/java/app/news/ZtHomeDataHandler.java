/*
 * Main-thread receiver for ZtHomeLoadTask results. At position 3 it uses the guestbook rows in the
 * message; at other positions it ignores msg.obj and copies from fragment.pageData.items. Message
 * 0 replaces the shown rows, message 1 appends, and 404 shows a network error toast.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import app.model.OrderItem;
import app.api.ToastUtil;

class ZtHomeDataHandler extends Handler {
	final ZtHomeFragment fragment;

	ZtHomeDataHandler(ZtHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			if (fragment.position == 3) {
				List<OrderItem> items = null;
				if (msg.obj != null)
					items = (List<OrderItem>) msg.obj;

				// An empty or null result only shows the no-data hint; the earlier rows are not
				// cleared.
				if (items != null && items.size() > 0) {
					fragment.noDataHint.setVisibility(View.GONE);
					fragment.guestbookList.clear();
					fragment.guestbookList.addAll(items);
				} else {
					fragment.noDataHint.setVisibility(View.VISIBLE);
				}

				fragment.refreshListView.onRefreshComplete();
				fragment.listAdapter.notifyDataSetChanged();
			} else {
				// pageData was assigned by the loader thread just before it sent this message, so
				// it holds the latest load's items.
				if (fragment.pageData.items != null
						&& fragment.pageData.items.size() > 0) {
					fragment.noDataView.setVisibility(View.GONE);
					fragment.items.clear();
					fragment.items.addAll(fragment.pageData.items);
				} else {
					fragment.noDataView.setVisibility(View.VISIBLE);
				}

				fragment.listView.onRefreshComplete();
				fragment.pigeonAdapter.notifyDataSetChanged();
			}

			break;
		case 1:
			// 加载更多
			if (fragment.position == 3) {
				List<OrderItem> items = (List<OrderItem>) msg.obj;

				if (items != null && items.size() > 0) {
					fragment.guestbookList.addAll(items);
				} else {
					// The guestbook list's pull-up load also ends through onRefreshComplete below,
					// so that call closes both kinds of load.
					ToastUtil.showToast(fragment.getActivity(), "已加载全部！");
				}

				fragment.refreshListView.onRefreshComplete();
				fragment.listAdapter.notifyDataSetChanged();
			} else {
				if (fragment.pageData.items != null
						&& fragment.pageData.items.size() > 0) {
					fragment.items.addAll(fragment.pageData.items);
				} else {
					ToastUtil.showToast(fragment.getActivity(), "已加载全部！");
				}

				fragment.listView.onLoadComplete();
				fragment.pigeonAdapter.notifyDataSetChanged();
			}
			break;
		case 404:
			ToastUtil.showToast(fragment.getActivity(), "网络异常！");
			break;
		}
	}
}
