/*
 * Shows the user's delivery addresses in a list that supports pull-to-refresh and load-more. Every
 * resume resets to page 1 and reloads, so changes made in AddNewAddressActivity appear on return.
 * Loading runs on a background thread through LoadAddressRunnable, which receives this activity
 * and an action code; results are handled by AddressListHandler. The addresses list is handed to
 * the adapter when it is created.
 */
package com.jl.shop;

import adapter.AddressAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.AutoListView;
import model.Address;

import java.util.ArrayList;

public class AddressActivity extends Activity implements View.OnClickListener,
		AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	private ImageView topImg;
	private LinearLayout titleLeft;
	private TextView titleMiddle;

	AutoListView listView;
	AddressAdapter adapter;
	private Button addButton;

	ArrayList<Address> addresses = new ArrayList<Address>();

	/**
	 * Current page for paging; set back to 1 on every resume and refresh.
	 */
	int pageIndex = 1;

	@SuppressLint("HandlerLeak")
	Handler handler = new AddressListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_address);

		initViews();
		initAdapter();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting the page before loading makes a return from the add/edit screen fetch from the
		// first page, not the last page reached.
		pageIndex = 1;
		loadAddresses(0);
		MobclickAgent.onResume(this);
	}

	// action 0: first load or refresh, 1: load more
	private void loadAddresses(int action) {
		new Thread(new LoadAddressRunnable(this, action)).start();
	}

	private void initViews() {
		topImg = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);

		listView = (AutoListView) findViewById(R.id.mListView);

		addButton = (Button) findViewById(R.id.address_new);
	}

	private void initAdapter() {
		topImg.setBackgroundResource(R.drawable.back_0321);
		titleMiddle.setText("商城收货地址管理");
		adapter = new AddressAdapter(AddressActivity.this, addresses);
		listView.setAdapter(adapter);
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		addButton.setOnClickListener(this);
		listView.setOnItemClickListener(new AddressItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left: // backwards
			finish();
			break;
		case R.id.address_new: // new address
			Intent i = new Intent(
					getApplicationContext(),
					AddNewAddressActivity.class);
			// flag 1 makes AddNewAddressActivity use add mode, with default spinners and empty
			// fields.
			i.putExtra("flag", 1);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoad() {
		// Leaves pageIndex unchanged here; only action 1 tells the runnable that this is a
		// load-more request.
		loadAddresses(1);
	}

	@Override
	public void onRefresh() {
		// Same steps as the reload in onResume, without the analytics call.
		pageIndex = 1;
		loadAddresses(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
