/*
 * Lists grade items for one shop under four tabs, with pull-to-refresh and paging through an
 * AutoListView. Every load runs a ProductLoadTask on a new thread, passing this activity and two
 * int flags. ProductEvalHandler is built around the same activity, and items is the list handed to
 * ReputationAdapter. Opening the screen or switching tabs first looks in CacheManager under a key
 * made from shop id, tab index and extra. When something is cached it starts a load with flags (0,
 * 0), and it then always starts a (0, 1) load. Refresh goes back to page 1, and load-more moves to
 * the next page while fewer rows than totalCount have been asked for.
 */
package com.jl.sh1.geye;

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
import app.net.CacheManager;
import bean.GradeItem;
import app.model.ProductListResult;

public class GeyeProductEvalActivity extends Activity implements View.OnClickListener, AutoListView.OnLoadListener,
		AutoListView.OnRefreshListener
{
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	
	private LinearLayout tab1Layout;
	private LinearLayout tab2Layout;
	private LinearLayout tab3Layout;
	private LinearLayout tab4Layout;
	
	TextView tab1Text;
	TextView tab2Text;
	TextView tab3Text;
	TextView tab4Text;
	//无数据布局
	LinearLayout noMsgLayout;
	
	//listview处理
	AutoListView listView;
	
	//shopid
	String shopId;
	//参数
	String extra;
	//当前选择的tab index
	int tabIndex = 0;
	
	//页数
	int page = 1;
	//ITEM
	ArrayList<GradeItem> items = new ArrayList<GradeItem>();
	//页信息
	ProductListResult pageInfo;
	/**
	 * Built once in initData around the items list itself.
	 */
	ReputationAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_geyeproducteval);
		
		initViews();
		initData();
		initListeners();
	}
	
	private void initViews()
	{
		topImage = (ImageView)findViewById(R.id.top_img);
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleMiddle = (TextView)findViewById(R.id.common_title_middle);
		
		tab1Layout = (LinearLayout)findViewById(R.id.layout1);
		tab2Layout = (LinearLayout)findViewById(R.id.layout2);
		tab3Layout = (LinearLayout)findViewById(R.id.layout3);
		tab4Layout = (LinearLayout)findViewById(R.id.layout4);
		
		tab1Text = (TextView)findViewById(R.id.geye_product_text1);
		tab2Text = (TextView)findViewById(R.id.geye_product_text2);
		tab3Text = (TextView)findViewById(R.id.geye_product_text3);
		tab4Text = (TextView)findViewById(R.id.geye_product_text4);
		
		noMsgLayout = (LinearLayout)findViewById(R.id.pro_nomsg2);
		
		listView = (AutoListView)findViewById(R.id.mListView);
	}
	
	private void initData()
	{
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("");
		
		// Both reads assume the intent carries extras; getExtras() returning null would throw
		// here.
		extra = this.getIntent().getExtras().getString("");
		shopId = this.getIntent().getExtras().getString("shopid");
		
		adapter = new ReputationAdapter(getApplicationContext(), items);
		listView.setAdapter(adapter);
		
			
		//加载缓存
		CacheManager manager = CacheManager.getInstance(getApplicationContext());
		// The key is plain concatenation with no separator. For example, shopId "12", tabIndex 0
		// and extra "a" give "getGrade120a", and every tab switch uses the same shape.
		Object cachedGrades = manager.get("getGrade" + shopId + tabIndex + extra);
		if(cachedGrades != null)
		{
			// Only a non-null cache entry triggers the (0, 0) load.
			loadData(0, 0);
		}
		// The (0, 1) load starts whether or not a cache entry was found.
		loadData(0, 1);
	}
	
	private void initListeners()
	{
		titleLeft.setOnClickListener(this);
		tab1Text.setOnClickListener(this);
		tab2Text.setOnClickListener(this);
		tab3Text.setOnClickListener(this);
		tab4Text.setOnClickListener(this);
		
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	@Override
	public void onClick(View v) 
	{
		// Fetched once per click and used only by the tab branches.
		CacheManager cacheManager = CacheManager.getInstance(getApplicationContext());
		switch (v.getId()) 
		{
			case R.id.common_title_left:
			{
				finish();
				break;
			}
			
			case R.id.geye_product_text1:
			{
				// Tapping the tab that is already selected does nothing: no restyle and no reload.
				if(tabIndex != 0)
				{
					tabIndex = 0;
					// The new tab starts at page 1, so the paging count in onLoadMore starts over.
					page = 1;
					
					// The chosen tab gets an orange background with white text. The other three
					// are reset to white with black text. The other three branches repeat this
					// with their own tab highlighted.
					tab1Layout.setBackgroundColor(getResources().getColor(R.color.orange));
					tab1Text.setTextColor(getResources().getColor(R.color.white));
					
					tab2Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab2Text.setTextColor(getResources().getColor(R.color.black));
					
					tab3Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab3Text.setTextColor(getResources().getColor(R.color.black));
					
					tab4Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab4Text.setTextColor(getResources().getColor(R.color.black));
					
					// The empty-data layout is made visible on every switch, before either load
					// thread starts.
					noMsgLayout.setVisibility(LinearLayout.VISIBLE);

					//加载缓存
					Object cachedGrades = cacheManager.get("getGrade" + shopId + tabIndex + extra);
					if(cachedGrades != null)
					{
						loadData(0, 0);
					}
					loadData(0, 1);
				}
				break;
			}
			case R.id.geye_product_text2:
			{
				if(tabIndex != 1)
				{
					tabIndex = 1;
					page = 1;
					
					tab1Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab1Text.setTextColor(getResources().getColor(R.color.black));
					
					tab2Layout.setBackgroundColor(getResources().getColor(R.color.orange));
					tab2Text.setTextColor(getResources().getColor(R.color.white));
					
					tab3Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab3Text.setTextColor(getResources().getColor(R.color.black));
					
					tab4Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab4Text.setTextColor(getResources().getColor(R.color.black));
					
					noMsgLayout.setVisibility(LinearLayout.VISIBLE);

					//加载缓存
					Object cachedGrades = cacheManager.get("getGrade" + shopId + tabIndex + extra);
					if(cachedGrades != null)
					{
						loadData(0, 0);
					}
					loadData(0, 1);
				}
				break;
			}
			case R.id.geye_product_text3:
			{
				if(tabIndex != 2)
				{
					tabIndex = 2;
					page = 1;
					
					tab1Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab1Text.setTextColor(getResources().getColor(R.color.black));
					
					tab2Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab2Text.setTextColor(getResources().getColor(R.color.black));
					
					tab3Layout.setBackgroundColor(getResources().getColor(R.color.orange));
					tab3Text.setTextColor(getResources().getColor(R.color.white));
					
					tab4Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab4Text.setTextColor(getResources().getColor(R.color.black));
					
					noMsgLayout.setVisibility(LinearLayout.VISIBLE);

					//加载缓存
					Object cachedGrades = cacheManager.get("getGrade" + shopId + tabIndex + extra);
					if(cachedGrades != null)
					{
						loadData(0, 0);
					}
					loadData(0, 1);
				}
				break;
			}
			case R.id.geye_product_text4:
			{
				if(tabIndex != 3)
				{
					tabIndex = 3;
					page = 1;
					
					tab1Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab1Text.setTextColor(getResources().getColor(R.color.black));
					
					tab2Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab2Text.setTextColor(getResources().getColor(R.color.black));
					
					tab3Layout.setBackgroundColor(getResources().getColor(R.color.white));
					tab3Text.setTextColor(getResources().getColor(R.color.black));
					
					tab4Layout.setBackgroundColor(getResources().getColor(R.color.orange));
					tab4Text.setTextColor(getResources().getColor(R.color.white));
					
					noMsgLayout.setVisibility(LinearLayout.VISIBLE);

					//加载缓存
					Object cachedGrades = cacheManager.get("getGrade" + shopId + tabIndex + extra);
					if(cachedGrades != null)
					{
						loadData(0, 0);
					}
					loadData(0, 1);
				}
				break;
			}
		}
	}
	
	private void loadData(int what, int isJump)
	{
		// Each call starts a new thread and passes what and isJump on unchanged. The call sites
		// use (0, 0) for the cached first page, (0, 1) for a fresh first page, and (1, 1) for the
		// next page.
		Thread prodductThread = new Thread(new ProductLoadTask(this, what, isJump));
		prodductThread.start();
	}
	
	@Override
	public void onLoadMore() 
	{
		// Assumes 10 rows per page, that pageInfo is already set, and that totalCount parses as an
		// int; otherwise this line throws. Example: page 2 with totalCount "25" gives 20 < 25, so
		// page becomes 3 and loads. On the next call 30 < 25 is false, so the list is marked full.
		if(page * 10 < Integer.parseInt(pageInfo.totalCount))
		{
			page++;
			loadData(1, 1);
		}
		else
		{
			// Tells the list there are no more pages to fetch.
			listView.loadFull();
		}
	}
	
	@Override
	public void onRefresh() 
	{
		// Refresh always goes back to the first page of the current tab and skips the cache check.
		page = 1;
		loadData(0, 1);
	}
	
	Handler handler = new ProductEvalHandler(this);
}
