/*
 * Shows the user's feedback list in an AutoListView backed by a FeedbackAdapter over the feedbacks
 * list. The list is reloaded by starting feedbackTask on a new thread on every resume and on each
 * pull refresh. The write button opens FeedBackActivity and the back area finishes the activity.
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
import com.zxw.zxw_xinge.view.AutoListView;

import adapter.FeedbackAdapter;
import model.Feedback;

import java.util.ArrayList;

/**
 * 
 * 我的反馈
 * 
 */
public class MyFeedBackActivity extends Activity implements View.OnClickListener,
		AutoListView.OnRefreshListener {

	// 返回
	private LinearLayout backLayout;
	// 标题
	private TextView titleText;
	// 顶部图片
	private ImageView topImage;
	// 反馈列表
	AutoListView listView;
	// 用户反馈
	private ImageView writeImage;

	/**
	 * Package-private, like listView, feedbacks and feedbackHandler, so the load runnable and
	 * handler, which are given this activity, can reach them.
	 */
	FeedbackAdapter adapter;
	ArrayList<Feedback> feedbacks = new ArrayList<Feedback>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfeedback);
		// initViews must run first, because initData and setListeners use the views it looks up.
		initViews();
		initData();
		setListeners();

	}

	/**
	 * 
	 * 初始化View
	 * 
	 */
	private void initViews() {

		topImage = (ImageView) findViewById(R.id.top_img);
		backLayout = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		listView = (AutoListView) findViewById(R.id.fb_listview);
		writeImage = (ImageView) findViewById(R.id.fb_write);

	}

	/**
	 * 
	 * 初始化data
	 * 
	 */

	private void initData() {

		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("我的反馈");
		writeImage.setVisibility(View.VISIBLE);
		adapter = new FeedbackAdapter(this, feedbacks);
		listView.setAdapter(adapter);

	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
		writeImage.setOnClickListener(this);
		listView.setOnRefreshListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(MyFeedBackActivity.this);
		// Reloads on every resume, including a return from FeedBackActivity, so a newly written
		// entry can appear.
		new Thread(feedbackTask).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * One Runnable instance; each resume or refresh starts it on its own new thread, so two loads
	 * can overlap.
	 */
	Runnable feedbackTask = new FeedBackLoadRunnable(this);

	@SuppressLint("HandlerLeak")
	Handler feedbackHandler = new FeedBackHandler(this);

	// 点击事件
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			startActivity(new Intent(this, HelpWebActivity.class));
			break;
		case R.id.fb_write:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		default:
			break;
		}
	}

	// 重新加载反馈列表
	@Override
	public void onRefresh() {
		new Thread(feedbackTask).start();
	}
}
