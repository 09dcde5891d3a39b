/*
 * Turns results that background tasks leave in the list activity's fields into screen changes,
 * chosen by msg.what. Messages 0 and 1 both end in showPage, one replacing the products and one
 * appending to them. Message 2 builds the area filter popup from filterList and then asks for the
 * first page. Any other value resets both progress views and the list's refresh and load states,
 * then shows the network-error toast. The handler reads pageInfo and filterList directly, so they
 * must be set before the message is sent.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import bean.City;
import com.jl.shop.R;
import com.jl.sh1.view.FilterPopup;
import com.zxw.zxw_xinge.view.ActionMenu;
import com.zxw.zxw_xinge.view.ActionMenuItem;

/**
 * 0: a new first page replaces the list; 1: the next page is appended; 2: the area filter is
 * built and the first page requested; 404: the request failed.
 */
class ListHandler extends Handler {
	final GeyeClassifyListActivity activity;

	ListHandler(GeyeClassifyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.listView.onRefreshComplete();
			activity.products.clear();
			// A page whose items are null still clears the list, so an empty answer leaves the
			// screen empty rather than stale.
			if (activity.pageInfo.items != null) {
				activity.products.addAll(activity.pageInfo.items);
			}
			showPage();
			break;
		case 1:
			activity.listView.onLoadComplete();
			if (activity.pageInfo.items != null) {
				activity.products.addAll(activity.pageInfo.items);
			}
			showPage();
			break;
		case 2:
			activity.filterPopup = new FilterPopup(activity, -1, -2);
			// Position 0 is the fixed all-areas entry, so city i of filterList sits at popup
			// position i + 1.
			activity.filterPopup.addItem(new ActionMenuItem(activity, "全部地区", R.color.white));
			for (City city : activity.filterList) {
				activity.filterPopup.addItem(new ActionMenuItem(activity, city.name, R.color.white));
			}
			activity.filterPopup.setItemOnClickListener(new ActionMenu.MenuItemListener() {
				@Override
				public void onOptionSelected(ActionMenuItem item, int position) {
					// This undoes that offset: picking position 3 selects filterList.get(2).id,
					// and position 0 sends area id "0".
					activity.areaId = position == 0 ? "0" : activity.filterList.get(position - 1).id;
					activity.rankButton.setText(item.title);
					// A new area starts a new list, so paging goes back to page 1.
					activity.pageIndex = 1;
					activity.progressLayout2.setVisibility(View.VISIBLE);
					activity.loadData(0, 1, activity.keyword);
				}
			});
			activity.filterPopup.setOnDismissListener(new PopupDismissListener(activity));
			// The first page is requested only here, after the cities have arrived.
			activity.loadData(0, 1, activity.keyword);
			break;
		// This covers 404 and any other unknown value; both progress views and both list states
		// are reset because it isn't known which request failed.
		default:
			activity.progressLayout.setVisibility(View.GONE);
			activity.progressLayout2.setVisibility(View.GONE);
			activity.listView.onRefreshComplete();
			activity.listView.onLoadComplete();
			ToastUtil.showToast(activity, "网络异常！");
			break;
		}
	}

	/**
	 * Hides the progress views, refreshes the adapter and gives the list view the page size, the
	 * loaded count and the total it uses for paging.
	 */
	private void showPage() {
		activity.progressLayout.setVisibility(View.GONE);
		activity.progressLayout2.setVisibility(View.GONE);
		activity.productListAdapter.notifyDataSetChanged();
		int total = 0;
		// totalCount is a string; if it doesn't parse (null also throws NumberFormatException),
		// the count loaded so far is used, e.g. 20 rows with an unreadable total gives total 20.
		try {
			total = Integer.parseInt(activity.pageInfo.totalCount);
		} catch (NumberFormatException e) {
			total = activity.products.size();
		}
		// The page size is fixed at 10 here.
		activity.listView.setPageInfo(10, activity.products.size(), total);
		activity.emptyText.setVisibility(activity.products.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
