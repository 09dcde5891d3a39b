/*
 * Screen for confirming receipt of an order. The submit button disables itself and starts a
 * background task chosen by flag, and the handler re-enables the button when the task reports
 * back. Message 0 shows confirmResult's message and, for code "0", returns RESULT_OK and closes;
 * any other message shows a network-error toast.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.api.ToastUtil;
import model.ApiResult;

/**
 * 确认收货：flag 0 拍卖订单，1 商城订单；oid 为订单号
 */
public class AcrActivity extends Activity implements View.OnClickListener {

	String orderId;
	int flag;
	/**
	 * Result of the confirm request, which the handler reads only on message 0.
	 */
	ApiResult confirmResult;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			findViewById(R.id.acr_submit).setEnabled(true);
			if (msg.what == 0) {
				ToastUtil.showToast(getApplicationContext(), confirmResult.message);
				if ("0".equals(confirmResult.code)) {
					setResult(RESULT_OK);
					finish();
				}
			} else {
				ToastUtil.showToast(getApplicationContext(), "网络异常!");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acr);
		orderId = getIntent().getStringExtra("oid");
		flag = getIntent().getIntExtra("flag", 0);
		((TextView) findViewById(R.id.common_title_middle)).setText("确认收货");
		((TextView) findViewById(R.id.acr_order)).setText("订单号：" + orderId);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.acr_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_left) {
			finish();
		} else if (v.getId() == R.id.acr_submit) {
			// Disabling the button prevents a second submit while a request is running.
			v.setEnabled(false);
			// flag 1 runs AcrFirstTask and any other value runs AcrOrderSubmitTask; a missing
			// extra defaults to 0.
			new Thread(flag == 1 ? new AcrFirstTask(this) : new AcrOrderSubmitTask(this)).start();
		}
	}
}
