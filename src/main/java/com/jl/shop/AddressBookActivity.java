/*
 * Shows the user's contact list with paging and a search box for adding a member as a friend. List
 * pages load on a background thread through LoadAddressBookRunnable and are handled by
 * loadHandler. Adding runs FetchContactRunnable under a non-cancelable progress dialog, and its
 * results go to addHandler. The static instance lets other code reach the live activity, and it is
 * cleared on destroy only when it still refers to this one.
 */
package com.jl.shop;

import adapter.AddressBookAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import model.ApiResult;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

import java.util.ArrayList;

public class AddressBookActivity extends Activity implements View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static AddressBookActivity instance = null;
	private ImageView topImg;
	private LinearLayout titleLeft;
	private TextView titleMiddle;
	LinearLayout progressLayout;
    EditText searchEdit;
    private Button addButton;
	AutoListView listView;
	AddressBookAdapter adapter;

	/**
	 * Holds the stored USERID value, while the self-add check in onClick compares against
	 * USERNAME.
	 */
	String username;
	ApiResult addResult;
	private ProgressDialog progressDialog;
	ArrayList<ApiResult> friends = new ArrayList<ApiResult>();
	
	/**
	 * Page counter for load-more; pages hold 10 entries.
	 */
	int page = 1;

	@SuppressLint("HandlerLeak")
	Handler addHandler = new AddressBookHandler(this);

	@SuppressLint("HandlerLeak")
	Handler loadHandler = new AddressBookHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// instance refers to the most recently created activity until that activity is destroyed.
		instance = this;

		setContentView(R.layout.activity_addressbook);

		initViews();
		initData();
		initListeners();
		
	}

	private void initViews() {
		topImg = (ImageView) this.findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		searchEdit = (EditText) findViewById(R.id.addrbook_name);
		addButton = (Button) findViewById(R.id.addrbook_add);
		listView = (AutoListView) findViewById(R.id.mListView);
	}

	private void initData() {
		EncryptedPreferences sp = new EncryptedPreferences(getApplicationContext());   
		username = sp.getString("USERID", ""); 
		topImg.setBackgroundResource(R.drawable.back2);
		titleMiddle.setText("通讯录");
		adapter = new AddressBookAdapter(
				getApplicationContext(), friends);
		listView.setAdapter(adapter);
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		addButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new AddressBookItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.addrbook_add:
			// Trimmed input must be non-empty and must differ from the logged-in USERNAME before
			// the lookup thread starts.
			String toAddUser = searchEdit.getText().toString().trim();
			if (toAddUser.equals("")) {
				ToastUtil.showToast(getApplicationContext(), "搜索的会员名不能为空！");
			} else if (toAddUser.equals(new EncryptedPreferences(getApplicationContext()).getString("USERNAME", ""))) {
				ToastUtil.showToast(getApplicationContext(), "不能添加自己为好友！");
			} else {
				showAddProgress();
				new Thread(new FetchContactRunnable(this, toAddUser)).start();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads with action 0 on every resume; unlike onRefresh, this does not reset page.
		loadFriends(0);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onLoad() {
		// pages hold 10 entries; the first entry carries the total count
		if (page * 10 < Integer.parseInt(friends.get(0).total)) {
			page++;
			loadFriends(1);
		} else {
			listView.onLoadComplete();
			listView.setResultSize(10, friends.size(),
					Integer.parseInt(friends.get(0).total));
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadFriends(0);
	}
	
	/**
	 * what is passed unchanged to the runnable: 0 for a first load or refresh, 1 for load more.
	 */
	final void loadFriends(int what) {
		new Thread(new LoadAddressBookRunnable(this, what)).start();
	}
   
	/**
	 * The dialog cannot be cancelled, so it stays up until dismissProgress runs.
	 */
	void showAddProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在添加...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * Clearing the reference makes a repeated call do nothing.
	 */
	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// If a newer instance was created before this one is destroyed, the field already points
		// to the newer one and must not be cleared.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
