/*
 * Searches the notices of a loft, association, club or home page chosen by "tid" and "id". The
 * search button reads the trimmed keyword, shows the progress view and queries the server on a new
 * thread. The handler replaces the list with the result, or shows a toast when none came. A tap
 * opens in-site notices in DetailActivity and linked ones in HelpWebActivity.
 */
package com.jl.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import adapter.SearchListAdapter;
import app.api.ShopApi;
import app.api.ToastUtil;
import bean.SearchItem;

/**
 * 在公棚、协会、俱乐部或鸽舍主页（"tid" 0 至 3，"id"）的公告中按关键字搜索
 */
public class GXJNoticeSearchActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * 0 when the "tid" extra is missing.
	 */
	int tid;
	String id;
	EditText keywordEdit;
	TextView noDataText;
	final List<SearchItem> items = new ArrayList<SearchItem>();
	SearchListAdapter adapter;

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			findViewById(R.id.progress).setVisibility(View.GONE);
			// A null result means the request failed, and the previous results stay on screen.
			if (msg.obj == null) {
				ToastUtil.showToast(getApplicationContext(), "网络异常");
				return;
			}
			items.clear();
			items.addAll((List<SearchItem>) msg.obj);
			adapter.notifyDataSetChanged();
			// The no-data text appears only after a successful search with no matches.
			noDataText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gxj_notice_search);
		tid = getIntent().getIntExtra("tid", 0);
		id = getIntent().getStringExtra("id");
		keywordEdit = (EditText) findViewById(R.id.search_edit);
		noDataText = (TextView) findViewById(R.id.soso_nodate);
		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);
		adapter = new SearchListAdapter(this, items);
		ListView listView = (ListView) findViewById(R.id.search_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back view and the search button get this listener, so any other click is the
		// search button.
		if (v.getId() == R.id.common_title_left) {
			finish();
			return;
		}
		final String keyword = keywordEdit.getText().toString().trim();
		// An empty keyword returns before the progress view appears, so nothing is fetched.
		if (keyword.equals("")) {
			ToastUtil.showToast(getApplicationContext(), "请输入关键字");
			return;
		}
		findViewById(R.id.progress).setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				// 公告是主页的第一个分类（type 1）
				handler.obtainMessage(0, ShopApi.getSearchList(tid, id, "1", 1, keyword,
						getApplicationContext(), ShopApi.MODE_NETWORK)).sendToTarget();
			}
		}.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// The position indexes items directly, which works because no header rows are added to
		// this list.
		SearchItem item = items.get(position);
		Intent intent;
		if (item.link.equals("")) {
			// 站内公告：与主页公告列表一样打开详情
			intent = new Intent(this, DetailActivity.class);
			intent.putExtra("link", item.id);
			// cId is tid plus one; for example, tid 0 gives cId 1.
			intent.putExtra("cId", tid + 1);
			intent.putExtra("f", "1");
			intent.putExtra("nid", "");
			intent.putExtra("gs_f", 1);
			intent.putExtra("bk_f", 1);
		} else {
			// A notice with a link opens in HelpWebActivity, which gets the link as "str" and the
			// notice title as "title".
			intent = new Intent(this, HelpWebActivity.class);
			intent.putExtra("str", item.link);
			intent.putExtra("title", item.title);
		}
		startActivity(intent);
	}
}
