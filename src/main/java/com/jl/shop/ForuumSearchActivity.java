/*
 * The forum search screen. The search button reads the trimmed keyword and loads page 1.
 * Pull-to-refresh loads page 1 again, and load-more asks for the next page. Each load calls
 * getZhanTingList on a new thread and posts the PostPage to handler, with what 0 meaning replace
 * and 1 meaning append. The handler rebuilds the list and paging, and tapping a row opens the
 * post's detail.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import java.util.ArrayList;

import app.api.ShopApi;
import app.api.ToastUtil;
import app.forum.ForumAdapter;
import model.ForumItem;
import model.PostPage;

/** 论坛搜索：按关键字分页列出帖子，点一个打开帖子详情 */
public class ForuumSearchActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	EditText keywordEdit;
	AutoListView listView;
	ForumAdapter adapter;
	ArrayList<ForumItem> items = new ArrayList<ForumItem>();
	/**
	 * Only the search button changes keyword, so refresh and load-more reuse the last searched
	 * keyword, not the text currently in the box.
	 */
	String keyword = "";
	/**
	 * Starts at 1 and goes back to 1 on every new search or refresh.
	 */
	int page = 1;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			PostPage result = (PostPage) msg.obj;
			// Both spinners are ended because the message does not say which one started the load.
			listView.onRefreshComplete();
			listView.onLoadComplete();
			if (result == null) {
				// A failed next page moves page back. For example, if page 3 fails, page returns
				// to 2 and the next load-more asks for 3 again.
				if (msg.what == 1) {
					page--;
				}
				ToastUtil.showToast(getApplicationContext(), "网络异常！");
				return;
			}
			if (msg.what == 0) {
				items.clear();
			}
			items.addAll(result.dataList);
			adapter.setItems(items);
			// The page size is 10, and result.total must parse as an int.
			listView.setResultSize(10, items.size(), Integer.parseInt(result.total));
			if (items.size() == 0) {
				ToastUtil.showToast(getApplicationContext(), "没有找到相关的帖子");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_search);
		((ImageView) findViewById(R.id.top_img)).setBackgroundResource(R.drawable.back2);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		keywordEdit = (EditText) findViewById(R.id.forum_search_edit);
		((TextView) findViewById(R.id.forum_search_button)).setOnClickListener(this);
		listView = (AutoListView) findViewById(R.id.forum_search_list);
		adapter = new ForumAdapter(this, items, ToastUtil.getScreenWidth(this), 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				load(0);
			}
		});
		listView.setOnLoadListener(new AutoListView.OnLoadListener() {
			@Override
			public void onLoad() {
				page++;
				load(1);
			}
		});
	}

	private void load(final int what) {
		// The page number is copied before the thread starts, so the request uses the value at the
		// time of the call even if page changes meanwhile.
		final int cpage = page;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The request always goes to the network, never to the cache, and the result is
				// posted whether or not it is null.
				handler.obtainMessage(what, ShopApi.getZhanTingList(cpage, 0, keyword, "", getApplicationContext(),
						ShopApi.MODE_NETWORK)).sendToTarget();
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.forum_search_button:
			keyword = keywordEdit.getText().toString().trim();
			// An empty keyword stops here, leaving page and the current results unchanged.
			if (keyword.equals("")) {
				ToastUtil.showToast(getApplicationContext(), "请输入关键字");
				return;
			}
			page = 1;
			load(0);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ForumItem item = (ForumItem) parent.getItemAtPosition(position);
		if (item != null) {
			Intent intent = new Intent(getApplicationContext(), ForumDetailActivity.class);
			intent.putExtra("fId", item.forumId);
			intent.putExtra("isjinghua", item.essence);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen to the MobclickAgent analytics when it comes to the front; onPause
		// ends the report.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
