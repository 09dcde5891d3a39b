/*
 * Runs a keyword search started from the search button, the shop button or the keyboard action.
 * Each search shows a progress dialog and starts a background query thread, and resultHandler
 * receives the outcome on the main thread. An empty keyword never starts a query and posts message
 * 5 instead. Past keywords for the current searchMode are read from a local database and offered
 * as autocomplete suggestions, and saveHistory adds new ones.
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

import adapter.SearchResultAdapter2;
import app.api.ToastUtil;
import app.db.CodeDatabase;
import bean.ShopItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ZtSearchActivity extends Activity implements View.OnClickListener,
		TextView.OnEditorActionListener
{ 
	private LinearLayout titleLeft;
	private ImageView topImage;
	private Spinner classifySpinner;
	CodeDatabase historyDb;
	AutoCompleteTextView searchEdit;
	private TextView searchButton;
	PullToRefreshListView resultListView;
	SearchResultAdapter2 resultAdapter;
	String keyword;
	ListView historyListView;
	RelativeLayout historyLayout;
	Button clearButton;
	ArrayAdapter<String> historyAdapter;
	TextView searchShopButton;
	LinearLayout progressLayout;
	private ProgressDialog progressDialog;
	
	/**
	 * Flag used when reading and inserting history rows and passed to every result adapter.
	 */
	int searchMode = 1;
	/**
	 * Next page to request; every fresh search sets it back to 1.
	 */
	int pageNumber = 1;
	/**
	 * Stays null when the database returns nothing for the mode; the clear button replaces it with
	 * an empty array.
	 */
	String[] historyItems = null; 
	//查询结果集物品信息 
	List<ShopItem> resultItems = new ArrayList<ShopItem>();
	 
	// 选项,-------
	String searchType = "";

	/**
	 * Both handlers are built during field initialisation on the thread that creates the activity,
	 * so messages posted from worker threads are handled there.
	 */
	@SuppressLint("HandlerLeak")
	Handler adapterHandler = new ZtSearchAdapterHandler(this);
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new ZtSearchResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ztsearch);

		// The order matters: initViews and initListeners both dereference the fields that
		// findViews fills.
		findViews();
		initViews();
		initListeners();
	}

	private void findViews()
	{
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		classifySpinner = (Spinner) findViewById(R.id.search_classify); 
		searchEdit = (AutoCompleteTextView) findViewById(R.id.autotext);
		searchButton = (TextView) findViewById(R.id.search);
		resultListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		historyListView = (ListView) findViewById(R.id.history);
		historyLayout = (RelativeLayout) findViewById(R.id.history_layout);
		clearButton = (Button) findViewById(R.id.clear);
		searchShopButton = (TextView) findViewById(R.id.search_shop);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
	}

	private void initViews()
	{
		topImage.setBackgroundResource(R.drawable.back2);
		String[] items = { "", "" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_checked_text, items);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_text);
		classifySpinner.setAdapter(adapter);
		
		historyDb = new CodeDatabase(this);
		historyDb.open();
		// History for the current searchMode feeds the autocomplete field; adapterHandler gets
		// message 0 only when entries exist.
		historyItems = historyDb.findCodesByFlag(searchMode);
		if (historyItems != null){
			searchEdit.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, historyItems));
			adapterHandler.sendEmptyMessage(0);
		} else {
			// With no history, the field still gets an adapter, backed by a one-element array.
			searchEdit.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, new String[]{""}));
		}

	}

	private void initListeners()
	{
		titleLeft.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchShopButton.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(new ZtSearchTextWatcher(this));
		classifySpinner.setOnItemSelectedListener(new ZtSearchSpinnerListener(this));

		resultListView.setOnRefreshListener(new ZtSearchRefreshListener(this));
		resultListView.setOnItemClickListener(new ZtSearchItemClickListener(this));
		historyListView.setOnItemClickListener(new ZtSearchHistoryClickListener(this));
		
		searchEdit.setOnTouchListener(new ZtSearchTouchListener(this));
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.common_title_left:
				finish();
				break;
			case R.id.clear:
				if (historyDb != null) {
					// Clearing wipes the table, then sets an adapter over an empty array so the
					// list shows no rows.
					historyDb.resetTable();
					historyItems = new String[0];
					historyListView.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.history_item, historyItems));
				}
				break;
			case R.id.search:
				// Spaces are removed everywhere, not just trimmed, so " a b " is searched as "ab".
				keyword = searchEdit.getText().toString().trim().replace(" ", "");
				if(Pattern.compile("").matcher(keyword).find()){
					ToastUtil.showToast(getApplicationContext(), "");
					return;
				}
				
				if (!keyword.equals("")) {
					pageNumber = 1;
					showProgressDialog();
					// A new adapter over the same resultItems list is set for each search. The
					// query then runs with what = 3, the same value the keyboard path uses.
					resultAdapter = new SearchResultAdapter2(getApplicationContext(), resultItems, searchMode);
					resultListView.setAdapter(resultAdapter);
					loadResults(searchType, 3);
				} else { // 未输入搜索关键字时
					resultHandler.sendEmptyMessage(5);
				}
				break;
			case R.id.search_shop:
				keyword = searchEdit.getText().toString().trim().replace(" ", "");
				if(Pattern.compile("").matcher(keyword).find()){
					ToastUtil.showToast(getApplicationContext(), "");
					return;
				}
				
				if (!keyword.equals("")) {
					pageNumber = 1;
					showProgressDialog();
					// Unlike the search button, this path resets the category spinner to its first
					// entry before querying.
					classifySpinner.setSelection(0, true);
					
					resultAdapter = new SearchResultAdapter2(getApplicationContext(), resultItems, searchMode);
					resultListView.setAdapter(resultAdapter);
					loadResults(searchType, 3);
				} else {
					resultHandler.sendEmptyMessage(5);
				}
				break;
			default:
				break;
		}

	}

	void loadResults(String condition, int what)
	{
		// Each call starts its own thread; condition and what reach the query runnable unchanged.
		new Thread(new ZtSearchQueryRunnable(this, condition, what)).start();
	}

	/**
	 * Records the raw text of the search field, not the stripped keyword, under searchMode. Text
	 * made only of spaces is skipped, and a row is inserted only when isAbsent returns true for
	 * that text and mode.
	 */
	final void saveHistory()
	{
		if (!historyDb.isClosed())
			historyDb.open();

		String code = searchEdit.getText().toString();
		if (code.replace(" ", "").equals("")) { // 对于空格字符串不进行记录
			return;
		}

		if (historyDb.isAbsent(code, searchMode)) {
			historyDb.insert(code, String.valueOf(searchMode));
		}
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

	void showProgressDialog()
	{
		// A dialog is built only when the field is null, so repeated searches reuse one dialog
		// until hideProgress clears the field.
		if (progressDialog == null)
		{
			progressDialog = new ProgressDialog(this);
			progressDialog
					.setMessage("");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	void hideProgress()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Handles the keyboard action much like the search button, but it keeps the current adapter
	 * and skips the pattern check. Returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		switch (v.getId())
		{
			case R.id.autotext:
				keyword = searchEdit.getText().toString().trim().replace(" ", "");
				if (!keyword.equals(""))
				{
					showProgressDialog();
					pageNumber = 1;
					loadResults(searchType, 3);
				}
				else
				{
					resultHandler.sendEmptyMessage(5);
				}
				break;
			default:
				break;
		}

		return false;
	}


	final void hideHistory()
	{
		// GONE removes the history panel from the layout, so it takes no space.
		historyLayout.setVisibility(View.GONE);
	}
}
