/*
 * Lists articles recommended for the topic given in the "vAbout" extra, with pull-to-refresh and
 * load-more paging. Loading runs on a background thread through RecommendListLoader, and results
 * come back through RecommendHandler into newsList, the list that backs the adapter.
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
import com.zxw.zxw_xinge.view.AutoListView;
import adapter.NewsListAdapter;
import model.NewsItem;

import java.util.ArrayList;

public class RecommondActivity  extends Activity implements View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
	
	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	private TextView titleText;
	LinearLayout progressLayout;
	AutoListView listView;
	
	ArrayList<NewsItem> newsList = new ArrayList<NewsItem>();
	NewsListAdapter adapter ;
	/**
	 * Page number used by the loader; reset to 1 on refresh and raised by one before each
	 * load-more.
	 */
	int page = 1; // 分页页码查询第一页
	String about;
	//自定义handler，用于处理接口数据
	@SuppressLint("HandlerLeak")
	Handler handler = new RecommendHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baikeclassif_list);
		initViews();
		initData();
		initListeners();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
		
	/**
	 * what is 0 for the first page or a refresh and 1 for load-more; pullMode is 1 in every call
	 * here.
	 */
	private void loadList(int what, int pullMode)
	{
		new Thread(new RecommendListLoader(this, pullMode, what)).start();
	}
		
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void initListeners()
	{
		titleLeftLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new RecommendItemClickListener(this));
	}
	
	private void initData()
	{
		// Throws if the intent has no extras; the caller must pass "vAbout".
		about = getIntent().getExtras().getString("vAbout");
		titleText.setText("");
		topImage.setBackgroundResource(R.drawable.back2);
		adapter=new NewsListAdapter(this,newsList);
		listView.setAdapter(adapter);
		loadList(0, 1);
	}
	
	private void initViews()
	{
		titleLeftLayout = (LinearLayout)findViewById(R.id.common_title_left);
		topImage = (ImageView)findViewById(R.id.top_img);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		listView = (AutoListView) findViewById(R.id.bkproducts_listView);
		progressLayout = (LinearLayout)findViewById(R.id.progress);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.common_title_left:
				finish();
				break;
		}
	}

	@Override
	public void onLoad()
	{
		// The total count comes from the first item's total field. Example: 20 loaded with total
		// "45" moves to page 2; 45 loaded stops paging.
		if (newsList != null && !newsList.isEmpty() && newsList.size() < Integer.parseInt(newsList.get(0).total))
		{
			page++;
			loadList(1, 1);
		}
	}

	@Override
	public void onRefresh()
	{
		// A refresh starts over from page 1 with what 0.
		page = 1;
		loadList(0, 1);
	}
	
}
