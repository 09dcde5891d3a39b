/*
 * Keyword search within one category. The integer searchType from the launching intent picks the
 * hint, the history rows and the type string passed to SearchTask. Past keywords come from
 * CateSearchStore and feed the autocomplete dropdown, and historyHandler is messaged when any
 * exist. The search button and the editor action check the keyword the same way: an empty one goes
 * to emptyHandler, and any other resets paging to page 1, shows the progress dialog and starts a
 * background search.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import app.db.CateSearchStore;
import adapter.NewsListAdapter;
import adapter.SearchResultAdapter;
import model.ApiResult;
import model.GpDetail;
import model.NewsItem;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <b>功能说明:</b>分类检索<br>
 */

public class CategorySearchActivity extends Activity implements View.OnClickListener, TextView.OnEditorActionListener {

	private LinearLayout titleLeft; //左边返回布局
	private Button mapButton;     //检索按钮
	private Button clearButton; 
	private ProgressDialog progressDialog; //进度条
	RelativeLayout historyLayout;
	/**
	 * Set once in initData, then used both as the history flag and as the search type.
	 */
	int searchType; //检索类型<br>
	ListView historyList; //历史检索列表
	PullToRefreshListView resultList; //结果检索列表
	AutoCompleteTextView searchEdit; //检索编辑框
	/**
	 * Reset to 1 on each new search.
	 */
	int pageNum = 1; //分页数
	String[] historyItems = null; //历史记录条
	ArrayAdapter<String> historyAdapter; //历史记录条适配器
	List<GpDetail> resultItems = new ArrayList<GpDetail>(); //检索实体
	ApiResult searchResult = null; //检索结果集
	SearchResultAdapter resultAdapter = null; //检索适配器
	List<NewsItem> searchItems = new ArrayList<NewsItem>();
	NewsListAdapter pageAdapter = null;
	String keyword; //关键字
	private CateSearchStore historyDb;
	
	@SuppressLint("HandlerLeak")
	private Handler historyHandler = new SearchHandler(this);
	
	@SuppressLint("HandlerLeak")
	Handler emptyHandler = new SearchEmptyHandler(this); //空关键字搜索
	
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new SearchResultHandler(this);
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_catesearch);
		initViews();
		initData();
		initListeners();
	}
	
	/**
	 * 控件初始化
	 */
	private void initViews() {
		searchEdit = (AutoCompleteTextView) findViewById(R.id.titlebar_edt);
		titleLeft = (LinearLayout) findViewById(R.id.titlebar_left);
		mapButton = (Button) findViewById(R.id.titlebar_map);
		resultList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		historyList = (ListView) findViewById(R.id.history);
		historyLayout = (RelativeLayout) findViewById(R.id.history_layout);
		clearButton = (Button) findViewById(R.id.clear);
	}
	
	/**
	 * 设置提示文字，加载历史记录
	 */
	private void initData() {
		// The launching intent must carry extras, since getExtras() is dereferenced directly.
		searchType = getIntent().getExtras().getInt("");
		// Types without a case here keep the layout's default hint.
		switch(searchType){
		case 0:
			searchEdit.setHint(R.string.gwname_input);
			break;
		case 2:
			searchEdit.setHint(R.string.xhname_input);
			break;
		case 3:
			searchEdit.setHint(R.string.jlbname_input);
			break;
		case 4:
			searchEdit.setHint(R.string.gsname_input);
			break;
		case 5:
			searchEdit.setHint(R.string.bkname_input);
			break;
		case 6:
			searchEdit.setHint(R.string.zbname_input);
			break;
		case 8:
			searchEdit.setHint(R.string.zlname_input);
			break;
		case 9:
			searchEdit.setHint(R.string.rjname_input);
			break;
		}
		historyDb = new CateSearchStore(this);
		historyDb.open();
		// A null result means there is no history; a one-item placeholder adapter is used then,
		// and historyHandler gets no message.
		historyItems = historyDb.queryNumsByFlag(searchType);
		if(historyItems!= null) {
			searchEdit.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, historyItems));
			historyHandler.sendEmptyMessage(0);
		}else searchEdit.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, new String[]{""}));
	}
	/**
	 * 事件绑定
	 */
	private void initListeners() {
		titleLeft.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(this);
		// Pull-to-refresh and both item clicks are handled by helper objects constructed with this
		// activity.
		resultList.setOnRefreshListener(new GridTouchListener(this));
		resultList.setOnItemClickListener(new LoadThemesTask(this));
		historyList.setOnItemClickListener(new ChangeThemeTask(this));
	}

	void loadSearch(String searchType, int offset, int pageSize) {
		// Each call starts its own thread, and SearchTask gets the page size and the category as a
		// string.
		new Thread(new SearchTask(this, pageSize, searchType)).start();
	}
	
	/**
	 * 检索保存历史记录
	 */
	final void saveHistory() {
		if(!historyDb.isClosed())
			historyDb.open();
		String text = searchEdit.getText().toString();
		// Text made only of spaces is not saved: three spaces reduce to nothing and the method
		// returns.
		if(text.replace(" ", "").equals(""))return;
		// Inserts only when the keyword is not yet stored for this type, so each category's
		// history holds no duplicates; the type is stored as text.
		if(historyDb.isMissing(text, searchType)) {
			historyDb.insert(text, searchType + "");
		}
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 检索点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:
			CategorySearchActivity.this.finish();
			break;
		
		case R.id.titlebar_map:
			// All spaces are removed, not just the ends: ' red rose ' becomes 'redrose'.
			keyword = searchEdit.getText().toString().trim().replace(" ", "");
			Pattern pattern = Pattern.compile("");
			Matcher matcher = pattern.matcher(keyword);
			if(matcher.find()){
				ToastUtil.showToast(getApplicationContext(), ""); 
				return;
			}
			if(keyword.equals("")) {
				// An empty keyword starts no search and sends message 5 to emptyHandler.
				emptyHandler.sendEmptyMessage(5);
				return;
			}
			// A new search always starts again from the first page.
			pageNum = 1;
			showProgress();
			// With no braces, only the inner if is conditional. For types other than 0, 5, 6, 8
			// and 9 the result adapter is created once, attached and then reused, while the search
			// itself runs for every type.
			if(searchType!=0&&searchType!=5&&searchType!=6&&searchType!=8&&searchType!=9)
				if (resultAdapter == null) {
					resultAdapter = new SearchResultAdapter(getApplicationContext(), resultItems);
					resultList.setAdapter(resultAdapter);
				}
			loadSearch(searchType + "", pageNum, 0);
			break;
			
		case R.id.clear:
			if(historyDb!= null) {
				// Deletes only this category's history and shows an empty list in its place.
				historyDb.deleteByFlag(searchType);
				historyItems = new String[]{};
				historyList.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.history_item, historyItems));
			}
			break;
		}
	}
	
	void showProgress(){
		// Shows at most one non-cancelable dialog; repeated calls while it is open do nothing.
		if(progressDialog==null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	
	}
	
	void hideProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
			// Nulling the reference lets the next showProgress open a new dialog.
			progressDialog = null;
		}
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any editor action on the search field, not one particular IME action, runs the same
		// checks and search as the search button.
		switch(v.getId()){
		case R.id.titlebar_edt:
			keyword = searchEdit.getText().toString().trim().replace(" ", "");
			Pattern pattern = Pattern.compile("");
			Matcher matcher = pattern.matcher(keyword);
			if(matcher.find()){
				ToastUtil.showToast(getApplicationContext(), ""); 
				break;
			}
			if(keyword.equals("")) {
				emptyHandler.sendEmptyMessage(5);
				break;
			}
			pageNum = 1;
			showProgress();
			if(searchType!=0&&searchType!=5&&searchType!=6&&searchType!=8&&searchType!=9)
				if (resultAdapter == null) {
					resultAdapter = new SearchResultAdapter(getApplicationContext(), resultItems);
					resultList.setAdapter(resultAdapter);
				}
			loadSearch(searchType + "", pageNum, 0);
			break;
		}
		// Returning false leaves the action unconsumed, so the system's default handling of it
		// still runs.
		return false;
	}
}
