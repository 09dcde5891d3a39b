/*
 * Applies results on the main thread after hiding the progress view and ending the
 * pull-to-refresh. Hall pages replace or extend shopItems, city lists rebuild the city spinner,
 * and 404 shows a network-error toast. Message 1 captures the province that is current when the
 * message arrives, so the new spinner listener ignores selections made after the user has moved to
 * another province.
 */
package com.jl.sh1.zhanting;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.jl.shop.R;

import java.util.List;

import app.api.ToastUtil;
import bean.ShopItem;
import model.AreaItem;

/**
 * 0: a first page of halls replaces the list; 3: a later page is appended; 1: the chosen
 * province's cities fill the city spinner, and picking one lists its halls.
 */
class ShopListUpdateHandler extends Handler {
	final ShopListActivity activity;

	ShopListUpdateHandler(ShopListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		switch (msg.what) {
		case 0:
			activity.shopItems.clear();
			activity.shopItems.addAll((List<ShopItem>) msg.obj);
			activity.adapter.notifyDataSetChanged();
			break;
		case 3:
			activity.shopItems.addAll((List<ShopItem>) msg.obj);
			activity.adapter.notifyDataSetChanged();
			break;
		case 1:
			activity.cities = (List<AreaItem>) msg.obj;
			// The listener keeps these local copies, so later messages that replace
			// activity.cities do not change what this spinner's positions map to.
			final List<AreaItem> cities = activity.cities;
			final String province = activity.province;
			String[] names = new String[activity.cities.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = activity.cities.get(i).name;
			}
			activity.citySpinner.setAdapter(new ArrayAdapter<String>(activity, R.layout.tent_spinner_checked_text, names));
			activity.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// The guard drops selections that are stale or out of range; for example, if
					// cities arrived for province 31 and the user has since picked 44, a selection
					// here returns without loading.
					if (!TextUtils.equals(province, activity.province) || position < 0 || position >= cities.size()) {
						return;
					}
					activity.city = cities.get(position).id;
					activity.page = 1;
					// Each city pick restarts at page 1, and both ids must be numeric strings for
					// Integer.parseInt.
					activity.loadShops(1, Integer.parseInt(activity.city), Integer.parseInt(activity.province));
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
			break;
		}
	}
}
