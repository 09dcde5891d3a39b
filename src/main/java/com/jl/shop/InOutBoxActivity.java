/*
 * Loads mail for the signed-in user page by page on worker threads and posts each reply to
 * handler, which fills the shared mails list behind the adapter. Message 0 carries a fresh first
 * page, which replaces the list; message 1 carries the next page, which is appended.
 * Pull-to-refresh, load-more and every return to the screen go through load. Each one resets page
 * to 1 or advances it before the call.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import adapter.NewsAdapter;
import app.api.ShopApi;
import app.api.ToastUtil;
import model.ApiResult;
import model.NewsItem;
import prefs.EncryptedPreferences;

/** 站内信的收件箱（extra "flag" 1）或发件箱（2），分页；点一封打开详情 */
public class InOutBoxActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	int flag;
	int page = 1;
	String userId;
	AutoListView listView;
	List<NewsItem> mails = new ArrayList<NewsItem>();
	NewsAdapter adapter;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ApiResult result = (ApiResult) msg.obj;
			listView.onRefreshComplete();
			listView.onLoadComplete();
			// A failed request gives null. Undoing the page advance of a failed load-more makes
			// the next attempt ask for the same page again.
			if (result == null) {
				if (msg.what == 1) {
					page--;
				}
				ToastUtil.showToast(getApplicationContext(), "网络异常");
				return;
			}
			if (msg.what == 0) {
				// Cleared only when the reply arrives, so the old rows stay visible while a
				// refresh is in flight.
				mails.clear();
			}
			for (Object item : result.items) {
				mails.add((NewsItem) item);
			}
			adapter.notifyDataSetChanged();
			// Gives the list 10, the number of rows now held, and the server's total, which
			// arrives as a string and is parsed here.
			listView.setResultSize(10, mails.size(), Integer.parseInt(result.total));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inoutbox);
		// Any value other than 2 gets the inbox title; the flag is also sent with every request
		// and passed on to the detail screen.
		flag = getIntent().getIntExtra("flag", 1);
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		((ImageView) findViewById(R.id.top_img)).setBackgroundResource(R.drawable.back2);
		((TextView) findViewById(R.id.common_title_middle)).setText(flag == 2 ? "发件箱" : "收件箱");
		findViewById(R.id.common_title_left).setOnClickListener(this);
		listView = (AutoListView) findViewById(R.id.inout_list);
		adapter = new NewsAdapter(this, mails);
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

	@Override
	protected void onResume() {
		super.onResume();
		// 看过或删掉一封后回到列表时重新读取
		page = 1;
		load(0);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void load(final int what) {
		// Copies page now, so a later pull that changes page does not alter this request.
		final int cpage = page;
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.obtainMessage(what, ShopApi.mailList(userId, flag, cpage)).sendToTarget();
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewsItem mail = (NewsItem) parent.getItemAtPosition(position);
		// Taps on rows with no mail behind them are ignored.
		if (mail == null) {
			return;
		}
		Intent intent = new Intent(getApplicationContext(), MessageDetailActivity.class);
		intent.putExtra("flag", flag);
		intent.putExtra("mid", mail.id);
		intent.putExtra("title", mail.title);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_left) {
			finish();
		}
	}
}
