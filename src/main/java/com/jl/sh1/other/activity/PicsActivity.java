/*
 * Album page for a loft, association or club. onCreate maps the "from" extra to a type, starts a
 * thread that fetches the pictures, and handler replaces items and refreshes the grid on the main
 * thread.
 */
package com.jl.sh1.other.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jl.shop.R;

import java.util.ArrayList;
import java.util.List;

import app.api.ShopApi;
import app.api.ToastUtil;
import app.pics.PicsAdapter;
import app.pics.model.PicItem;

/**
 * 公棚、协会或俱乐部的相册：按 "id" 与 "from"（1 协会，2 俱乐部，其余为公棚）列出相册
 */
public class PicsActivity extends Activity implements View.OnClickListener {

	String id;
	String type;
	final List<PicItem> items = new ArrayList<PicItem>();
	PicsAdapter adapter;

	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			findViewById(R.id.progress).setVisibility(View.GONE);
			// A null result means the fetch failed: a toast is shown and the grid keeps its rows.
			if (msg.obj == null) {
				ToastUtil.showToast(getApplicationContext(), "网络异常");
				return;
			}
			items.clear();
			items.addAll((List<PicItem>) msg.obj);
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pics);
		id = getIntent().getStringExtra("id");
		int from = getIntent().getIntExtra("from", 0);
		// from 1 gives "2", from 2 gives "3", and any other value, including a missing extra,
		// gives "1".
		type = from == 1 ? "2" : from == 2 ? "3" : "1";
		((TextView) findViewById(R.id.common_title_middle)).setText("相册");
		findViewById(R.id.common_title_left).setOnClickListener(this);
		adapter = new PicsAdapter(this, items);
		((GridView) findViewById(R.id.pics_gridview)).setAdapter(adapter);
		// The network fetch runs on a new thread, and the handler takes the result back to the
		// main thread.
		new Thread() {
			@Override
			public void run() {
				// 相册是主页的第 4 个分类（classify 3）
				handler.obtainMessage(0, ShopApi.getGoodsPics(id, "", type, 3)).sendToTarget();
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		// Only the title's left view has this listener, so any click here closes the page.
		finish();
	}
}
