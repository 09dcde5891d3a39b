/*
 * Keeps the city spinner in step with the province spinner by rebuilding the city adapter from the
 * static city table.
 */
package com.jl.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * 选择省份: 城市下拉框换成该省的城市, 选中第一个城市
 */
class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

	private final AddNewAddressActivity activity;

	ProvinceSelectedListener(AddNewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Re-selecting the same province is skipped once a city adapter exists. While cityAdapter
		// is null, every call builds a new adapter.
		if (position == activity.provinceIndex && activity.cityAdapter != null) {
			return;
		}
		activity.provinceIndex = position;
		activity.cityIndex = 0;
		// AuthActivityOne.cityNames holds one row of city names per province, indexed by the
		// province position.
		activity.cityAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, AuthActivityOne.cityNames[position]);
		activity.citySpinner.setAdapter(activity.cityAdapter);
		// Resets the spinner to the first city so that it matches cityIndex 0.
		activity.citySpinner.setSelection(0, true);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
