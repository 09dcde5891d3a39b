/*
 * Shows the browsing history kept in a local FootprintStore as a list, with the row count in the
 * title, an empty-state link to the hot-selling product list, and a confirm dialog for clearing
 * the history. onCreate binds the views and attaches the adapter to the footprints list. Each
 * onResume opens the store if needed, refills that same list in place and notifies the adapter, so
 * the adapter and the activity always share one list object. The store is closed in onDestroy.
 * Item clicks, long clicks, the dialog buttons and the handler are delegated to helper classes
 * built with this activity.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.db.FootprintStore;
import app.elrezo.ui.FootprintAdapter;
import model.FootprintItem;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹
 */
public class FootprintActivity extends Activity implements View.OnClickListener {

	private ImageView backgroundImage;
	private LinearLayout leftTitleButton;
	private LinearLayout rightTitleButton;
	private TextView rightText;
	TextView titleText, emptyActionText, emptyActionText2;
	ListView footprintList;
	FootprintStore footprintStore = null;
	FootprintAdapter footprintAdapter = null;
	/**
	 * The adapter holds this exact list object, so it is cleared and refilled in place and never
	 * reassigned; a new list would leave the adapter showing stale rows.
	 */
	List<FootprintItem> footprints = new ArrayList<FootprintItem>();
	FootprintItem pendingItem = null;
	LinearLayout emptyLayout;
	private ProgressDialog loadingDialog;
	FootprintItem selectedItem;
	@SuppressLint("HandlerLeak")
	Handler handler = new FootprintHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foot_print);
		bindViews();
		setupViews();
		bindListeners();
	}

	private void bindViews() {
		backgroundImage = (ImageView)findViewById(R.id.top_img);
		leftTitleButton = (LinearLayout)findViewById(R.id.common_title_left);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		rightTitleButton = (LinearLayout) findViewById(R.id.common_title_right);
		rightText = (TextView)findViewById(R.id.top_right_txt);
		footprintList = (ListView)findViewById(R.id.footprint_listview);
		emptyLayout = (LinearLayout)findViewById(R.id.geye_order_nodata);
		emptyActionText = (TextView) findViewById(R.id.geye_order_seesee);
		emptyActionText2 = (TextView) findViewById(R.id.geye_order_seesee1);
	}

	private void setupViews() {
		backgroundImage.setBackgroundResource(R.drawable.back2);
		rightText.setText("清空");
		footprintAdapter = new FootprintAdapter(getApplicationContext(), footprints);
		footprintList.setAdapter(footprintAdapter);
	}

	private void bindListeners() {
		leftTitleButton.setOnClickListener(this);
		rightTitleButton.setOnClickListener(this);
		emptyActionText.setOnClickListener(this);
		footprintList.setOnItemClickListener(new FootprintItemClickListener(this));
		footprintList.setOnItemLongClickListener(new FootprintLongClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The store is created once and reused across resumes; it is reopened only when a previous
		// close left it closed.
		if (footprintStore == null) {
			footprintStore = new FootprintStore(getApplicationContext());
		}
		if (footprintStore.isClosed()) {
			footprintStore.open();
		}
		// Cleared before every refill so that repeated resumes do not append the same rows twice.
		footprints.clear();
		// A null result is treated as "no history". In that case the empty layout is shown and the
		// title reads zero.
		if (footprintStore.queryAllItems() != null) {
			emptyLayout.setVisibility(View.GONE);
			//将数据添加到集合中
			footprints.addAll(footprintStore.queryAllItems());
			// The count comes from the store, not from the list size; for example, three stored
			// rows give "浏览记录（3条）".
			titleText.setText("浏览记录（" + footprintStore.count() + "条）");
		} else {
			titleText.setText("浏览记录（0条）");
			emptyLayout.setVisibility(View.VISIBLE);
			emptyActionText.setText("随便逛逛");
			emptyActionText2.setVisibility(View.GONE);
		}
		// Runs in both branches, so after the history is cleared the list also redraws as empty.
		footprintAdapter.notifyDataSetChanged();//刷新页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (footprintStore != null) {
			footprintStore.close();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left://回退
			finish();
			break;
		case R.id.common_title_right://清空
			AlertDialog.Builder dislBuilder = new AlertDialog.Builder(this);
			dislBuilder.setMessage("确定清空历史浏览记录吗?");
			// The dialog cannot be dismissed by back or by an outside touch; one of the two
			// buttons must be pressed.
			dislBuilder.setCancelable(false);
			// The positive slot carries the "取消" label with DismissClickListener, and the negative
			// slot carries "确定" with RefreshClickListener.
			dislBuilder.setPositiveButton("取消", new DismissClickListener(this))
				.setNegativeButton("确定", new RefreshClickListener(this));
			dislBuilder.create();
			dislBuilder.show();
			break;
		case R.id.geye_order_seesee://跳到随便逛逛
			Intent intent = new Intent(getApplicationContext(), GeyeClassifyListActivity.class);
			intent.putExtra("isfrom", "gyhome_hotselling_more");
			intent.putExtra("title", "正在热销");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * 显示加载框
	 */
	void showLoading() {
		// Only one dialog exists at a time, so repeated calls while it is showing create nothing
		// new.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage("正在加载...");
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
	}
	/**
	 * 隐藏加载框
	 */
	void hideLoading() {
		// Focus is returned to the list before the dialog goes away.
		footprintList.setFocusableInTouchMode(true);
		footprintList.setFocusable(true);
		footprintList.requestFocus();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Nulled so that the next showLoading builds and shows a fresh dialog.
			loadingDialog = null;
		}
	}
}
