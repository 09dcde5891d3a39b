package com.app.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.AutoListView2;

import java.util.ArrayList;

import app.circle.ui.UserListAdapter;
import model.CircleMessage;

/**
 * 圈子消息里未读的评论、点赞或回复(extra "catgory" 1、2、3): 谁、说了什么、何时; 点一条打开那条动态
 */
public class CircleUnreadActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnRefreshListener, AdapterView.OnItemClickListener {
	String catgory;
	AutoListView2 listView;
	LinearLayout noDataLayout;
	UserListAdapter adapter;
	ArrayList<CircleMessage> items = new ArrayList<CircleMessage>();
	final Handler handler = new UnreadListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_myfans);
		catgory = getIntent().getStringExtra("catgory");
		((TextView) findViewById(R.id.common_title_middle)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.top_img).setBackgroundResource(R.drawable.back2);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		noDataLayout = (LinearLayout) findViewById(R.id.circle_news_nodata);
		listView = (AutoListView2) findViewById(R.id.mListView);
		adapter = new UserListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		new Thread(new UnreadListLoader(this)).start();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CircleMessage message = (CircleMessage) parent.getItemAtPosition(position);
		if (message != null) {
			Intent intent = new Intent(this, CircleDetailActivity.class);
			intent.putExtra("newsid", message.newsId);
			startActivity(intent);
		}
	}
}
