// Stand-in for the WeChat Pay entry screen (billing): no payment can be had here, so every payment answers unpaid.
package com.jl.sh1.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.api.ToastUtil;

public class WXPayEntryActivity extends Activity {

	public static WXPayEntryActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		ToastUtil.showToast(getApplicationContext(), "支付未完成");
		setResult(RESULT_CANCELED, new Intent().putExtra("result", "fail"));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
}
