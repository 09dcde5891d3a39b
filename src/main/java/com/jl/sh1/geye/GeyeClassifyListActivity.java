/*
 * Product list screen shared by several entry points. initData reads the intent extras, chooses
 * listType from "isfrom", hides the filter bar for some types, and fills the sort popup. loadData
 * rebuilds requestParams from pageIndex, sortType, keyword, shopId, classId and type-specific ids,
 * then starts a ListRequestTask thread. onResume runs loadTask the first time filterList is null;
 * after that it reloads page one unless more than 10 products are already held. Pull-to-refresh
 * resets the page, load-more advances it while fewer products than pageInfo.totalCount are held,
 * and the credit button switches sortType and reloads.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.CommonUtils;
import app.elrezo.ui.ProductListAdapter;
import app.net.CacheManager;
import app.api.ToastUtil;
import com.jl.shop.MessageActivity;
import com.jl.shop.R;
import com.jl.sh1.view.FilterPopup;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.AutoListView;
import bean.ProductItem;
import model.ProductListResult;
import bean.City;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 分类列表
 */
public class GeyeClassifyListActivity extends Activity implements View.OnClickListener,
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	private LinearLayout titleLeftButton;
	private TextView backText;
	private LinearLayout titleMiddleButton;
	private TextView middleTitleText;
	private LinearLayout titleRightButton;
	TextView searchButton;
	private LinearLayout screenLayout;
	LinearLayout progressLayout, progressLayout2;
	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static GeyeClassifyListActivity instance = null;
	/**
	 * The entry-point code chosen in initData: 0 category, 1 hot selling, 2, 3 favorable, 4 new
	 * products, 5 recommend, 6 activity area. An unmatched isfrom keeps the default of 0.
	 */
	int listType;
	AutoListView listView;
	ProductListAdapter productListAdapter;
	TextView sortButton, emptyText;
	private TextView creditButton;
	TextView rankButton;
	/**
	 * Taken from the "api" extra and trimmed. It also forms part of the cache key checked in
	 * initData.
	 */
	String apiPath = "";
	String categoryId = "";
	String subCategoryId = "";
	String sortType = "";
	/**
	 * Sent as aid, or as cityid when listType is 5; it defaults to "0".
	 */
	String areaId = "0";
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	int pageIndex = 1;
	ProductListResult pageInfo = null;
	ArrayList<ProductItem> products = new ArrayList<ProductItem>();
	/**
	 * True until the credit button is pressed. It selects the arrow icon on the sort button when
	 * the popup opens.
	 */
	boolean defaultSort = true;
	FilterPopup sortPopup = null, filterPopup = null;
	/**
	 * Popup rows are added in this order, so a row's index matches its position in the array. Type
	 * 5 uses recommendOptions instead.
	 */
	final String[] sortOptions = { "综合排序", "价格从低到高", "价格从高到低", "人气从高到低" };
	final String[] recommendOptions = { "综合排序", "最新推荐", "最新加入" };
	/**
	 * While this is null, onResume runs loadTask instead of reloading the list.
	 */
	List<City> filterList = null;
	String keyword = "";
	private String shopId = "";
	private String classId = "";
	private boolean fromSearch = false;
	@SuppressLint("HandlerLeak")
	Handler handler = new ListHandler(this);
	Runnable loadTask = new ListInitTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_geyeclassif_list);
		bindViews();
		initData();
		bindListeners();
	}
	/**
	 * 加载数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Example: after two load-mores with 30 items held, a return only redraws, which keeps the
		// loaded pages. With 10 or fewer items, page one is requested again.
		if (filterList == null) {
			new Thread(loadTask).start();
		} else {
			if (products.size() > 10) {
				productListAdapter.notifyDataSetChanged();
			} else {
				loadData(0, 1, keyword);
			}
		}
	}
	/**
	 * 请求商品列表集合数据
	 * @param messageWhat 0 、1
	 * @param page
	 * @param keyword 关键字
	 */
	final void loadData(int messageWhat, int page, String keyword) {
		if (requestParams.size() > 0) {
			requestParams.clear();
		}
		// cpage comes from the pageIndex field. The page argument, keyword and messageWhat go to
		// the task itself.
		requestParams.add(new BasicNameValuePair("cpage", String
				.valueOf(pageIndex)));
		requestParams.add(new BasicNameValuePair("tp", sortType));
		requestParams.add(new BasicNameValuePair("keyword", keyword));
		requestParams.add(new BasicNameValuePair("shopid", shopId));
		requestParams.add(new BasicNameValuePair("cid", classId));
		// Area and category ids are sent only for type 0. Type 5 sends cityid, type 6 sends hdid
		// taken from the "hdid" extra, and all other types send only aid.
		if (listType == 0) {
			requestParams.add(new BasicNameValuePair("aid", areaId));
			requestParams.add(new BasicNameValuePair("sid", subCategoryId));
			requestParams.add(new BasicNameValuePair("fid", categoryId));
		} else if (listType == 5) {//最新推荐
			requestParams.add(new BasicNameValuePair("cityid", areaId));
		} else if (listType == 6) {//活动专区
			requestParams.add(new BasicNameValuePair("hdid", getIntent().getExtras().getString("hdid")));
		} else {
			requestParams.add(new BasicNameValuePair("aid", areaId));
		}
		new Thread(new ListRequestTask(this, page, keyword, messageWhat))
				.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The static field is cleared only if it still points to this activity, so a newer
		// instance that has already set itself is not wiped.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	/**
	 * 绑定监听事件
	 */
	private void bindListeners() {
		titleLeftButton.setOnClickListener(this);
		titleMiddleButton.setOnClickListener(this);
		titleRightButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		creditButton.setOnClickListener(this);
		rankButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		// sortPopup is created in initData, which onCreate calls before bindListeners; reversing
		// that order would leave it null here.
		sortPopup.setItemOnClickListener(new ScreenSelectListener(this));
		sortPopup.setOnDismissListener(new PopupDismissListener(this));
	}
	/**
	 * 设置标头部分控件的值
	 */
	private void initData() {
		// getExtras() is used unchecked throughout, and isfrom must be present because equals is
		// called on it.
		if (getIntent().getExtras().getString("api") != null) {
			apiPath = getIntent().getExtras().getString("api").trim();//获取请求列表路径
		}
		searchButton.setBackgroundResource(R.drawable.letter);
		Drawable drawable = getResources().getDrawable(R.drawable.back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		backText.setCompoundDrawables(drawable, null, null, null);
		middleTitleText.setText(getIntent().getExtras().getString("title"));//获得标题
		
		String isFrom = getIntent().getExtras().getString("isfrom");
		if (isFrom.equals("ClassfyFragment")) {// 分类
			listType = 0;
			categoryId = getIntent().getExtras().getString("fid");
			subCategoryId = getIntent().getExtras().getString("sid");
		} else if (isFrom.equals("gyhome_hotselling_more")) {// 正在热销
			listType = 1;
			screenLayout.setVisibility(View.GONE);
		} else if (isFrom.equals("gyhome_false_sell_layout")) {
			listType = 2;
			screenLayout.setVisibility(View.GONE);
		} else if (isFrom.equals("home_favorable")) {// 优惠超值
			listType = 3;
			screenLayout.setVisibility(View.GONE);
			sortType = getIntent().getExtras().getString("tp");
		} else if (isFrom.equals("gyhome_new_products_layout")) {// 新品首发
			listType = 4;
			screenLayout.setVisibility(View.GONE);
			sortType = getIntent().getExtras().getString("tp");
		} else if (isFrom.equals("home_recommend")) {// 最新推荐
			listType = 5;
			creditButton.setText("信用指数");
		} else if (isFrom.equals("home_huodong")) {// 活动专区
			listType = 6;
			screenLayout.setVisibility(View.GONE);
			sortType = getIntent().getExtras().getString("tp");
		}
		// Built only once. Type 5 gets the three recommend options; every other type gets the four
		// sort options.
		if (sortPopup == null) {
			sortPopup = new FilterPopup(this, -1, -2);
			if (listType == 5) {
				sortPopup.addItem(new ActionMenuItem(this, recommendOptions[0], R.color.white));
				sortPopup.addItem(new ActionMenuItem(this, recommendOptions[1], R.color.white));
				sortPopup.addItem(new ActionMenuItem(this, recommendOptions[2], R.color.white));
			} else {
				sortPopup.addItem(new ActionMenuItem(this, sortOptions[0], R.color.white));
				sortPopup.addItem(new ActionMenuItem(this, sortOptions[1], R.color.white));
				sortPopup.addItem(new ActionMenuItem(this, sortOptions[2], R.color.white));
				sortPopup.addItem(new ActionMenuItem(this, sortOptions[3], R.color.white));
			}
		}
		fromSearch = getIntent().getExtras().getBoolean("isfromsearch");
		// Outside search, an extra request with page argument 0 is started when the cache holds a
		// key built as prefix + listType + categoryId + apiPath. For example, listType 1 with an
		// empty categoryId and apiPath "a" gives "getGeyeProduceInfo_1a".
		if (!fromSearch) {
			CacheManager cacheManager = CacheManager.getInstance(getApplicationContext());//初始化获取数据
			if (cacheManager != null
					&& cacheManager
					.get("getGeyeProduceInfo_" + listType + categoryId
							+ apiPath) != null) {
				loadData(0, 0, keyword);
			}
		} else {
			keyword = getIntent().getExtras().getString("title");
			shopId = getIntent().getExtras().getString("shopid");
			// A cid extra turns the search into a class listing: classId is set and the title
			// keyword is cleared.
			if (getIntent().getExtras().getString("cid") != null) {
				classId = getIntent().getExtras().getString("cid");
				keyword = "";
			}
		}
		// 设置适配器
		productListAdapter = new ProductListAdapter(getApplicationContext(),
				products, listType);
		listView.setAdapter(productListAdapter);
	}

	private void bindViews() {
		titleLeftButton = (LinearLayout) findViewById(R.id.common_title_left);
		backText = (TextView) findViewById(R.id.top_img);
		titleMiddleButton = (LinearLayout) findViewById(R.id.common_title_middle);
		middleTitleText = (TextView) findViewById(R.id.titlebar_middle_txt);
		titleRightButton = (LinearLayout) findViewById(R.id.common_title_right);
		searchButton = (TextView) findViewById(R.id.top_text);
		screenLayout = (LinearLayout) findViewById(R.id.geye_products_screen);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		progressLayout2 = (LinearLayout) findViewById(R.id.progress2);
		listView = (AutoListView)findViewById(R.id.gyproducts_listView);
		sortButton = (TextView) findViewById(R.id.gyproducts_screen_1);
		creditButton = (TextView) findViewById(R.id.gyproducts_screen_2);
		rankButton = (TextView) findViewById(R.id.gyproducts_screen_3);
		emptyText = (TextView) findViewById(R.id.geye_productlist_nodata);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_middle://搜索
			// Any open search screen is finished first, so only one stays on the back stack.
			if (GeyeSearchActivity.instance != null) {
				GeyeSearchActivity.instance.finish();
			}
			startActivity(new Intent(getApplicationContext(), GeyeSearchActivity.class));
			break;
		case R.id.common_title_right:// 跳转到信息页面
			EncryptedPreferences prefs = new EncryptedPreferences(getApplicationContext());
			if (!prefs.getString("USERID", "").equals("")) {
				intent = new Intent(getApplicationContext(), MessageActivity.class);
				startActivity(intent);
			} else {
				CommonUtils.openLogin(getApplicationContext());
			}
			break;
		case R.id.gyproducts_screen_1://综合排序，弹出内容框
			Drawable drawable;
			if (defaultSort) {
				drawable = getResources().getDrawable(R.drawable.geye_poptitle_2);
			} else {
				drawable = getResources().getDrawable(R.drawable.geye_poptitle_4);
			}
	        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			sortButton.setCompoundDrawables(null, null, drawable, null);
			// The window behind is dimmed to 0.3 alpha while the popup is showing.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			ToastUtil.setBackgroundAlpha(this, 0.3f);
			sortPopup.showAsDropDown(v);
			creditButton.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.gyproducts_screen_2://信用指数
			// The credit sort uses tp "2" for the recommend list and "5" for all others. The sort
			// button goes back to its first option, and the list reloads from page 1 with the
			// second progress bar showing.
			if (listType == 5) {
				sortType = "2";
			} else {
				sortType = "5";
			}
			creditButton.setTextColor(getResources().getColor(R.color.orange));
			defaultSort = false;
			sortButton.setTextColor(getResources().getColor(R.color.black));
			drawable = getResources().getDrawable(R.drawable.geye_poptitle_3);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			sortButton.setCompoundDrawables(null, null, drawable, null);
			if(listType == 5){
				sortButton.setText(recommendOptions[0]);
			}else {
				sortButton.setText(sortOptions[0]);
			}
			progressLayout2.setVisibility(View.VISIBLE);
			pageIndex = 1;
			loadData(0, 1, keyword);
			break;
		case R.id.gyproducts_screen_3:// 打折，促销
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			ToastUtil.setBackgroundAlpha(this, 0.3f);
			filterPopup.showAsDropDown(v);
			drawable = getResources().getDrawable(R.drawable.geye_poptitle_2);
	        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			rankButton.setCompoundDrawables(null, null, drawable, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoad() {
		// For example, with 20 of totalCount "45" loaded, page 2 is requested with message code 1.
		// Nothing is requested once all items are loaded or when the list is empty.
		if (products != null && products.size() > 0 && products.size() < Integer.parseInt(pageInfo.totalCount)) {
			pageIndex++;
			loadData(1, 1, keyword);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1 with message code 0.
		pageIndex = 1;
		loadData(0, 1, keyword);
	}
}
