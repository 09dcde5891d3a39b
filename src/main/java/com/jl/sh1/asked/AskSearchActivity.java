package com.jl.sh1.asked;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.db.AskSearchStore;
import ask.ui.AskListAdapter;
import model.AskItem;

/**
 * 问答搜索：输入关键词搜问题，搜过的词记在历史里，点历史词再搜一次
 */
public class AskSearchActivity extends Activity implements View.OnClickListener, TextView.OnEditorActionListener {
	EditText searchEdit;
	View historyLayout;
	ListView historyListView;
	PullToRefreshListView resultListView;
	AskSearchStore historyDb;
	String[] historyItems;
	ArrayAdapter<String> historyAdapter;
	AskListAdapter resultAdapter;
	List<AskItem> results = new ArrayList<AskItem>();
	String keyword = "";
	int page = 1;
	private ProgressDialog progressDialog;

	Handler historyHandler = new AskSearchHistoryHandler(this);
	Handler listHandler = new AskSearchResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_search);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		historyLayout = findViewById(R.id.history_layout);
		historyListView = (ListView) findViewById(R.id.history);
		resultListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		resultListView.setMode(PullToRefreshBase.Mode.BOTH);

		historyDb = new AskSearchStore(this);
		historyItems = historyDb.queryAll();
		historyHandler.sendEmptyMessage(0);

		findViewById(R.id.common_title_left).setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		findViewById(R.id.clear).setOnClickListener(this);
		searchEdit.setOnEditorActionListener(this);
		historyListView.setOnItemClickListener(new AskSearchHistoryClickListener(this));
		resultListView.setOnRefreshListener(new AskSearchRefreshListener(this));
		resultListView.setOnItemClickListener(new AskSearchItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.search:
			search();
			break;
		case R.id.clear:
			new AlertDialog.Builder(this).setMessage(R.string.ask_clear_history)
					.setPositiveButton(R.string.dl_ok, new AskSearchClearHistoryListener(this))
					.setNegativeButton(R.string.dl_cancel, new AskSearchDismissListener(this)).show();
			break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		search();
		return false;
	}

	private void search() {
		keyword = searchEdit.getText().toString().trim();
		if (keyword.equals("")) {
			listHandler.sendEmptyMessage(5);
			return;
		}
		page = 1;
		showProgress();
		loadList(0, 1);
	}

	/** what 0 替换结果、1 追加；type 是读缓存还是联网（RemoteApi.getAskList 的 mode） */
	void loadList(int what, int type) {
		new Thread(new AskSearchLoadTask(this, what, type)).start();
	}

	void saveHistory() {
		historyDb.insert(keyword);
		historyItems = historyDb.queryAll();
	}

	void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.ask_searching));
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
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
}
