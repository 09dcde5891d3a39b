/*
 * Shows a list of cover themes for a circle and lets the user pick one. onCreate binds the title
 * bar and list, starts loadThemesRunnable on a new thread and wires the back button and list item
 * clicks. ThemeLoadTask, ThemeSubmitTask, ThemeHandler and ThemeItemClickListener receive this
 * activity and, sharing its package, can reach its package-private list, adapter, selection,
 * params and result fields. showProgress puts up a dialog that only dismissProgress closes.
 */
package com.app.circle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import app.circle.ui.ThemeAdapter;
import model.ApiResult;

/**
 * 更换圈子封面
 */
public class CircleThemeActivity extends Activity implements View.OnClickListener {

	private LinearLayout titleLayout;
	private ImageView topImage;
	private TextView titleText;
	ListView listView;
	ThemeAdapter adapter;
	String selectedTheme;

	List<String> themes = new ArrayList<String>();
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	ApiResult dataHolder = null;

	private ProgressDialog progressDialog;

	/**
	 * These are created during field initialization, so they exist before onCreate starts the
	 * first load.
	 */
	Runnable loadThemesRunnable = new ThemeLoadTask(this);
	Runnable changeThemeRunnable = new ThemeSubmitTask(this);
	Handler handler = new ThemeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_theme);
		bindViews();
		initViews();
		setListeners();
	}

	private void bindViews() {
		titleLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		listView = (ListView) findViewById(R.id.mListView);
	}

	private void initViews() {
		titleText.setText("更换封面");
		topImage.setBackgroundResource(R.drawable.back2);
		// Theme loading starts on a background thread as soon as the title is set, before
		// setListeners runs.
		new Thread(loadThemesRunnable).start();
	}

	private void setListeners() {
		titleLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new ThemeItemClickListener(this));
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		}
	}

	/**
	 * Not cancelable, so the user cannot back out while the change runs; the dialog stays up until
	 * dismissProgress is called.
	 */
	void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在更换...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
