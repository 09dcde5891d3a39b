/*
 * Order hub with two entries, each opening a cart screen and carrying a count badge. Every
 * onResume hides both badges and starts both count tasks on new threads, so the numbers are
 * reloaded each time the screen returns to the front. The tasks and OrderCountHandler are each
 * constructed with this activity.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import model.CartResponse;

public class OrderListActivity extends Activity implements View.OnClickListener{
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	private LinearLayout ztLayout;
	private LinearLayout gyLayout;
	CartResponse ztCartInfo;
	CartResponse gyCartInfo;
	TextView ztNum;
	TextView gyNum;

	/**
	 * Built once, and started on a fresh thread on every resume.
	 */
	Runnable loadZtRunnable = new OrderTypeOneCountTask(this);
	Runnable loadGyRunnable = new OrderTypeTwoCountTask(this);
	private TextView ztLabel;
	private TextView gyLabel;

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderCountHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlist);
		initViews();
		initData();
		setListeners();
	}

	private void initViews(){
		topImage = (ImageView)findViewById(R.id.top_img);
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleMiddle = (TextView)findViewById(R.id.common_title_middle);
		ztLayout = (LinearLayout)findViewById(R.id.orderlist_zt);
		gyLayout = (LinearLayout)findViewById(R.id.orderlist_gy);
		ztLabel = (TextView)findViewById(R.id.orderlist_tv1);
		gyLabel = (TextView)findViewById(R.id.orderlist_tv2);
		ztNum = (TextView) findViewById(R.id.zt_num);
		gyNum = (TextView) findViewById(R.id.gy_num);
	}

	private void initData(){
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("");
		ztLabel.setText("");
		gyLabel.setText("");
	}

	private void setListeners(){
		titleLeft.setOnClickListener(this);
		ztLayout.setOnClickListener(this);
		gyLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.orderlist_zt:
			Intent tentIntent = new Intent(getApplicationContext(),ZtShoppingCartActivity.class);
			// Only this entry passes flag 1; the other cart screen is opened with no extras.
			tentIntent.putExtra("flag", 1);
			startActivity(tentIntent);
			break;
		case R.id.orderlist_gy:
			Intent ylsIntent = new Intent(getApplicationContext(),ShoppingCartActivity.class);
			startActivity(ylsIntent);
			break;
		
		default:
			break;
		}
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		
		// Each badge is hidden just before its count is reloaded.
		ztNum.setVisibility(View.GONE);
		new Thread(loadZtRunnable).start();

		gyNum.setVisibility(View.GONE);
		new Thread(loadGyRunnable).start();
		MobclickAgent.onResume(this);
	}
	
	@Override

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
}
