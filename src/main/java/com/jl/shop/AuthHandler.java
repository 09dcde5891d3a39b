/*
 * Main-thread handler for the first authentication form. Every message first hides progress and
 * re-enables the submit button. Code 0 fills the form once user data has loaded, and the FLAG
 * extra chooses which layout to use. Codes 404, 405 and 1 show a toast, and 1 also closes the
 * screen.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.api.ToastUtil;

class AuthHandler extends Handler {
	final AuthActivityOne activity;
	
	AuthHandler(AuthActivityOne activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// This is done before the switch, so the form becomes usable again whatever the code,
		// including codes the switch does not handle.
		activity.progressLayout.setVisibility(LinearLayout.GONE);
		activity.submitButton.setClickable(true);
		switch (msg.what) {
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
		
		case 0:
			// getExtras() must be non-null and must carry FLAG, or this line throws.
			if (activity.getIntent().getExtras().getString("FLAG")
					.equals((""))) {
				
				// An empty realName shows the editable name field; otherwise the stored name is
				// shown read-only.
				if (activity.userInfo.realName.equals("")) {
					activity.nameLayout.setVisibility(LinearLayout.GONE);
					activity.realNameEdit.setVisibility(EditText.VISIBLE);
				} else {
					activity.nameLayout.setVisibility(LinearLayout.VISIBLE);
					activity.realNameEdit.setVisibility(EditText.GONE);
					activity.nameText.setText(activity.userInfo.realName);
				}
				
				// The province list comes from provinceNames, and the city list starts at
				// cityNames[0], the first province's row. This matches the province selection of 0
				// below.
				activity.provinceAdapter = new ArrayAdapter<String>(
					activity, android.R.layout.simple_spinner_item,
					AuthActivityOne.provinceNames);
				activity.provinceSpinner.setAdapter(activity.provinceAdapter);
				activity.provinceSpinner.setSelection(0, true);
				activity.cityAdapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_spinner_item,
					AuthActivityOne.cityNames[0]);
				activity.citySpinner.setAdapter(activity.cityAdapter);
				activity.citySpinner.setSelection(0, true);
				
				activity.maleButton.setChecked(true);
				
				// Both listeners receive this handler, and through it they reach the activity.
				activity.provinceSpinner.setOnItemSelectedListener(new AuthFirstProvinceSelectListener(this));
				
				activity.citySpinner.setOnItemSelectedListener(new AuthFirstCitySelectListener(this));
			} else {
				if (activity.getIntent().getExtras().getString("FLAG")
						.equals((""))) {
					activity.nameLayout.setVisibility(LinearLayout.VISIBLE);
					activity.realNameEdit.setVisibility(EditText.GONE);
					activity.nameText.setText(activity.userInfo.realName);
					activity.consigneeEdit.setText(activity.userInfo.consignee);
					activity.telEdit.setText(activity.userInfo.telephone);
					activity.mobileEdit.setText(activity.userInfo.mobile);
					activity.zipEdit.setText(activity.userInfo.zipCode);
					activity.addressEdit.setText(activity.userInfo.address);
					
					activity.provinceAdapter = new ArrayAdapter<String>(
						activity, android.R.layout.simple_spinner_item,
						AuthActivityOne.provinceNames);
					activity.provinceSpinner
							.setAdapter(activity.provinceAdapter);
					// provinceIndex has to be set before the city adapter is built. It picks the
					// cityNames row, and findCityIndex searches within that row.
					activity.provinceIndex = activity
							.findProvinceIndex(activity.userInfo.province);
					activity.provinceSpinner.setSelection(activity.provinceIndex, true);
					activity.cityAdapter = new ArrayAdapter<String>(
						activity, android.R.layout.simple_spinner_item,
						AuthActivityOne.cityNames[activity.provinceIndex]);
					activity.citySpinner.setAdapter(activity.cityAdapter);
					activity.cityIndex = activity.findCityIndex(
						activity.provinceIndex, activity.userInfo.city);
					activity.citySpinner.setSelection(activity.cityIndex, true);
					
					if (activity.userInfo.gender.equals("")) {
						activity.femaleButton.setChecked(true);
					} else {
						activity.maleButton.setChecked(true);
					}
					
					activity.provinceSpinner.setOnItemSelectedListener(new AuthLoadedProvinceSelectListener(this));
					
					activity.citySpinner.setOnItemSelectedListener(new AuthLoadedCitySelectListener(this));
				}
			}
			
			break;
		
		case 405:
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
		
		case 1:
			// The toast uses the application context, so it still appears after finish.
			activity.finish();
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
		
		}
		
	}
	
}
