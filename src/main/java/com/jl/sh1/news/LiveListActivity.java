/*
 * Shows a titled, paged list of live items, choosing the title from the "tp" extra. Pages are
 * fetched by a LiveListPageLoader thread, and a LiveListHandler, each given this activity, works
 * on the items list that the adapter also wraps. Pull-to-refresh reloads only while a network is
 * available, and load-more goes on only while fewer items are held than the total reported by the
 * first item.
 */
package com.jl.sh1.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView2;

import adapter.NewsListAdapter;
import app.api.ToastUtil;
import app.net.HttpUtil;
import model.NewsItem;

import java.util.ArrayList;

/**
 * 直播列表
 */
public class LiveListActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnRefreshListener, AutoListView2.OnLoadListener {
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleText;
	AutoListView2 listView;
	NewsListAdapter adapter;
	/**
	 * Read from the "tp" extra; only 1 to 4 set a title, and other values leave the layout's title
	 * as it is.
	 */
	int type = 0;
	int page = 1;
	ArrayList<NewsItem> items=new ArrayList<NewsItem>();

	@SuppressLint("HandlerLeak")
	Handler handler = new LiveListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_livelist2);
		this.findViews();
		this.initData();
		this.bindListeners();
	}

	private void findViews() {
		topImage = (ImageView) this.findViewById(R.id.top_img);
		titleLeft = (LinearLayout) this.findViewById(R.id.common_title_left);
		titleText = (TextView) this.findViewById(R.id.common_title_middle);
		this.listView = (AutoListView2) this.findViewById(R.id.mListView);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		// Requires the launching intent to carry extras.
		this.type = this.getIntent().getExtras().getInt("tp");
		switch (this.type) {
		case 1:
			titleText.setText("公棚直播");
			break;
		case 2:
			titleText.setText("同步拍卖");
			break;
		case 3:
			titleText.setText("直播回放");
			break;
		case 4:
			titleText.setText("最新直播");
			break;
		}
		adapter = new NewsListAdapter(this, items);
		listView.setAdapter(adapter);
		// The first load uses mode 0, the same call that refresh makes.
		this.loadList(1, 0);
	}

	private void bindListeners() {
		this.titleLeft.setOnClickListener(this);
		this.listView.setOnRefreshListener(this);
		this.listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new LiveListItemClickListener(this));
	}

	private void loadList(int newsType, int mode) {
		// The loader takes mode before newsType, the reverse of this method's parameters.
		new Thread(new LiveListPageLoader(this, mode, newsType)).start();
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			this.finish();
			break;
		}
	}

	@Override
	public void onLoad() {
		// Needs at least one loaded item, since the total comes from the first item: 20 items with
		// total "35" load more, while 35 items stop.
		if(items.size()<Integer.parseInt(items.get(0).total)){
			loadList(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		// Without a network, only a toast is shown and nothing is loaded.
		if (HttpUtil.isNetworkAvailable(this)) {
			loadList(1, 0);
		}else{
			ToastUtil.showToast(this, "当前网络不可用，请前往设置！");
		}
	}
}
