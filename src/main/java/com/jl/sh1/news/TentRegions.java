/*
 * A static helper that fills a Spinner with the area names in list order and preselects the area
 * that matches the province.
 */
package com.jl.sh1.news;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import model.AreaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区下拉框：列出省份，并选中定位到的省份（没有定位时选第一项）。
 */
public class TentRegions {

	public static void fill(Context context, Spinner spinner, List<AreaItem> areas, String province) {
		List<String> names = new ArrayList<String>();
		// Index 0 is kept when province is null or empty or when no name matches.
		int selected = 0;
		for (int i = 0; i < areas.size(); i++) {
			String name = areas.get(i).name;
			names.add(name);
			// A match is a prefix in either direction: province "广东省" matches name "广东". If
			// several names match, the last one wins.
			if (province != null && province.length() > 0 && name != null && name.length() > 0
					&& (province.startsWith(name) || name.startsWith(province))) {
				selected = i;
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setSelection(selected);
	}
}
