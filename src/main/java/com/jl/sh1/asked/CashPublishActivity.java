/*
 * Shows the cash-question menu: the back button closes it, the expert button opens
 * ExepertListActivity, and the all button opens NewAskActivity with extra "flag" set to 2.
 * onResume and onPause report the page session to MobclickAgent in matched pairs.
 */
package com.jl.sh1.asked;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

public class CashPublishActivity extends Activity implements View.OnClickListener {

	private TextView allButton;
	private TextView titleView;
	private LinearLayout leftLayout;
	private ImageView topImage;
	private TextView expertButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_cash);
		initViews();
		initData();
		initListeners();
	}

	/**
	 * initViews must run before initData and initListeners, which use the views found here.
	 */
	private void initViews() {
		leftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleView = (TextView) findViewById(R.id.common_title_middle);
		expertButton = (TextView) findViewById(R.id.ask_cash_expert);
		allButton = (TextView) findViewById(R.id.ask_cash_all);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleView.setText("现金提问");
	}

	private void initListeners() {
		leftLayout.setOnClickListener(this);
		expertButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.ask_cash_expert:
			startActivity(new Intent(getApplicationContext(),
					ExepertListActivity.class));
			break;
		case R.id.ask_cash_all:
			// The extra "flag" = 2 is the only data passed to NewAskActivity.
			startActivity(new Intent(getApplicationContext(),
					NewAskActivity.class).putExtra("flag", 2));
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
