/*
 * Shows a paged list of questions of one type, read from the "tp" extra, and handles
 * pull-to-refresh and load-more. initData shows the title, binds the adapter to the shared asks
 * list and starts loads through loadAsks, which runs each GradeItem on its own thread. Type 8 also
 * reads a class id and adds a suffix to the title. Refresh and load-more both go back through
 * loadAsks; item clicks go to GradeListResult.
 */
package com.jl.sh1.asked;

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

import ask.ui.AskListAdapter;
import app.net.CacheManager;
import model.AskItem;
import prefs.EncryptedPreferences;

import java.util.ArrayList;

@SuppressLint("InflateParams") 
public class AskListActivity extends Activity implements View.OnClickListener,AutoListView2.OnRefreshListener,AutoListView2.OnLoadListener {
	
	//title
	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	private TextView titleText;
	
		
	AutoListView2 listView;
	String userId;
	int type;
	/**
	 * Starts at 1 and onRefresh resets it to 1; no code in this class advances it.
	 */
	int page = 1;
	ArrayList<AskItem> asks = new ArrayList<AskItem>();
	AskListAdapter adapter;
	private CacheManager cache = null;
	/**
	 * Read only for type 8 and stays 0 otherwise.
	 */
	long classId = 0;
	LinearLayout noDataLayout; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_list);
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews() {
		titleLeftLayout = (LinearLayout) this.findViewById(R.id.common_title_left);
		topImage = (ImageView) this.findViewById(R.id.top_img);
		titleText = (TextView) this.findViewById(R.id.common_title_middle);
		listView = (AutoListView2) this.findViewById(R.id.mListView);
		noDataLayout = (LinearLayout) this.findViewById(R.id.ask_nodata);
	}
	
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText(getIntent().getExtras().getString("title"));
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID","");
		type = getIntent().getExtras().getInt("tp");
		if(type == 8){
			classId = getIntent().getExtras().getLong("cls_id");
			titleText.setText(getIntent().getExtras().getString("title")+"专题页");
		}
		adapter = new AskListAdapter(this, asks);
		listView.setAdapter(adapter);
		cache = CacheManager.getInstance(this);
		if(cache!=null){
			// Key example: type 3, page 1, user "7" give "getAskList317". A hit triggers an extra
			// load with 0 as the last argument before the normal load.
			String rs = cache.get("getAskList"+type+page+userId);
			if(rs!=null){
				// show the cached list first, then load it from the server
				loadAsks(0,0);
			}
		}
		loadAsks(0,1);
	}
	
	private void initListeners() {
		titleLeftLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
	    listView.setOnLoadListener(this);
	    listView.setOnItemClickListener(new GradeListResult(this));
	}
	
	
	@SuppressLint("HandlerLeak")
	Handler handler = new AskListHandler(this);
	
	/**
	 * The type parameter hides the field of the same name. Each call starts a new thread.
	 */
	private void loadAsks(int state,int type) {
		new Thread(new GradeItem(this,state,type)).start();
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
	public void onLoadMore() {
		// Paging data is read from the first item: pageSize 10, page 2, total 25 gives 20 < 25 and
		// loads; page 3 gives 30, which is not less than 25, so nothing loads. An empty list never
		// loads more.
		if(asks!=null && asks.size()>0){
			int page_size = asks.get(0).pageSize;
			int result_size = asks.get(0).total;
			if(page_size*page<result_size)loadAsks(1,1);
		}
	}

	@Override
	public void onRefresh() {
		// Page is reset to 1 before the load, which uses the same arguments as the first load in
		// initData.
		page = 1;
		loadAsks(0,1);
	}
	
		 

}
