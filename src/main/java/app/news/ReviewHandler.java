/*
 * Applies loader results to ReputationFragment's views on the handler's thread, keyed by message
 * code: 0 replaces the review list, 1 appends a page, 2 shows shop info, and 404 reports a failed
 * fetch. Every message first hides both loading views.
 */
package app.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import bean.GradeItem;
import app.model.ProductListResult;

import java.util.List;

class ReviewHandler extends Handler {
	final ReputationFragment fragment;

	ReviewHandler(final ReputationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		fragment.proNoMsg.setVisibility(View.GONE);
		fragment.proNoMsg2.setVisibility(View.GONE);
		switch (msg.what) {
			case 0:
				final ProductListResult result = (ProductListResult) msg.obj;
				// Tab labels and rows change only on code 0; otherwise the error message is
				// toasted and the old rows stay.
				if (result.code == 0) {
					fragment.tabAllView.setText("全部评价");
					fragment.tabGoodView.setText("好评(" + result.goodCount + ")");
					fragment.tabMidView.setText("中评(" + result.midCount + ")");
					fragment.tabBadView.setText("差评(" + result.badCount + ")");
					final List<GradeItem> list = result.grades;
					fragment.listView.onRefreshComplete();
					fragment.items.clear();// 清空原来的数据
					if (list != null) {
						fragment.items.addAll(list);
					}
					fragment.adapter.notifyDataSetChanged();
				} else {
					ToastUtil.showToast(fragment.getActivity(), result.errorMsg);
				}
				// With no rows the total given to the list is forced to 0, so result.totalCount is
				// parsed only when there are rows.
				int totalCount = 0;
				if (fragment.items.size() == 0) {
					totalCount = 0;
				} else {
					totalCount = Integer.parseInt(result.totalCount);
				}
				fragment.listView.setResultSize(10, fragment.items.size(), totalCount);
				break;
			case 1:
				final ProductListResult moreResult = (ProductListResult) msg.obj;
				if (moreResult.code == 0) {
					final List<GradeItem> list = moreResult.grades;
					if (list != null && list.size() > 0) {
						// The load-more footer is completed only when a nonempty page arrives.
						fragment.listView.onLoadComplete();
						fragment.items.addAll(list);
						fragment.adapter.notifyDataSetChanged();
					}
				} else {
					ToastUtil.showToast(fragment.getActivity(), moreResult.errorMsg);
				}
				int moreTotal = 0;
				if (fragment.items.size() == 0) {
					moreTotal = 0;
				} else {
					moreTotal = Integer.parseInt(moreResult.totalCount);
				}
				fragment.listView.setResultSize(10, fragment.items.size(), moreTotal);
				break;
			case 2:
				fragment.infoDetail.setVisibility(View.VISIBLE);
				fragment.listView.setVisibility(View.GONE);
				// The info view is shown whether or not the fetch succeeded, and errorMsg is
				// toasted in both cases.
				if (fragment.shopInfo.code == 0) {
					fragment.showShopInfo();
				}
				ToastUtil.showToast(fragment.getActivity(), fragment.shopInfo.errorMsg);
				break;
			case 404:
				// Sent when a loader got null, so both the refresh and the load-more animations
				// are stopped.
				fragment.listView.onRefreshComplete();
				fragment.listView.onLoadComplete();
				ToastUtil.showToast(fragment.getActivity(), "网络异常！");
				break;
		}
	}
}
