/*
 * Offers two self-service opening options, a supplies store and an exhibition hall, each shown as
 * a styled two-line entry. Tapping one shows a cancelable progress dialog, then starts a new
 * thread for the matching Runnable, which is built with this activity. SelfHelpHandler also
 * receives the activity. initData fills the package-visible username and money fields from
 * EncryptedPreferences and the launching intent.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/** 自助开通 */
public class SelfHelpOpenningActivity extends Activity implements
		View.OnClickListener {
	// data
	String username;
	String money;
	private ProgressDialog progressDialog;
	/**
	 * Request parameter list, created once per activity instance and left package-visible.
	 */
	List<NameValuePair > params = new ArrayList<NameValuePair >();
	// view
	private ImageView topImage;
	private LinearLayout titleLeft, storeLayout, exhibitionLayout;
	private TextView titleMiddle, storeText, exhibitionText;

	/**
	 * These Runnable instances are reused by every thread that onClick starts.
	 */
	Runnable checkStoreTask = new SelfHelpLoadRunnable(this);
	Runnable checkExhibitionTask = new SelfHelpCheckRunnable(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new SelfHelpHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlist);
		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		storeLayout = (LinearLayout) findViewById(R.id.orderlist_zt);
		exhibitionLayout = (LinearLayout) findViewById(R.id.orderlist_gy);
		storeText = (TextView) findViewById(R.id.orderlist_tv1);
		exhibitionText = (TextView) findViewById(R.id.orderlist_tv2);
	}

	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		EncryptedPreferences prefs = new EncryptedPreferences(getApplicationContext());
		username = prefs.getString("USERNAME", "");
		// The launching intent must carry extras; "money" is read from them as a string.
		money = getIntent().getExtras().getString("money");
		titleMiddle.setText("自助开通");
		setStyledText(storeText, "我要开鸽用品店\n适用 : 鸽具饲料展售");
		setStyledText(exhibitionText, "我要开铭鸽展厅\n适用 : 在线铭鸽展售");
	}

	private void bindListeners() {
		titleLeft.setOnClickListener(this);
		storeLayout.setOnClickListener(this);
		exhibitionLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.orderlist_zt:
			showProgress("检测中...");
			new Thread(checkStoreTask).start();
			break;
		case R.id.orderlist_gy:
			showProgress("检测中...");
			new Thread(checkExhibitionTask).start();
			break;
		}
	}

	/**
	 * Splits the text at character 7. The first seven characters get selfhelp_textstyle1, and the
	 * rest, starting with the newline, get selfhelp_textstyle2. For both callers the first seven
	 * characters are the heading before "\n". Text shorter than 7 characters makes setSpan throw.
	 */
	void setStyledText(TextView textView, String htmlStyle) {
		SpannableString sp = new SpannableString(htmlStyle);
		sp.setSpan(new TextAppearanceSpan(this, R.style.selfhelp_textstyle1), 0,
				7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new TextAppearanceSpan(this, R.style.selfhelp_textstyle2),
				7, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(sp, TextView.BufferType.SPANNABLE);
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
	 * Replaces the stored dialog each call. Back or an outside tap closes the dialog but does not
	 * stop the thread already started.
	 */
	void showProgress(String text) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	/**
	 * The null check makes repeated calls harmless, and clearing the field leaves the next
	 * showProgress a fresh start.
	 */
	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
