/*
 * Builds the province spinner on the main thread from the list that the load task sends with
 * message 0; a 404 shows a toast instead. Each selection clears the city, resets the page, and
 * reloads the first page of halls for that province. It also starts a thread that fetches the
 * province's cities and posts them to updateHandler as message 1.
 */
package com.jl.sh1.zhanting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.jl.shop.R;

import java.util.List;

import app.api.ToastUtil;
import app.data.RemoteApi;
import model.AreaItem;

/**
 * Message 0 fills the province spinner; picking a province loads its cities and the halls of it
 * (the "全部" entry lists every hall).
 */
class ShopListLoadHandler extends Handler {
	final ShopListActivity activity;

	ShopListLoadHandler(ShopListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		if (msg.what == 404) {
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
			return;
		}
		// A null obj keeps the list already stored in activity.shops, and the spinner is rebuilt
		// from that list.
		if (msg.obj != null) {
			activity.shops = (List<AreaItem>) msg.obj;
		}
		String[] names = new String[activity.shops.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = activity.shops.get(i).name;
		}
		activity.provinceSpinner.setAdapter(new ArrayAdapter<String>(activity, R.layout.tent_spinner_checked_text, names));
		activity.provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				final AreaItem province = activity.shops.get(position);
				activity.province = province.id;
				activity.city = "";
				activity.page = 1;
				// The city code is 0 and the province id goes through Integer.parseInt, so
				// province ids must be numeric; the 全部 entry carries "0".
				activity.loadShops(1, 0, Integer.parseInt(province.id));
				new Thread() {
					@Override
					public void run() {
						// Position 0 is the 全部 entry, so it gets an empty city list without a
						// request; a null result from a request posts nothing and leaves the city
						// spinner as it was.
						List<AreaItem> cities = position == 0 ? new java.util.ArrayList<AreaItem>()
								: RemoteApi.getProvinces(province.id);
						if (cities != null) {
							activity.updateHandler.obtainMessage(1, cities).sendToTarget();
						}
					}
				}.start();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
}
