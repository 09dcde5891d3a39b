/*
 * Searches circle posts or users by a typed keyword; a spinner picks which, and each kind has its
 * own pull-to-refresh list. A search starts from the search button or from the keyboard action on
 * the input. Either way, spaces are stripped, page goes back to 1, a single progress dialog is
 * shown, and CircleSearchFeedLoader or CircleSearchUserLoader starts on a new thread. Each result
 * adapter is created once, on the first search of its kind, over results or users. An empty
 * keyword instead sends message 5 to searchHandler.
 */
package com.app.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import app.circle.ui.CircleAdapter;
import app.circle.ui.FriendListAdapter;
import model.CircleNews;
import model.CircleUser;
import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

/**
 * 圈子搜索
 * 
 */
public class CircleSearchActivity extends Activity implements View.OnClickListener,
		TextView.OnEditorActionListener {

	private LinearLayout leftTitle;
	private ImageView topImage;
	private Spinner classifySpinner;
	AutoCompleteTextView searchInput;
	private TextView searchButton;
	PullToRefreshListView newsList;
	PullToRefreshListView userList;
	String keyword;

	private ProgressDialog progressDialog;

	/**
	 * 0 searches posts; any other value searches users.
	 */
	int searchType = 0;// 搜索类型
	int page = 1;
	CircleAdapter resultAdapter = null;
	List<CircleNews> results = new ArrayList<CircleNews>();
	FriendListAdapter userAdapter = null;
	List<CircleUser> users = new ArrayList<CircleUser>();
	String lastKeyword = "";

	List<NameValuePair> params = new ArrayList<NameValuePair>();
	@SuppressLint("HandlerLeak")
	Handler searchHandler = new CircleSearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_search);
		bindViews();
		setupSpinner();
		setListeners();
	}

	private void bindViews() {
		leftTitle = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		classifySpinner = (Spinner) findViewById(R.id.search_classify);
		searchInput = (AutoCompleteTextView) findViewById(R.id.autotext);
		searchButton = (TextView) findViewById(R.id.search);
		newsList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		userList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list2);
	}

	private void setupSpinner() {
		topImage.setBackgroundResource(R.drawable.back2);
		String[] datas = { "", "",};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_checked_text, datas);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_text);
		classifySpinner.setAdapter(adapter);
	}

	private void setListeners() {
		leftTitle.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchInput.setOnEditorActionListener(this);
		searchInput.addTextChangedListener(new CircleSearchTextWatcher(this));
		classifySpinner
				.setOnItemSelectedListener(new CircleSearchTabSelectedListener(
						this));
		newsList.setOnRefreshListener(new CircleSearchFeedRefreshListener(this));
		userList.setOnRefreshListener(new CircleSearchUserRefreshListener(this));
		newsList.setOnItemClickListener(new CircleSearchItemClickListener(this));
		userList.setOnItemClickListener(new CircleSearchUserClickListener(this));
		searchInput.setOnTouchListener(new CircleSearchTouchListener(this));
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.search:
			// Trimming and then removing every space also drops inner spaces, so " a b " becomes
			// "ab".
			keyword = searchInput.getText().toString().trim()
					.replace(" ", "");
			Pattern pattern = Pattern.compile("");
			if (!pattern.matcher(keyword).find()) {
				if (!keyword.equals("")) {
					page = 1;
					showProgress();
					// Adapters are created once and then kept, so later searches reuse them and
					// the lists they wrap.
					if (searchType == 0) {
						if (resultAdapter == null) {
							resultAdapter = new CircleAdapter(
									getApplicationContext(), results, 0);
							newsList.setAdapter(resultAdapter);
						}
						searchNews(lastKeyword, 3);
					} else {
						if (userAdapter == null) {
							// This path passes mode 3 to FriendListAdapter, while onEditorAction
							// passes 1; whichever search runs first sets the mode for good.
							userAdapter = new FriendListAdapter(
									getApplicationContext(), users, 3);
							userList.setAdapter(userAdapter);
						}
						searchUsers(lastKeyword, 1);
					}
				} else {
					searchHandler.sendEmptyMessage(5);
				}
			} else {
				ToastUtil.showToast(getApplicationContext(), "");
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Starts CircleSearchFeedLoader on a new thread with this activity and flag.
	 */
	void searchNews(String keyword, int flag) {
		new Thread(new CircleSearchFeedLoader(this, flag)).start();
	}

	void searchUsers(String keyword, int flag) {
		new Thread(new CircleSearchUserLoader(this, flag)).start();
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

	void showProgress() {
		// The null check keeps a second search from stacking another dialog while one is showing;
		// dismissProgress clears the field so the next search shows a new one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/*
	 * @see
	 * android.widget.TextView.OnEditorActionListener#onEditorAction(android
	 * .widget.TextView, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (v.getId()) {
		case R.id.autotext:
			keyword = searchInput.getText().toString().trim().replace(" ",
					"");
			// If the keyword is empty after stripping spaces, no search runs and message 5 goes to
			// searchHandler.
			if (!keyword.equals("")) {
				showProgress();
				page = 1;
				if (searchType == 0) {
					if (resultAdapter == null) {
						resultAdapter = new CircleAdapter(
								getApplicationContext(), results, 0);
						newsList.setAdapter(resultAdapter);
					}
					searchNews(lastKeyword, 3);
				} else {
					if (userAdapter == null) {
						userAdapter = new FriendListAdapter(
								getApplicationContext(), users, 1);
						userList.setAdapter(userAdapter);
					}
					searchUsers(lastKeyword, 1);
				}
			} else {
				searchHandler.sendEmptyMessage(5);
			}
			break;
		default:
			break;
		}
		// Returning false leaves the keyboard action unconsumed, so the input's default handling
		// of that action still runs.
		return false;
	}
}
