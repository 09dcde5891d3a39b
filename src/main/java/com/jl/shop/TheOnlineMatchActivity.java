/*
 * Lists online matches in a paged, pull-to-refresh list, filtered by year, season, area and status
 * spinners. Area choices come from the static TentActivity.areas. When that list is empty,
 * loadCachedAreas starts AreaLoadTask; otherwise it sends message 0 to OnlineMatchHandler. Page
 * loads are refused until areas exist. Each filter change resets page to 1 and starts
 * OnlineMatchLoadTask threads, which read yearValue, seasonValue, areaId and sortType through this
 * activity, while the loading flag stops a filter change from starting a load during one already
 * running. Reaching the list end asks for the next page while page times ten is below the reported
 * total.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import adapter.OnlineMatchAdapter;
import app.net.CacheManager;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import model.MatchInfo;
import model.MatchItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 在线参赛
 */
public class TheOnlineMatchActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener,
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	/**
	 * progressLayout is shown while areas are fetched; progressLayout2 is shown when a filter
	 * change reloads the list.
	 */
	LinearLayout progressLayout, progressLayout2;
	private LinearLayout titleRight;
	private ImageView rightImage;
	private Spinner yearSpinner;
	private Spinner seasonSpinner;
	Spinner areaSpinner;
	private Spinner orderSpinner;
	private String[] yearOptions;

	AutoListView listView;
	OnlineMatchAdapter matchAdapter;

	/**
	 * An empty string is what position 0 of the year and season spinners sets, and it also starts
	 * as the area value.
	 */
	String yearValue = "", seasonValue = "", areaId = "";
	/**
	 * page is 1-based and used with a page size of ten in onLoad. sortType holds the status code
	 * mapped from the status spinner.
	 */
	int page = 1, sortType = 0;
	MatchInfo matchInfo = null;
	ArrayList<MatchItem> matchItems = new ArrayList<MatchItem>();
	/**
	 * Set true by loadPage when a load thread starts. Filter changes check it so they do not
	 * overlap a running load.
	 */
	boolean loading = false;
	/**
	 * Each flag is false until its spinner's first selection callback. That first callback only
	 * sets the flag, so the selection reported when the screen is set up does not trigger a
	 * reload.
	 */
	private boolean yearSelected = false;
	private boolean seasonSelected = false;
	private boolean areaSelected = false;
	private boolean orderSelected = false;
	/**
	 * Stays "" when the activity is started without extras.
	 */
	String gpId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlinematch);
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads the first page on resume only while ten or fewer items are held and areas are
		// known. page is not reset here.
		if (matchItems != null && matchItems.size() <= 10) {
			if (TentActivity.areas != null && TentActivity.areas.size() > 0) {
				loadPage(0, 1);
			}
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
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		yearSpinner = (Spinner) findViewById(R.id.tent_year);
		seasonSpinner = (Spinner) findViewById(R.id.tent_saiji);
		areaSpinner = (Spinner) findViewById(R.id.tent_diqu);
		orderSpinner = (Spinner) findViewById(R.id.tent_paixu);
		listView = (AutoListView) findViewById(R.id.mListView);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		progressLayout2 = (LinearLayout) findViewById(R.id.progress2);
		titleRight = (LinearLayout) findViewById(R.id.common_title_right);
		rightImage = (ImageView) findViewById(R.id.top_right);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("在线参赛");
		if (getIntent().getExtras() != null)
			gpId = getIntent().getExtras().getString("gp_id");

		rightImage.setImageResource(R.drawable.fdj2);

		// With the current year Y, the options are "不限", then Y+1 at index 1, then Y at index 2.
		yearOptions = buildYearOptions();
		ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.tent_spinner_checked_text,
				yearOptions);
		yearSpinner.setAdapter(yearAdapter);

		String[] seasonOptions = { "不限", "春赛", "秋赛" };
		ArrayAdapter<String> seasonAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.tent_spinner_checked_text,
				seasonOptions);
		seasonSpinner.setAdapter(seasonAdapter);

		String[] orderOptions = { "所有", "进行中", "交鸽中", "驯养中", "交费中", "已结束" };
		ArrayAdapter<String> orderAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.tent_spinner_checked_text,
				orderOptions);
		orderSpinner.setAdapter(orderAdapter);

		loadCachedAreas();

		matchAdapter = new OnlineMatchAdapter(getApplicationContext(),
				matchItems);
		listView.setAdapter(matchAdapter);
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		yearSpinner.setOnItemSelectedListener(this);
		seasonSpinner.setOnItemSelectedListener(this);
		areaSpinner.setOnItemSelectedListener(this);
		orderSpinner.setOnItemSelectedListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		titleRight.setOnClickListener(this);
		listView.setOnItemClickListener(new OnlineMatchItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			startActivity(new Intent(getApplicationContext(),
					TOMSearchActivity.class));
			break;
		}
	}

	private String[] buildYearOptions() {
		String[] arrays = new String[3];
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		arrays[0] = "不限";
		arrays[2] = String.valueOf(year);
		arrays[1] = String.valueOf(year + 1);
		return arrays;
	}

	/**
	 * Both paths end in the handler, either at once or after the area thread finishes.
	 */
	private void loadCachedAreas() {
		// Areas already held in TentActivity.areas are reused through handler message 0.
		// Otherwise they are fetched on a thread while the progress bar shows.
		if (TentActivity.areas != null && TentActivity.areas.size() != 0)
			handler.sendEmptyMessage(0);
		else {
			progressLayout.setVisibility(View.VISIBLE);
			new Thread(loadAreasTask).start();
		}
	}

	/**
	 * mode and pageNo are passed straight to OnlineMatchLoadTask. Without areas, no page load
	 * starts, loading is cleared, and an area load begins instead, so a later callback can retry.
	 */
	final void loadPage(int mode, int pageNo) {
		if (TentActivity.areas != null && TentActivity.areas.size() > 0) {
			loading = true;
			new Thread(new OnlineMatchLoadTask(this, pageNo, mode)).start();
		} else {
			loading = false;
			loadCachedAreas();
		}
	}

	Runnable loadAreasTask = new AreaLoadTask(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new OnlineMatchHandler(this);

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Child 0 is the spinner's displayed item view, restyled on each selection with a
		// right-side arrow drawable. setCompoundDrawables needs the explicit bounds set just
		// above, or the drawable would not show.
		CheckedTextView ctv = (CheckedTextView) parent.getChildAt(0);
		if (ctv != null) {
			ctv.setCheckMarkDrawable(R.color.white);
			Drawable drawable = getResources().getDrawable(R.drawable.spinner22);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			ctv.setCompoundDrawables(null, null, drawable, null);
		}
		switch (parent.getId()) {
		case R.id.tent_year:
			// Position 0 clears the year filter and replaces the shown text with the "年份" label.
			if (position == 0) {
				if (ctv != null)
					ctv.setText("年份");
				yearValue = "";
			} else
				yearValue = yearOptions[position].replace("年", "");
			if (yearSelected) {
				if (!loading) {
					page = 1;
					progressLayout2.setVisibility(View.VISIBLE);
					// The cache key joins the four filters; with no year, season "1", area "5" and
					// sortType 2 it is "getOnlineList__1_5_2". When an entry exists, loadPage(0,
					// 0) also starts before loadPage(0, 1), so two threads run for the same
					// filters.
					if (CacheManager.getInstance(getApplicationContext()).get(
							"getOnlineList_" + yearValue + "_" + seasonValue
									+ "_" + areaId + "_" + sortType) != null)
						loadPage(0, 0);
					loadPage(0, 1);
				}
			} else
				yearSelected = true;
			break;
		case R.id.tent_saiji:
			switch (position) {
			case 0:
				if (ctv != null)
					ctv.setText("季节");
				seasonValue = "";
				break;
			case 1:
				// Season positions 1 and 2 map to the codes "1" and "3".
				seasonValue = "1";
				break;
			case 2:
				seasonValue = "3";
				break;
			}
			if (seasonSelected) {
				if (!loading) {
					page = 1;
					progressLayout2.setVisibility(View.VISIBLE);
					if (CacheManager.getInstance(getApplicationContext()).get(
							"getOnlineList_" + yearValue + "_" + seasonValue
									+ "_" + areaId + "_" + sortType) != null)
						loadPage(0, 0);
					loadPage(0, 1);
				}
			} else
				seasonSelected = true;
			break;
		case R.id.tent_diqu:
			if (position == 0 && ctv != null)
				ctv.setText("地区");
			// Assumes spinner positions line up with TentActivity.areas, because the position
			// indexes that list directly. If the areas are missing, the selection triggers an area
			// load instead.
			if (TentActivity.areas != null && TentActivity.areas.size() > 0) {
				areaId = TentActivity.areas.get(position).id;
				if (areaSelected) {
					if (!loading) {
						page = 1;
						progressLayout2.setVisibility(View.VISIBLE);
						if (CacheManager.getInstance(getApplicationContext()).get(
								"getOnlineList_" + yearValue + "_" + seasonValue
										+ "_" + areaId + "_" + sortType) != null)
							loadPage(0, 0);
						loadPage(0, 1);
					}
				} else
					areaSelected = true;
			} else
				loadCachedAreas();
			break;
		case R.id.tent_paixu:
			// Status positions map to sortType codes out of order: 0→0, 1→1, 2→2, 3→5, 4→4, 5→3.
			switch (position) {
			case 0:
				if (ctv != null)
					ctv.setText("状态");
				sortType = 0;
				break;
			case 1:
				sortType = 1;
				break;
			case 2:
				sortType = 2;
				break;
			case 3:
				sortType = 5;
				break;
			case 4:
				sortType = 4;
				break;
			case 5:
				sortType = 3;
				break;
			}
			if (orderSelected) {
				if (!loading) {
					page = 1;
					progressLayout2.setVisibility(View.VISIBLE);
					if (CacheManager.getInstance(getApplicationContext()).get(
							"getOnlineList_" + yearValue + "_" + seasonValue
									+ "_" + areaId + "_" + sortType) != null)
						loadPage(0, 0);
					loadPage(0, 1);
				}
			} else
				orderSelected = true;
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onLoad() {
		// For example, with total "25" at page 2, 20 < 25, so page becomes 3 and loads; at page 3,
		// 30 is not below 25, so loading stops. A total that is not a plain integer makes parseInt
		// throw.
		if (matchInfo != null
				&& page * 10 < Integer.parseInt(matchInfo.total)) {
			page++;
			loadPage(1, 1);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh ignores the loading flag and always restarts from the first page.
		page = 1;
		loadPage(0, 1);
	}
}
