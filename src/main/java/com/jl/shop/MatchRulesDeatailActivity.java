/*
 * Shows the detail of a single race rule, whose id arrives in the launching intent's "id" extra.
 * onResume starts loader on a new thread while detail is null, and bindData then copies the loaded
 * RaceDetail into the views. A WebView loads the server page for the same id. Three tab labels
 * swap between the content, fee and notice layouts. The send button leads to PayThePiogenActivity,
 * depending on login state and race status, and the static current field exposes the live instance
 * to other classes.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.data.CommonUtils;
import model.RaceDetail;
import prefs.EncryptedPreferences;

@SuppressLint("HandlerLeak")
public class MatchRulesDeatailActivity extends Activity implements
		View.OnClickListener {
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView title;
	private TextView ruleTitle;
	private TextView price;
	private TextView allCount;
	private TextView allMoney;
	private TextView champion;
	private TextView signUpTime;
	private TextView payTime;
	private TextView remainPrice;
	private WebView content;
	private TextView venueText;
	private TextView phoneText;
	private TextView noticeText;
	private TextView switch1;
	private TextView switch2;
	private TextView switch3;
	private LinearLayout feeLayout;
	private LinearLayout noticeLayout;
	private ImageView image;
	private TextView sendButton;
	private LinearLayout layoutContent;
	LinearLayout progress;

	String id = "";

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance, so
	 * destroying an older screen never clears a newer one's reference.
	 */
	public static MatchRulesDeatailActivity current = null;
	
	/**
	 * Stays null until loading finishes, and the tab switches and the first send path check it.
	 * onResume fetches again only while it is null, so returning from the payment screen keeps the
	 * loaded data.
	 */
	RaceDetail detail = null;
	Runnable loader = new LoadRuleDetailTask(this);
	Handler handler = new RuleDetailHandler(this);
	/**
	 * Empty until bindData runs. Before that, a logged-in press of the send button matches no
	 * status and does nothing.
	 */
	private String status = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		this.setContentView(R.layout.activity_matchrulesdetail);
		// The launching intent must carry extras, because getExtras() is dereferenced directly.
		id = getIntent().getExtras().getString("id");
		initViews();
		initTitle();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (detail == null) {
			new Thread(loader).start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (current == this) {
			current = null;
		}
		super.onDestroy();
	}

	/**
	 * Reads detail without a null check, so it must only be called after detail is assigned. The
	 * prize values get a unit suffix, and the fee line wraps feeFee in a fixed note.
	 */
	final void bindData() {
		ruleTitle.setText(detail.title);
		price.setText(detail.price);
		allCount.setText(detail.totalCount);
		allMoney.setText(detail.totalPrize + "万");
		champion.setText(detail.championPrize + "万");
		signUpTime.setText(detail.signUpTime);
		payTime.setText(detail.payTime);
		remainPrice.setText("(含饲养管理费" + detail.feedFee + "元/羽)");
		venueText.setText("交鸽地点：" + detail.deliveryAddress);
		phoneText.setText("接鸽电话：" + detail.deliveryPhone);
		noticeText.setText("接鸽说明：" + detail.deliveryNote);
		
		// An empty imageUrl leaves the image untouched. The finishing check avoids starting a
		// Glide request tied to an activity that is going away.
		if(!detail.imageUrl.equals(""))
			if(!this.isFinishing())
				com.bumptech.glide.Glide.with(this)
						.load(detail.imageUrl)
						.placeholder(R.color.grey_bg)
						.error(R.drawable.geye_loadfailed)
						.into(image);
		
		// Two statuses keep the button active, and the second of them also relabels it. Any other
		// status greys the button, shows the status as its text and makes it unclickable.
		status = detail.status;
		sendButton.setVisibility(View.VISIBLE);
		if (status.equals("进行中") || status.equals("交费中")) {
			if (status.equals("交费中")) {
				sendButton.setText("我要交费");
			}
		} else {
			sendButton.setBackgroundResource(R.color.grey);
			sendButton.setText(status);
			sendButton.setFocusable(false);
			sendButton.setClickable(false);
			sendButton.requestFocusFromTouch();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		topImage = (ImageView) findViewById(R.id.top_img);
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		title = (TextView) findViewById(R.id.common_title_middle);
		ruleTitle = (TextView) findViewById(R.id.mrd_title);
		price = (TextView) findViewById(R.id.mrd_price);
		allCount = (TextView) findViewById(R.id.mrd_allcount);
		allMoney = (TextView) findViewById(R.id.mrd_allmoney);
		champion = (TextView) findViewById(R.id.mrd_chimpion);
		signUpTime = (TextView) findViewById(R.id.mrd_sgtime);
		payTime = (TextView) findViewById(R.id.mrd_jftime);
		remainPrice = (TextView) findViewById(R.id.mrd_sy_price);
		content = (WebView) findViewById(R.id.mrd_content);
		venueText = (TextView) findViewById(R.id.mrd_jgfsshow1);
		phoneText = (TextView) findViewById(R.id.mrd_jgfsshow2);
		noticeText = (TextView) findViewById(R.id.mrd_jgfsshow3);
		switch1 = (TextView) findViewById(R.id.mrd_switch1);
		switch2 = (TextView) findViewById(R.id.mrd_switch2);
		switch3 = (TextView) findViewById(R.id.mrd_switch3);
		layoutContent = (LinearLayout) findViewById(R.id.mrd_layoutcontent);
		feeLayout = (LinearLayout) findViewById(R.id.mrd_jfsh);
		noticeLayout = (LinearLayout) findViewById(R.id.mrd_bzsm);
		image = (ImageView) findViewById(R.id.mrd_img);
		sendButton = (TextView) findViewById(R.id.mrd_send);
		progress = (LinearLayout) findViewById(R.id.progress);
		
		// Style 0 is SCROLLBARS_INSIDE_OVERLAY. LOAD_CACHE_ELSE_NETWORK serves any cached copy
		// even when it has expired, and uses the network only when no copy exists.
		content.setScrollBarStyle(0);
		content.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		content.getSettings().setJavaScriptEnabled(true);
		//设置可以支持缩放  
		content.getSettings().setSupportZoom(true);
		//设置出现缩放工具  
		content.getSettings().setBuiltInZoomControls(true);
		// A wide viewport together with overview mode zooms the page out to fit the screen width,
		// and SINGLE_COLUMN reflows the content into one column.
		content.getSettings().setUseWideViewPort(true);
		content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		content.getSettings().setLoadWithOverviewMode(true);
		

		// The race id is appended as a query parameter, so this page loads in parallel with the
		// background fetch of detail.
		content.loadUrl("http://m.pigeonrace.example/androidapk/race_view.asp?id="
				+ id);
		

	}

	private void initTitle() {
		title.setText("规则详情");
		topImage.setBackgroundResource(R.drawable.back2);
	}

	private void initListeners() {
		titleLeft.setOnClickListener(this);
		switch1.setOnClickListener(this);
		switch2.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		switch3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;

		// Each tab acts only when its own layout is hidden and detail has loaded. It then shows
		// that layout, hides the other two, marks its own label red and greys the others.
		case R.id.mrd_switch1:
			if (layoutContent.getVisibility() == View.GONE) {
				if (detail != null) {
					switch1.setTextColor(getResources().getColor(R.color.red));
					switch2.setTextColor(getResources().getColor(R.color.grey1));
					switch3.setTextColor(getResources().getColor(R.color.grey1));
					noticeLayout.setVisibility(View.GONE);
					layoutContent.setVisibility(View.VISIBLE);
					feeLayout.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.mrd_switch2:
			if (feeLayout.getVisibility() == View.GONE) {
				if (detail != null) {
					switch1.setTextColor(getResources().getColor(R.color.grey1));
					switch2.setTextColor(getResources().getColor(R.color.red));
					switch3.setTextColor(getResources().getColor(R.color.grey1));
					noticeLayout.setVisibility(View.GONE);
					layoutContent.setVisibility(View.GONE);
					feeLayout.setVisibility(View.VISIBLE);
				}
			}

			break;

		case R.id.mrd_send:
			EncryptedPreferences ep = new EncryptedPreferences(
					getApplicationContext());
			// An empty stored user id means no login, so the login screen opens instead of
			// payment.
			String uid = ep.getString("USERID", "");
			if (uid.equals("")) {
				CommonUtils.openLogin(getApplicationContext());
			} else {
				// from is 0 for the first status and 1 for the second. The price and balance are
				// passed under the keys "price" and "banlance", which the payment screen must read
				// under the same names.
				if (status.equals("进行中")) {
					if (detail != null) {
						Intent intent = new Intent(getApplicationContext(),
								PayThePiogenActivity.class);
						intent.putExtra("from", 0);
						intent.putExtra("id", id);
						intent.putExtra("price", detail.price);
						intent.putExtra("banlance", detail.balance);
						startActivity(intent);
					}
				} else if (status.equals("交费中")) {
					Intent intent = new Intent(getApplicationContext(),
							PayThePiogenActivity.class);
					intent.putExtra("from", 1);
					intent.putExtra("id", id);
					intent.putExtra("price", detail.price);
					intent.putExtra("banlance", detail.balance);
					startActivity(intent);
				}
			}

			break;

		case R.id.mrd_switch3:
			if (noticeLayout.getVisibility() == View.GONE) {
				if (detail != null) {
					switch1.setTextColor(getResources().getColor(R.color.grey1));
					switch2.setTextColor(getResources().getColor(R.color.grey1));
					switch3.setTextColor(getResources().getColor(R.color.red));
					noticeLayout.setVisibility(View.VISIBLE);
					layoutContent.setVisibility(View.GONE);
					feeLayout.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}
}
