/*
 * Shows the paged comments for the news item named by the intent extra "id". Each resume shows a
 * loading dialog and reloads from page 1. loadComments adjusts the page field and then starts a
 * CommentLoader thread with its mode. CommentHandler receives the handler side. The page
 * arithmetic assumes 20 comments per page.
 */
package com.jl.sh1.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView;
import com.zxw.zxw_xinge.view.LoadingDialog;

import adapter.ReplyAdapter;
import model.Comment;
import model.CommentPage;

import java.util.ArrayList;

public class CommentActivity extends Activity implements
		View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	private LinearLayout backLayout;
	private ImageView topImage;
	String newsId;
	AutoListView listView;
	ReplyAdapter adapter;
	int page = 1;
	CommentPage commentPage = null;
	ArrayList<Comment> comments = new ArrayList<Comment>();
	@SuppressLint("HandlerLeak")
	Handler handler = new CommentHandler(this);
	private LoadingDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_commentlist);
		initViews();
		setupData();
		setupListeners();
	}
	
	private void initViews(){
		backLayout = (LinearLayout)findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		listView = (AutoListView)findViewById(R.id.detail_list);
	}
	
	private void setupData() {
		topImage.setBackgroundResource(R.drawable.back2);
		newsId = getIntent().getExtras().getString("id");
		adapter = new ReplyAdapter(getApplicationContext(), comments);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
	}
	
	private void setupListeners() {
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, not only the first, so the list always reloads
		// from page 1.
		showProgress("加载中");
		loadComments(0);
	}
	
	private void loadComments(int loadMode) {
		// Mode 0 restarts at page 1. Any other mode advances only when the last loaded CommentPage
		// reports more than page × 20 comments.
		if (loadMode == 0) {
			page = 1;
		} else if(commentPage != null) {
			// With total "45": page 2 gives 45 > 40, so it moves to 3; at page 3, 45 > 60 fails
			// and page stays 3. A null commentPage leaves page unchanged.
			if (Integer.parseInt(commentPage.total) > page*20) {
				page++;
			}
		}
		Thread loadThread = new Thread(new CommentLoader(this, loadMode));
		loadThread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * The message is set only when the dialog is created, so a second call before dismissProgress
	 * keeps the first message.
	 */
	void showProgress(String message) {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.create(this);
			progressDialog.setMessage(message);
		}
		progressDialog.show();
	}
	
	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the reference makes the next showProgress build a new dialog, and makes a
			// second dismiss do nothing.
			progressDialog = null;
		}
	}

	@Override
	public void onLoad() {
		loadComments(2);
	}

	@Override
	public void onRefresh() {
		loadComments(0);
	}
}
