/*
 * Main-thread handler for the entry and payment form, fed by the PayPiogen load and submit tasks.
 * Messages 0, 1 and 2 build spinner adapters from the provinces in the shared TentActivity.areas,
 * from the activity's cities, and from its colour names. Message 3 reports the submit result and
 * 404 reports a failed fetch. Each task stores its data on the activity before sending its
 * message, so the handler only reads fields.
 */
package com.jl.shop;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class PayPiogenHandler extends Handler {
	final PayThePiogenActivity activity;

	PayPiogenHandler(PayThePiogenActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Names are copied into the array in list order, so spinner position i matches index i
			// in areas.
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < TentActivity.areas.size(); i++) {
				list.add(TentActivity.areas.get(i).name);
			}
			String[] array = list
					.toArray(new String[list.size()]);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					activity.getApplicationContext(),
					R.layout.tent_spinner_checked_text, array);
			activity.provinceSpinner.setAdapter(adapter);
			break;
		case 1:
			List<String> cityList = new ArrayList<String>();
			for (int i = 0; i < activity.cities.size(); i++) {
				cityList.add(activity.cities.get(i).name);
			}
			String[] cityArray = cityList.toArray(new String[cityList
					.size()]);
			ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
					activity.getApplicationContext(),
					R.layout.tent_spinner_checked_text, cityArray);
			activity.citySpinner.setAdapter(cityAdapter);
			break;
		case 2:
			// colorList already holds plain names, so no mapping is needed.
			String[] colorArray = activity.colorList
					.toArray(new String[activity.colorList.size()]);
			ArrayAdapter<String> colorAdapter = new ArrayAdapter<String>(
					activity.getApplicationContext(),
					R.layout.tent_spinner_checked_text, colorArray);
			activity.colorSpinner.setAdapter(colorAdapter);
			break;
		case 3:
			// The progress indicator is hidden first, on both success and failure.
			activity.hideProgress();
			// Code "0" means the order was placed. The dialog text depends on fromType: 1 takes
			// the first message and any other value takes the second.
			if (activity.pigeonInfo.code.equals("0")) {
				String tips = "";
				if (activity.fromType == 1) {
					tips = "在线参赛交费下单成功，请及时支付您的参赛订单，点击确认立即交费！";
				} else {
					tips = "在线报名下单成功，请联系公棚交鸽，交鸽成功后等待公棚训放确认存棚即可支付您的参赛订单，具体请登录电脑端查看订单状态。";
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage(tips);
				// The dialog can't be cancelled, so the only way out is the button, whose listener
				// moves on to JGDDActivity.
				builder.setCancelable(false);
				builder.setPositiveButton("",
						new PayPiogenExitDialogListener(
								PayPiogenHandler.this));
				builder.create();
				builder.show();
			} else {
				// Otherwise the form stays open and the returned message is shown.
				ToastUtil.showToast(activity.getApplicationContext(),
						activity.pigeonInfo.message);
			}
			break;
		case 404:
			activity.hideProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
		}
	}
}
