/*
 * Lists race rules in pages of ten, filtered by four spinners (year, season, area, amount sort)
 * and shown in an auto-loading list. The filter values live in the year, season, area and sort
 * fields. A spinner change resets page to 1 and calls loadRules. loadRules starts a
 * FetchRulePageTask thread once the shared TentActivity.areas list is filled; otherwise it falls
 * back to loadTentData to fetch the areas first. The rules list is the same object given to
 * MatchRuleAdapter, so anything that fills it shows after notifyDataSetChanged. Pull-to-refresh
 * reloads page 1, and scrolling to the end asks for the next page while the total allows it.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;

import adapter.MatchRuleAdapter;
import app.net.CacheManager;
import model.MatchRuleItem;
import model.RuleListResult;

import java.util.ArrayList;
import java.util.Calendar;

public class MatchRulesActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener{
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView title;
	
	
	private Spinner yearSpinner;
	private Spinner seasonSpinner;
	private Spinner sortSpinner;
	private String[] years;
	
	Spinner areaSpinner;

	AutoListView listView;
	LinearLayout progress, progress2;
	MatchRuleAdapter adapter;

	/**
	 * These are the filter values sent with each request, and an empty string means no filter for
	 * that field. year holds digits only, because the year suffix is stripped from the spinner
	 * text.
	 */
	String year = "";
	String season = "";
	String area = "";
	/**
	 * page starts at 1 and counts pages of ten, which matches the page * 10 test in onLoad.
	 */
	int page = 1;
	int sort = 0;
	
	
	/**
	 * Holds the last page result. onLoad reads its total, so no further page is requested while
	 * this is still null.
	 */
	RuleListResult pageInfo = null;
	ArrayList<MatchRuleItem> rules = new ArrayList<MatchRuleItem>();
	/**
	 * Set to true by loadRules. While it is true, spinner changes skip starting a new request.
	 */
	boolean loading = false;
	
	//spinner是否初次加载的标志
	private boolean yearSelected =false;
	/**
	 * Each of these flags, like yearSelected, swallows the first onItemSelected call of its
	 * spinner, which arrives when the spinner is first laid out. The initial defaults therefore
	 * fire no request, and only later selections reload.
	 */
	private boolean seasonSelected = false;
	private boolean areaSelected = false;
	private boolean sortSelected = false;
	
	
	
	/**
	 * Fetches the area data on a background thread. It runs from loadTentData when
	 * TentActivity.areas is still empty.
	 */
	Runnable loader = new LoadRulesTask(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new MatchRulesHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_matchrules);
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Ten or fewer rows means at most the first page, so that page is reloaded on every
		// return. With more rows, for example 20 after scrolling once, the loaded pages are kept
		// and only redrawn.
		if(rules.size() <= 10){
			loadRules(0, 1);
		}else{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		title = (TextView) findViewById(R.id.common_title_middle);

		yearSpinner = (Spinner) findViewById(R.id.tent_year);
		seasonSpinner = (Spinner) findViewById(R.id.tent_saiji);
		areaSpinner = (Spinner) findViewById(R.id.tent_diqu);
		sortSpinner = (Spinner) findViewById(R.id.tent_paixu);

		listView = (AutoListView) findViewById(R.id.mListView);
		progress = (LinearLayout) findViewById(R.id.progress);
		progress2 = (LinearLayout) findViewById(R.id.progress2);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		title.setText("赛事规程");
		years = getYears();
		ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.tent_spinner_checked_text,
				years);

		yearSpinner.setAdapter(yearAdapter);
		// Index 2 is the current year (see getYears), so the screen starts filtered to this year.
		year = years[2].replace("年", "");
		yearSpinner.setSelection(2);
		
		String[] seasons = { "不限", "春季", "秋季" };
		ArrayAdapter<String> seasonAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.tent_spinner_checked_text,
				seasons);
		seasonSpinner.setAdapter(seasonAdapter);

		// The area choices depend on TentActivity.areas, which loadTentData fetches when needed,
		// instead of coming from a fixed array like the other spinners.
		loadTentData();

		String[] sorts = { "不限", "总奖金从高到低", "冠军奖金从高到低", "参赛费从低到高" };
		ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.tent_spinner_checked_text,
				sorts);
		sortSpinner.setAdapter(sortAdapter);

		// The adapter holds a reference to rules, so later changes to that list appear after
		// notifyDataSetChanged.
		adapter = new MatchRuleAdapter(getApplicationContext(), rules);
		listView.setAdapter(adapter);
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		yearSpinner.setOnItemSelectedListener(this);
		seasonSpinner.setOnItemSelectedListener(this);
		areaSpinner.setOnItemSelectedListener(this);
		sortSpinner.setOnItemSelectedListener(this);

		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new MatchRuleItemClickListener(this));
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

	/**
	 * Builds eight labels: index 0 is the no-filter entry, followed by the years from next year
	 * down to five years back. For a current year Y, index 1 is Y+1, index 2 is Y and index 7 is
	 * Y-5, each with the year suffix.
	 */
	private String[] getYears() {
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		String[] years = new String[8];
		years[0] = "不限";

		for (int i = 1; i < years.length; i++) {
			years[i] = String.valueOf(currentYear + 2 - i) + "年";
		}

		return years;
	}

	/**
	 * If areas are already cached in TentActivity, message 0 goes straight to the handler.
	 * Otherwise the progress view is shown and loader runs on a new thread.
	 */
	private void loadTentData() {
		if (TentActivity.areas != null && TentActivity.areas.size() != 0) {
			handler.sendEmptyMessage(0);
		} else {
			progress.setVisibility(View.VISIBLE);
			new Thread(loader).start();
		}
	}

	/**
	 * type is 0 for a fresh first page and 1 only from onLoad when appending. source is 0 only
	 * when a cache entry exists for the current filters, and 1 otherwise. Areas must be loaded
	 * before a page request, so an empty area list starts the area fetch instead.
	 */
	final void loadRules(int type, int source) {
		loading = true;
		if (TentActivity.areas != null && TentActivity.areas.size() > 0) {
			new Thread(new FetchRulePageTask(this, source, type)).start();
		} else {
			loadTentData();
		}
	}
	
	/*
	 * Spinner的点击选项事件响应方法
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Child 0 is the spinner's collapsed view; its check mark is blanked and a right-hand
		// drawable is added. setBounds is needed because setCompoundDrawables draws with the
		// drawable's own bounds, which stay empty until set.
		CheckedTextView ctv = (CheckedTextView) parent.getChildAt(0);
		if (ctv != null) {
			ctv.setCheckMarkDrawable(R.color.white);
			Drawable d = getResources().getDrawable(R.drawable.spinner22);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			ctv.setCompoundDrawables(null, null, d, null);
		}
		switch (parent.getId()) {
		case R.id.tent_year:
			// Position 0 is the no-filter entry, so the collapsed view shows the category label
			// instead.
			if (position == 0) {
				ctv.setText("年份");
				year = "";
			} else {
				year = years[position].replace("年", "");
			}
			if(yearSelected){
				if (!loading) {
					page = 1;
					progress2.setVisibility(View.VISIBLE);
					
					// The cache key joins the filters as getRuleList_year_season_area_sort. For
					// example, year Y with no season, area A and sort 0 gives getRuleList_Y__A_0.
					// A hit requests the cached copy first, and a network request follows in
					// either case.
					if(CacheManager.getInstance(getApplicationContext()).get("getRuleList_"+year+"_"+season+"_"+area+"_"+sort) != null){
						loadRules(0, 0);
					}
					loadRules(0, 1);
				}
			}else{
				yearSelected = true;
			}
			
			break;

		case R.id.tent_saiji:
			switch (position) {
			case 0:
				if (ctv != null) {
					ctv.setText("季节");
				}
				season = "";
				break;

			// The season codes sent are "1" for the first choice and "3" for the second.
			case 1:
				season = "1";
				break;

			case 2:
				season = "3";
				break;
			}
			if(seasonSelected){
				if (!loading) {
					page = 1;
					progress2.setVisibility(View.VISIBLE);
					
					if(CacheManager.getInstance(getApplicationContext()).get("getRuleList_"+year+"_"+season+"_"+area+"_"+sort) != null){
						loadRules(0, 0);
					}
					loadRules(0, 1);
				}
			}else{
				seasonSelected = true;
			}
			
			break;

		case R.id.tent_diqu:
			if (position == 0) {
				if (ctv != null) {
					ctv.setText("地区");
				}
			}
			// The position indexes TentActivity.areas directly, so the area spinner's entries must
			// be in the same order as that list.
			if(TentActivity.areas.size() > 0)
			area = TentActivity.areas.get(position).id;
			if(areaSelected){
				if (!loading) {
					page = 1;
					progress2.setVisibility(View.VISIBLE);
					
					
					
					if(CacheManager.getInstance(getApplicationContext()).get("getRuleList_"+year+"_"+season+"_"+area+"_"+sort) != null){
						loadRules(0, 0);
					}
					loadRules(0, 1);
				}
			}else{
				areaSelected = true;
			}
			
			
			break;

		case R.id.tent_paixu:
			if (position == 0) {
				ctv.setText("金额");
			}
			// The sort code is the spinner position itself, from 0 to 3.
			sort = position;
			if(sortSelected){
				if (!loading) {
					page = 1;
					progress2.setVisibility(View.VISIBLE);
					
					if(CacheManager.getInstance(getApplicationContext()).get("getRuleList_"+year+"_"+season+"_"+area+"_"+sort) != null){
						loadRules(0, 0);
					}
					loadRules(0, 1);
				}
			}else{
				sortSelected = true;
			}
			
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onLoad() {
		// Requests the next page only while the rows already covered are fewer than the total.
		// With a total of 25: at page 1, 10 < 25, so page 2 loads; at page 2, 20 < 25, so page 3
		// loads; at page 3, 30 is not below 25 and loading stops.
		if (pageInfo != null && page * 10 < Integer.parseInt(pageInfo.total)) {
			page++;
			loadRules(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1 with the current filters.
		page = 1;
		loadRules(0, 1);
	}
	
}
