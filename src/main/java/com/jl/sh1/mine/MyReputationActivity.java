/*
 * Lists the ratings the user has received, split into four tabs (all, good, neutral, bad) that
 * each set a filter string and return to page 1 before reloading. Loads run a ReputationLoadTask
 * on a new thread, given this activity and a load type; the Handler field is built around this
 * activity too. Pull-to-refresh restarts at page 1, and load-more steps the page until the item
 * count reaches the total that the first item reports. The first load is started from onCreate,
 * not onResume, so the list is loaded once per creation.
 */
package com.jl.sh1.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import java.util.ArrayList;

import adapter.ReputationAdapter;
import bean.GradeItem;
import prefs.EncryptedPreferences;

public class MyReputationActivity extends Activity implements View.OnClickListener,AutoListView.OnLoadListener,AutoListView.OnRefreshListener {
	private ImageView topImage;
	private LinearLayout leftLayout;
	private TextView titleText;
	
	private TextView tabAllText;
	private TextView tabGoodText;
	private TextView tabNeutralText;
	private TextView tabBadText;
	private LinearLayout tabAllLayout;
	private LinearLayout tabGoodLayout;
	private LinearLayout tabNeutralLayout;
	private LinearLayout tabBadLayout;
	
	LinearLayout emptyLayout;
	
	String username,userId;
	AutoListView listView;
	ReputationAdapter adapter;
	/**
	 * Taken from the intent extras and handed to the adapter; a missing key gives 0.
	 */
	int flag;
	int page = 1;
	/**
	 * Empty string means all ratings; "1", "0" and "-1" select good, neutral and bad.
	 */
	String filter = "";
	
	/**
	 * Backing list shared with the adapter; onLoad treats its first element's total as the full
	 * count.
	 */
	ArrayList<GradeItem> items = new ArrayList<GradeItem>();
	
	Handler handler = new ReputationHandler(this);
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myreputation);
		
		initViews();
		initData();
		bindListeners();
	}
	
	private void initViews(){
		topImage = (ImageView)findViewById(R.id.top_img);
		leftLayout = (LinearLayout)findViewById(R.id.common_title_left);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		
		tabAllText = (TextView)findViewById(R.id.text1);
		tabGoodText = (TextView)findViewById(R.id.text2);
		tabNeutralText = (TextView)findViewById(R.id.text3);
		tabBadText = (TextView)findViewById(R.id.text4);
		
		tabAllLayout = (LinearLayout)findViewById(R.id.layout1);
		tabGoodLayout = (LinearLayout)findViewById(R.id.layout2);
		tabNeutralLayout = (LinearLayout)findViewById(R.id.layout3);
		tabBadLayout = (LinearLayout)findViewById(R.id.layout4);
		
		emptyLayout = (LinearLayout)findViewById(R.id.pro_nomsg2);
		
		listView = (AutoListView)findViewById(R.id.mListView);
	}
	
	private void initData(){
		
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("我的评价");
		tabAllText.setText("全部评价");
		tabGoodText.setText("好  评");
		tabNeutralText.setText("中  评");
		tabBadText.setText("差  评");
		
		flag = getIntent().getExtras().getInt("flag");
		
		// Both user values are read once here and are not refreshed on resume.
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		username = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
		
		adapter = new ReputationAdapter(getApplicationContext(), items, flag);
		listView.setAdapter(adapter);
		
		// Initial load with type 0 and the empty filter, matching the "all" tab.
		loadData(0, 1);
	}
	
	private void bindListeners(){
		leftLayout.setOnClickListener(this);
		
		tabAllText.setOnClickListener(this);
		tabGoodText.setOnClickListener(this);
		tabNeutralText.setOnClickListener(this);
		tabBadText.setOnClickListener(this);
		
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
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
		switch(v.getId()){
			case R.id.common_title_left:
				finish();
				break;
			case R.id.text1:
				filter = "";
				// The page is reset before loading so a new filter starts from its first page, not
				// the page reached under the previous tab.
				page = 1;
				
				// All tabs are cleared to white and black first, so exactly one tab ends up
				// highlighted.
				resetTabs();
				
				tabAllLayout.setBackgroundColor(getApplication().getResources().getColor(R.color.orange));
				tabAllText.setTextColor(getApplication().getResources().getColor(R.color.white));
				emptyLayout.setVisibility(View.VISIBLE);
				loadData(0, 1);
				break;
			case R.id.text2:
				filter = "1";
				page = 1;
				
				resetTabs();
				
				tabGoodLayout.setBackgroundColor(getApplication().getResources().getColor(R.color.orange));
				tabGoodText.setTextColor(getApplication().getResources().getColor(R.color.white));
				emptyLayout.setVisibility(View.VISIBLE);
				loadData(0, 1);
				break;
			case R.id.text3:
				filter = "0";
				page = 1;
				
				resetTabs();
				
				tabNeutralLayout.setBackgroundColor(getApplication().getResources().getColor(R.color.orange));
				tabNeutralText.setTextColor(getApplication().getResources().getColor(R.color.white));
				emptyLayout.setVisibility(View.VISIBLE);
				loadData(0, 1);
				break;
			case R.id.text4:
				filter = "-1";
				page = 1;
				
				resetTabs();
				
				tabBadLayout.setBackgroundColor(getApplication().getResources().getColor(R.color.orange));
				tabBadText.setTextColor(getApplication().getResources().getColor(R.color.white));
				loadData(0, 1);
				break;
		}
	}
	
	/**
	 * The append argument is not passed on; the task receives only this activity and the type.
	 */
	private void loadData(int type, int append){
		new Thread(new ReputationLoadTask(this,type)).start();
	}
	
	/**
	 * Restores the unselected look on all four tabs; callers then color the chosen one orange with
	 * white text.
	 */
	private void resetTabs(){
		tabAllLayout.setBackgroundColor(getApplication().getResources().getColor(R.color.white));
		tabAllText.setTextColor(getApplication().getResources().getColor(R.color.black));
		
		tabGoodLayout.setBackgroundColor(getApplication().getResources().getColor(R.color.white));
		tabGoodText.setTextColor(getApplication().getResources().getColor(R.color.black));
		
		tabNeutralLayout.setBackgroundColor(getApplication().getResources().getColor(R.color.white));
		tabNeutralText.setTextColor(getApplication().getResources().getColor(R.color.black));
		
		tabBadLayout.setBackgroundColor(getApplication().getResources().getColor(R.color.white));
		tabBadText.setTextColor(getApplication().getResources().getColor(R.color.black));
	}
	
	/*
	 * 上拉加载
	 */
	@Override
	public void onLoad() {
		// Nothing is loaded yet, so there is no total to compare against.
		if(items == null || items.size() == 0)
			return;

		// With 10 items and a total of 10, the list is marked full and no request is made; with 10
		// of 25, page goes from 1 to 2 and a type 1 load follows.
		if(items.size() >= items.get(0).total){
			listView.loadFull();
			return;
		}
		page++;
		loadData(1, 1);
		
	}
	/*
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Keeps the current filter and starts again from page 1 with a type 0 load.
		page = 1;
		loadData(0, 1);
		
	}
}
