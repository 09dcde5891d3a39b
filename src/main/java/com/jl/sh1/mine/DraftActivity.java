package com.jl.sh1.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import com.zxw.zxw_xinge.view.AutoListView2;
import app.api.ToastUtil;
import model.ApiResult;
import model.Article;
import prefs.EncryptedPreferences;
import publish.ArticleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class DraftActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnRefreshListener, AutoListView2.OnLoadListener {

	private TextView titleText, rightText;
	private LinearLayout backButton, rightButton;
	private ImageView topImage, addButton;

	AutoListView2 listView;
	ArticleAdapter adapter;

	ApiResult deleteResult;
	long lastRefreshTime;
	private ProgressDialog progressDialog;
	/**
	 * The adapter is built on this list. onResume and onRefresh read its size, and onRefresh reads
	 * the total count from its first element.
	 */
	ArrayList<Article> draftList = new ArrayList<Article>();
	String username = "";

	/**
	 * Incremented in onRefresh and reset to 1 in onLoad.
	 */
	int page = 1;

	ActionMenuPopup popupMenu = null;

	List<NameValuePair> params = new ArrayList<NameValuePair>();

	int selectedPosition = -1;
	int selectedCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {

		titleText = (TextView) findViewById(R.id.common_title_middle);
		rightText = (TextView) findViewById(R.id.top_right_txt);
		backButton = (LinearLayout) findViewById(R.id.common_title_left);
		rightButton = (LinearLayout) findViewById(R.id.common_title_right);
		topImage = (ImageView) findViewById(R.id.top_img);
		addButton = (ImageView) findViewById(R.id.article_add);
		listView = (AutoListView2) findViewById(R.id.article_lv);
	}

	private void initData() {
		titleText.setText("草稿箱");
		rightText.setText("选择");
		topImage.setBackgroundResource(R.drawable.back2);

		adapter = new ArticleAdapter(getApplicationContext(), draftList);
		listView.setAdapter(adapter);

		// The popup is 160dp wide, converted to pixels for this device, and its height wraps its
		// two items.
		popupMenu = new ActionMenuPopup(this,
				ToastUtil.dip2px(getApplicationContext(), 160.0F),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMenu.addItem(new ActionMenuItem(this, "修改", R.color.transparent));
		popupMenu.addItem(new ActionMenuItem(this, "删除", R.color.transparent));
	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemLongClickListener(new DraftLongClickListener(this));

		popupMenu.setOnItemClickListener(new DraftMenuItemListener(this));
	}

	@SuppressLint("HandlerLeak")
	Handler loadHandler = new DraftLoadHandler(this);

	Handler refreshHandler = new DraftRefreshHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		EncryptedPreferences sp = new EncryptedPreferences(getApplicationContext());
		// Re-read on each resume, so the value stays current if the stored name changes while the
		// screen is paused.
		username = sp.getString("USERNAME", "");

		if (draftList == null || draftList.size() == 0) {
			// 草稿箱列表为空,才获取
			loadDrafts(1, 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The page parameter shadows the page field, so LoadDraftsTask receives whatever the caller
	 * passes.
	 */
	void loadDrafts(int page, int todo) {

		new Thread(new LoadDraftsTask(this, page, todo)).start();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;

		case R.id.article_add:
			startActivity(new Intent(getApplicationContext(),
					ContributionActivity3.class));
			break;

		default:
			break;
		}

	}

	@Override
	public void onRefresh() {

		// Does nothing while the list is empty. Otherwise it compares the number shown with the
		// total held on the first item. For example, 10 shown of 25 moves page from 1 to 2, while
		// 25 of 25 leaves page unchanged. Then loadDrafts(1, 1) runs.
		if (this.draftList != null && this.draftList.size() > 0) {
			int totalDraft = this.draftList.get(0).total;
			if (draftList.size() < totalDraft)// 草稿列表还未全部显示时翻页
				page++;
			loadDrafts(1, 1);
		}
	}

	@Override
	public void onLoad() {
		page = 1;
		loadDrafts(1, 0);

	}

	/**
	 * Shows the given message; setCancelable(false) keeps the dialog up until dismissProgress.
	 */
	void showProgress(String info) {
		// 打开进度条
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(info);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void dismissProgress() {
		// 释放进度条
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
