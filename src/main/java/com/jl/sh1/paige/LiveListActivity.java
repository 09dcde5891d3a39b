package com.jl.sh1.paige;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auction.SubjectAdapter;
import model.SubjectItem;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Shows a pull-to-refresh list of SubjectItem entries through a SubjectAdapter. An optional "id"
 * extra is kept as auctionId. Loading runs on a new Thread with loadTask, and
 * LiveListResultHandler, which holds this activity, receives the results. onResume loads only
 * while the list is empty, and each pull-to-refresh reloads. Row taps go to
 * LiveListItemClickListener, and the back area finishes the page.
 */
public class LiveListActivity extends Activity implements View.OnClickListener, AutoListView.OnRefreshListener {
	private LinearLayout leftTitleLayout;
	private TextView titleMiddleText;
	private ImageView topImage;

	AutoListView listView;// 列表控件
	SubjectAdapter adapter;// 列表适配器
	/**
	 * The adapter is built over this same list in setupViews, so the rows follow its contents.
	 */
	ArrayList<SubjectItem> items = new ArrayList<SubjectItem>();// 数据

	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	/**专场id*/
	String auctionId = "";

	Runnable loadTask = new LiveListLoadTask(this);
	
	Handler handler = new LiveListResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auction_live);
		initViews();
		setupViews();
		bindListeners();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		leftTitleLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView)findViewById(R.id.top_img);
		titleMiddleText = (TextView) findViewById(R.id.common_title_middle);
		listView = (AutoListView) findViewById(R.id.livelist_listview);
	}

	/**
	 * 初始化控件信息
	 */
	private void setupViews() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddleText.setText("同步拍卖专题");
		adapter = new SubjectAdapter(getApplicationContext(), items);
		listView.setAdapter(adapter);

		// Extras are optional here. auctionId stays "" without them, and Bundle.getString returns
		// null when extras exist but hold no "id".
		if (getIntent().getExtras() != null) {
			auctionId = getIntent().getExtras().getString("id");
		}
	}

	/**
	 * 添加监听
	 */
	private void bindListeners() {
		leftTitleLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new LiveListItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		// The first load happens on resume only while the list is empty; a return visit keeps the
		// rows already loaded.
		if (items == null || items.size() == 0) {
			new Thread(loadTask).start();
		}
	}

	@Override
	public void onRefresh() {
		// Every refresh starts a new thread running the same loadTask, with no check for a load
		// still in progress.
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
		default:
			break;
		}
	}
}
