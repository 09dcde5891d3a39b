/*
 * Main-thread handler for the two-level region picker. CityLoader sends 0 once the provinces
 * arrive. Choosing a province clears the chosen city and fetches that province's cities on a new
 * thread, which sends 1 to fill the city spinner. CitySubmitter sends 2 with the save reply, or
 * 404 on failure.
 */
package com.jl.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.api.ToastUtil;
import app.data.RemoteApi;
import model.AreaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择: 0 省份已取到 (选省份后取该省的城市), 1 城市已取到, 2 提交已答复 (成功则带回 "省 市"), 404 请求失败
 */
class CityHandler extends Handler {

	private final CityChoiceActivity activity;

	CityHandler(CityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.provinceSpinner.setAdapter(new ArrayAdapter<String>(activity,
					android.R.layout.simple_spinner_item, names(activity.provinces)));
			activity.provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Spinner positions map one to one onto activity.provinces, because names()
					// keeps list order.
					final AreaItem province = activity.provinces.get(position);
					activity.selectedProvince = province.name;
					// Resetting the city here keeps a city of the previous province from being
					// submitted with the new one.
					activity.selectedCity = null;
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Cities come from the same RemoteApi call as provinces, keyed by the
							// province id. A null reply becomes an empty list, so names() in case
							// 1 can iterate it.
							List<AreaItem> cities = RemoteApi.getProvinces(province.id);
							activity.cities = cities != null ? cities : new ArrayList<AreaItem>();
							sendEmptyMessage(1);
						}
					}).start();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			break;
		case 1:
			List<String> cityNames = names(activity.cities);
			// The placeholder takes position 0, so choosing it stores the placeholder text itself
			// as selectedCity.
			cityNames.add(0, "城市选择");
			activity.citySpinner.setAdapter(new ArrayAdapter<String>(activity,
					android.R.layout.simple_spinner_item, cityNames));
			activity.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					activity.selectedCity = (String) parent.getItemAtPosition(position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			break;
		case 2:
			activity.dismissProgress();
			if (activity.submitResult.getCode() == 0) {
				// On code 0 the activity returns result code 2 with "province city", for example
				// province A and city B give "A B".
				activity.setResult(2, new Intent().putExtra("content",
						activity.selectedProvince + " " + activity.selectedCity));
				activity.finish();
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), activity.submitResult.getMessage());
			}
			break;
		case 404:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a display-name list in the input order. The new list is mutable, which case 1 needs
	 * for its insert.
	 */
	private static List<String> names(List<AreaItem> items) {
		List<String> names = new ArrayList<String>();
		for (AreaItem item : items) {
			names.add(item.name);
		}
		return names;
	}
}
