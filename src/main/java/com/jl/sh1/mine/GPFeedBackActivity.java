/*
 * Shows the feedback for one gpid taken from the launching intent, using a FeedbackAdapter built
 * on feedbackList. Loading is done by a single FeedbackLoadTask that runs on a new thread on each
 * onResume and each pull-to-refresh. The handler field is built with this activity. The right
 * button opens FeedBackActivity with the same gpid. Because onResume reloads, the list is fetched
 * again on returning from that screen.
 */
package com.jl.sh1.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.FeedbackAdapter;
import com.jl.shop.FeedBackActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import model.Feedback;

import java.util.ArrayList;

/**
 * 进入页面, 必须跟着一个要写反馈的gpid的值
 * 此页:自动加载此GPID的留言
 */
public class GPFeedBackActivity extends Activity implements View.OnClickListener, AutoListView.OnRefreshListener{

	private ImageView topImage;
	private LinearLayout backButton, rightButton;
	private TextView titleText, rightText;
	
	AutoListView listView;
	FeedbackAdapter adapter;
	
	/**
	 * The adapter is built on this list, created with mode 1.
	 */
	ArrayList<Feedback>feedbackList = new ArrayList<Feedback>();
	
	//调用此页面的页面传入的GPID
	String gpid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfeedback);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		backButton = (LinearLayout) findViewById(R.id.common_title_left);

		titleText = (TextView) findViewById(R.id.common_title_middle);

		listView = (AutoListView) findViewById(R.id.fb_listview);
		rightButton = (LinearLayout) findViewById(R.id.common_title_right);
		rightText = (TextView) findViewById(R.id.top_right_txt);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("给公棚的反馈");
		rightText.setText("写反馈");
		// The right-hand label 写反馈 is drawn in the grey1 colour.
		rightText.setTextColor(getResources().getColor(R.color.grey1));
		
		adapter = new FeedbackAdapter(this, feedbackList, 1);
		listView.setAdapter(adapter);
		
		// Read in onCreate, which runs before the first onResume, so the first load starts after
		// gpid is set.
		gpid = getIntent().getExtras().getString("gpid");
		
	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		listView.setOnRefreshListener(this);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new FeedbackHandler(this);
	
	/**
	 * One Runnable instance is reused for every load thread.
	 */
	Runnable loadTask = new FeedbackLoadTask(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Reloads on every resume, including the first display and the return from the
		// write-feedback screen.
		new Thread(loadTask).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.common_title_left:
			finish();

			break;

		//跳转到写反馈页
		case R.id.common_title_right:
			// Forwards the same gpid so the new feedback is written for the gpid shown here.
			Intent intent = new Intent(GPFeedBackActivity.this,FeedBackActivity.class);
			intent.putExtra("gpid", gpid);
			startActivity(intent);
			break;
		}
	}

	
	@Override
	public void onRefresh() {
		
		// A pull-to-refresh starts another thread with the same loadTask.
		new Thread(loadTask).start();
	}
	
}
