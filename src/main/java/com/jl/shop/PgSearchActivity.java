/*
 * Search screen that reads a keyword from an auto-complete box and runs the search on a new
 * background thread, showing results in two pull-to-refresh lists. onCreate must find the views
 * first, then build the adapters and open the history store, then attach listeners, because each
 * step uses what the one before it set. The search button, the shop-search text and the keyboard
 * action all check the keyword, show the progress dialog and call startSearch. An empty keyword
 * sends message 5 to messageHandler. saveHistory stores typed words under the current searchType.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import app.auction.SubjectAdapter;
import adapter.PaigeListAdapter;
import app.api.ToastUtil;
import app.db.CodeStore;
import model.SubjectItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PgSearchActivity extends Activity implements View.OnClickListener,
		TextView.OnEditorActionListener {

	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	private Spinner classifySpinner;
	private Button clearButton;
	private TextView searchButton;
	TextView searchShopText;
	AutoCompleteTextView searchInput;
	ListView historyList;
	RelativeLayout historyLayout;
	/**
	 * Serves as the history flag. It starts at 2 and a shop search switches it to 1. It chooses
	 * which stored entries initData loads and which flag saveHistory writes.
	 */
	int searchType = 2;
	PullToRefreshListView refreshList, refreshList2;

	String keyword;
	CodeStore searchHistory;
	ArrayAdapter<String> historyAdapter;
	PaigeListAdapter resultAdapter;
	SubjectAdapter shopAdapter;
	private ProgressDialog progressDialog;

	@SuppressLint("HandlerLeak")
	Handler loadHandler = new PgSearchHistoryHandler(PgSearchActivity.this);

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new PgSearchHandler(PgSearchActivity.this);
	String[] historyItems = null;
	/**
	 * This one list backs both resultAdapter and shopAdapter, so both result lists read the same
	 * items.
	 */
	List<SubjectItem> shopResults = new ArrayList<SubjectItem>();;
	int searchMode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pgsearch);
		initViews();
		initData();
		initListeners();
	}

	/**
	 * 初始化视图组件
	 */
	private void initViews() {
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		classifySpinner = (Spinner) findViewById(R.id.search_classify);
		searchInput = (AutoCompleteTextView) findViewById(R.id.autotext);
		searchButton = (TextView) findViewById(R.id.search);
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshList2 = (PullToRefreshListView) findViewById(R.id.pull_refresh_list2);
		historyList = (ListView) findViewById(R.id.history);
		historyLayout = (RelativeLayout) findViewById(R.id.history_layout);
		clearButton = (Button) findViewById(R.id.clear);
		searchShopText = (TextView) findViewById(R.id.search_shop);
	}

	/**
	 * 初始化一些数据
	 */
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);

		resultAdapter = new PaigeListAdapter(getApplicationContext(),
				shopResults);
		refreshList.setAdapter(resultAdapter);

		shopAdapter = new SubjectAdapter(getApplicationContext(),
				shopResults);
		refreshList2.setAdapter(shopAdapter);

		String[] spinnerItems = { "", "", "" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_checked_text, spinnerItems);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_text);
		classifySpinner.setAdapter(adapter);
		// Selection 2 pairs with the starting searchType of 2, just as the shop search later pairs
		// selection 1 with searchType 1.
		classifySpinner.setSelection(2);

		// 数据库处理
		searchHistory = new CodeStore(PgSearchActivity.this);
		// The store is opened before it is queried. History is read for the current searchType
		// only, so at start just the entries saved with flag 2 come back.
		searchHistory.open();
		historyItems = searchHistory.queryNumsByFlag(searchType);
		// When history exists, its words feed the auto-complete dropdown and message 0 goes to
		// loadHandler. Otherwise a one-item placeholder array is used instead.
		if (historyItems != null) {// 下拉菜单
			searchInput.setAdapter(new ArrayAdapter<String>(PgSearchActivity.this,
					android.R.layout.simple_dropdown_item_1line, historyItems));
			loadHandler.sendEmptyMessage(0);
		} else {
			searchInput.setAdapter(new ArrayAdapter<String>(
					PgSearchActivity.this,
					android.R.layout.simple_dropdown_item_1line,
					new String[] { "" }));
		}
	}

	/**
	 * 绑定对应的事件
	 */
	private void initListeners() {
		titleLeftLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchShopText.setOnClickListener(this);
		searchInput.setOnEditorActionListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		classifySpinner
				.setOnItemSelectedListener(new SearchTypeSelectedListener(this));
		refreshList.setOnRefreshListener(new PgSearchPullRefreshListener(this));
		refreshList2
				.setOnRefreshListener(new PgSearchPullLoadListener(this));
		refreshList.setOnItemClickListener(new SearchResultZtClickListener(
				this));
		refreshList2
				.setOnItemClickListener(new SearchResultSubjectClickListener(
						this));
		historyList.setOnItemClickListener(new SearchHintClickListener(this));
		searchInput.setOnTouchListener(new PgSearchTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.clear:
			// Clearing recreates the history table and gives historyList a new empty adapter.
			// Nothing happens if the store was never created.
			if (searchHistory != null) {
				searchHistory.recreateTable();
				historyItems = new String[] {};
				historyList.setAdapter(new ArrayAdapter<String>(
						getApplicationContext(), R.layout.history_item,
						historyItems));
			}
			break;
		case R.id.search:
			// trim followed by replace removes every space, including inner ones, so " ab c "
			// becomes "abc".
			keyword = searchInput.getText().toString().trim().replace(" ", "");
			if (!Pattern.compile("").matcher(keyword).find()) {
				if (!keyword.equals("")) {
					showProgress();
					startSearch(searchMode, keyword, 3);
				} else {
					// An empty keyword starts no search and sends message 5 to messageHandler
					// instead.
					messageHandler.sendEmptyMessage(5);
				}
			} else {
				ToastUtil.showToast(getApplicationContext(), "");
			}
			break;
		case R.id.search_shop:
			keyword = searchInput.getText().toString().trim().replace(" ", "");
			if (!Pattern.compile("").matcher(keyword).find()) {
				if (!keyword.equals("")) {
					// 搜索商家
					showProgress();
					// A shop search moves the spinner to index 1 and sets searchType to 1 before
					// searching. The change persists, so later history saves use flag 1.
					classifySpinner.setSelection(1, true);
					searchType = 1;
					searchInput.setHint("");
					startSearch(searchMode, keyword, 3);
				} else {
					messageHandler.sendEmptyMessage(5);
				}
			} else {
				ToastUtil.showToast(getApplicationContext(), "");
			}
			break;
		}
	}

	/**
	 * 搜索
	 */
	void startSearch(int type, String keyword, int pm) {
		// Each call starts a fresh thread running PgSearchLoadTask with this activity and the
		// three arguments. The non-cancelable dialog shown beforehand stops the user from starting
		// another search until hideProgress runs.
		new Thread(new PgSearchLoadTask(this, type, keyword, pm)).start();
	}

	/**
	 * 保存搜索的历史
	 */
	final void saveHistory() {
		if (searchHistory.isClosed()) {// 开启数据操作权限
			searchHistory.open();
		}
		String temp = searchInput.getText().toString();
		// The raw text, with spaces, is stored only if it is not blank and isMissing reports no
		// entry under the current searchType. For example, "abc" with searchType 2 calls
		// insert("abc", "2").
		if (!temp.replace(" ", "").equals("")
				&& searchHistory.isMissing(temp, searchType)) {
			searchHistory.insert(temp, searchType + "");
		}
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

	/**
	 * 菊花加载效果
	 */
	void showProgress() {
		// A dialog is created and shown only when none is up, so repeated calls still show a
		// single dialog. hideProgress nulls the field so the next call builds a new one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(PgSearchActivity.this);
			progressDialog.setMessage("");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	/**
	 * 隐藏菊花加载效果
	 */
	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any editor action on the box starts a search, whatever its actionId. Returning false
		// keeps the keyboard's default handling.
		switch (v.getId()) {
		case R.id.autotext:
			keyword = searchInput.getText().toString().trim().replace(" ", "");
			if (!keyword.equals("")) {
				searchMode = 1;
				showProgress();
				startSearch(searchMode, keyword, 3);
			} else {
				messageHandler.sendEmptyMessage(5);
			}
			break;
		}
		return false;
	}
}
