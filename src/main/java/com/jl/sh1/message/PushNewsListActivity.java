/*
 * Pages through one category of push messages. onCreate maps the "type" extra to a category id,
 * reads the user id and starts a background PushNewsLoadTask, with resultHandler for its results.
 * Pull-to-refresh resets page to 1, and load-more increments it, before each starts a task. items
 * is the list handed to the adapter. errorHandler ends both loading indicators and shows a network
 * toast.
 */
package com.jl.sh1.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import app.api.ToastUtil;
import app.data.RemoteApi;
import app.news.ui.PushNewsAdapter;
import model.Detail;
import model.Record;
import prefs.EncryptedPreferences;

/**
 * One kind of push message, paged (extras "type": 1 trade, 2 news, 3 questions, 4 system, and
 * "title"); a tap opens what the message is about.
 */
public class PushNewsListActivity extends Activity implements View.OnClickListener {
	/**
	 * Kind from the "type" extra; 4 when absent.
	 */
	int type;
	/**
	 * Category id for kinds 1 to 3; stays empty for the system kind, which sets scid instead.
	 */
	String cid = "";
	String scid = "";
	String usid;
	/**
	 * Page number for the next request; refresh sets it back to 1, and load-more adds one before
	 * starting.
	 */
	int page = 1;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	List<Detail> items = new ArrayList<Detail>();
	Record record;
	PushNewsAdapter adapter;
	AutoListView listView;

	@SuppressLint("HandlerLeak")
	Handler resultHandler = new PushNewsHandler(this);
	@SuppressLint("HandlerLeak")
	Handler errorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both indicators are ended because either a refresh or a load-more may be in
			// progress.
			listView.onRefreshComplete();
			listView.onLoadComplete();
			ToastUtil.showToast(getApplicationContext(), "网络异常");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pushnews_list);
		// A missing extra defaults to 4, the system kind.
		type = getIntent().getIntExtra("type", 4);
		switch (type) {
		case 1:
			cid = "100";
			break;
		case 2:
			cid = "200";
			break;
		case 3:
			cid = "500";
			break;
		// Kind 4 and any unknown number land here, so cid stays empty and scid becomes "0"; for
		// example, type 2 instead gives cid "200" and scid "".
		default:
			scid = "0";
			break;
		}
		// Empty when no user id is saved.
		usid = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		((ImageView) findViewById(R.id.top_img)).setBackgroundResource(R.drawable.back2);
		((TextView) findViewById(R.id.common_title_middle)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.common_title_left).setOnClickListener(this);

		listView = (AutoListView) findViewById(R.id.pushnews_list);
		// The last argument is 1 only for the system kind and 0 otherwise.
		adapter = new PushNewsAdapter(this, items, type == 4 ? 1 : 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PushNewsItemClickListener(this));
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				// Refresh passes MODE_REFRESH with 0, while load-more below passes MODE_NETWORK
				// with 1.
				new Thread(new PushNewsLoadTask(PushNewsListActivity.this, RemoteApi.MODE_REFRESH, 0)).start();
			}
		});
		listView.setOnLoadListener(new AutoListView.OnLoadListener() {
			@Override
			public void onLoad() {
				page++;
				new Thread(new PushNewsLoadTask(PushNewsListActivity.this, RemoteApi.MODE_NETWORK, 1)).start();
			}
		});
		// The first load passes MODE_NETWORK with 0, the same last argument as a refresh.
		new Thread(new PushNewsLoadTask(this, RemoteApi.MODE_NETWORK, 0)).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_left) {
			finish();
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
