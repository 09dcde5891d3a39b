/*
 * Handler for the hall-creation screen. Other code fills the activity's fields and then sends a
 * message, and handleMessage, on the looper of the thread that created this handler, copies those
 * fields into the views. what 0 fills the type text, the fee and the province list; 1 the city
 * list; 2 the balance; 3 reports the application result from arg1; 404 shows a network error.
 */
package com.jl.sh1.zhanting;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.jl.shop.R;

import java.util.List;

import app.api.ToastUtil;
import model.AreaItem;

class CreateZtHandler extends Handler {
	final CreateZhanTingActivity activity;

	CreateZtHandler(CreateZhanTingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds a spinner adapter of the names in list order, so a spinner position is also an index
	 * into that list.
	 */
	private ArrayAdapter<String> namesOf(List<AreaItem> items) {
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = items.get(i).name;
		}
		return new ArrayAdapter<String>(activity, R.layout.tent_spinner_checked_text, names);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 类型与省份
			activity.typeNames = new String[activity.types.size()];
			for (int i = 0; i < activity.typeNames.length; i++) {
				activity.typeNames[i] = activity.types.get(i).name;
			}
			// Resets the chosen type to the first one; typeNames[0] and types.get(0) require a
			// non-empty type list.
			activity.typeIndex = 0;
			activity.typeText.setText(activity.typeNames[0]);
			activity.feeScaleText.setText(activity.types.get(0).price + " 元");
			activity.provinceSpinner.setAdapter(namesOf(activity.provinces));
			break;
		case 1: // 城市
			activity.citySpinner.setAdapter(namesOf(activity.cities));
			break;
		case 2: // 余额
			activity.balanceText.setText("(您当前账户余额 " + activity.money + " 元)");
			break;
		case 3: // 开通结果
			// arg1 of 0 means success and closes the screen; any other value keeps the form open
			// for another try.
			if (msg.arg1 == 0) {
				ToastUtil.showToast(activity.getApplicationContext(), "展厅开通成功！");
				activity.finish();
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), "展厅开通失败，请稍后再试！");
			}
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
			break;
		}
	}
}
