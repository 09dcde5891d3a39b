/*
 * Auction menu screen: each tile in the layout starts another activity, and the title-left area
 * closes this one. On every resume, two background threads run PaiMaiAuthLoadTask and
 * PaiMaiStateLoadTask, and both tasks are built with this activity. PaiMaiListHandler is built
 * with this activity as well, and the package-private text views and info fields are visible to
 * these helper types. The static instance field lets other code reach the live screen between
 * onCreate and onDestroy.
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

import model.AuthInfo;
import model.ReputationInfo;
import com.jl.sh1.mine.MyReputationActivity;
import com.jl.sh1.paige.PaigeHostingListActivity;
import com.jl.sh1.paige.PaigeWithDrawListActivity;
import com.umeng.analytics.MobclickAgent;

public class PaiMaiListActivity extends Activity implements View.OnClickListener{
	/**
	 * Holds the most recently created instance. onCreate sets it and onDestroy clears it.
	 */
	public static PaiMaiListActivity instance = null;
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleText;
	/**
	 * These three views are package-private, unlike the other views, and this file only looks them
	 * up.
	 */
	TextView authStatusText;
	TextView participateCountText;
	TextView focusCountText;
	private LinearLayout authButton;
	private LinearLayout orderButton;
	private LinearLayout focusButton;
	private LinearLayout participateButton;
	private LinearLayout withdrawButton;
	private LinearLayout hostingButton;
	private LinearLayout updateButton;
	
	/**
	 * Both info fields start as null, and this file never assigns them.
	 */
	AuthInfo userInfo = null;
	ReputationInfo reputationInfo = null;
	
	/**
	 * Each Runnable is created once per activity and handed to a new Thread on every onResume.
	 * Repeated resumes can therefore run the same Runnable object on several threads at once.
	 */
	Runnable loadInfoTask = new PaiMaiAuthLoadTask(this);
	Runnable loadCountTask = new PaiMaiStateLoadTask(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new PaiMaiListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paimailist);
		instance = this;
		initViews();
		initData();
		intiListeners();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		authButton = (LinearLayout) findViewById(R.id.pmlist_pmrz);
		orderButton = (LinearLayout) findViewById(R.id.pmlist_pmdd);
		focusButton = (LinearLayout) findViewById(R.id.pmlist_wdgz);
		participateButton = (LinearLayout) findViewById(R.id.pmlist_wcpd);
		authStatusText = (TextView) findViewById(R.id.pmlist_isrz);
		participateCountText = (TextView) findViewById(R.id.wcpd_num);
		focusCountText = (TextView) findViewById(R.id.wdgz_num);
		withdrawButton = (LinearLayout)findViewById(R.id.pmlist_withdraw);
		hostingButton = (LinearLayout)findViewById(R.id.pmlist_hosting);
		updateButton = (LinearLayout)findViewById(R.id.pmlist_updata);
	}
	
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back_0321);
		titleText.setText("拍卖业务");
	}

	/**
	 * Routes every tile through onClick. The help tile is looked up only here and kept in no
	 * field.
	 */
	private void intiListeners() {
		titleLeft.setOnClickListener(this);
		authButton.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		focusButton.setOnClickListener(this);
		participateButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		hostingButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		findViewById(R.id.pmlist_pghelp).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.pmlist_pmrz:
			startActivity(new Intent(getApplicationContext(), AuctionActivity.class));
			break;
		case R.id.pmlist_wcpd:
			startActivity(new Intent(getApplicationContext(), ParticipateAuctionActivity.class));
			break;
		case R.id.pmlist_pmdd:
			startActivity(new Intent(getApplicationContext(), AuctionOrderActivity.class));
			break;
		case R.id.pmlist_wdgz:
			startActivity(new Intent(getApplicationContext(), AuctionFocusActivity.class));
			break;
		case R.id.pmlist_withdraw:
			startActivity(new Intent(getApplicationContext(), PaigeWithDrawListActivity.class));
			break;
		case R.id.pmlist_hosting:
			startActivity(new Intent(getApplicationContext(), PaigeHostingListActivity.class));
			break;
		case R.id.pmlist_updata:
			// MyReputationActivity receives the int extra "flag" set to 2, and no other branch
			// here passes extras to it.
			Intent intent = new Intent(getApplicationContext(), MyReputationActivity.class);
			intent.putExtra("flag", 2);
			startActivity(intent);
			break;
		case R.id.pmlist_pghelp:
			// putExtra returns the same Intent, so the chained calls add both the "title" and the
			// "str" string extras before the start.
			startActivity(new Intent(getApplicationContext(), HelpWebActivity.class).putExtra("title", "拍鸽帮助").putExtra("str", "http://help.example/"));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both loads start before the analytics resume call. Their order is not guaranteed,
		// because each runs on its own thread.
		new Thread(loadInfoTask).start();
		new Thread(loadCountTask).start();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only when it still points at this activity. Once a newer instance
		// has replaced it, the old one's onDestroy must not null out the newer reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
