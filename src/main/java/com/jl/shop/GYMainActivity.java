/*
 * Builds the shop's bottom tab bar with one tab per MainTab constant and keeps the cart tab's
 * title showing how many items the signed-in user has in the cart. The count is fetched off the
 * main thread by cartRefreshTask. That task reaches the live screen through the static instance
 * and hands the number to cartHandler, which rewrites the title on the main thread. instance is
 * set in initExtras and cleared in onDestroy, and the task does nothing while it is null.
 */
package com.jl.shop;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jl.sh1.ui.MainTab;
import com.jl.sh1.widget.MyFragmentTabHost;
import com.umeng.analytics.MobclickAgent;

import app.api.ShopApi;
import model.CartResponse;
import prefs.EncryptedPreferences;

/**
 * 鸽业商城主页：底部菜单（首页、订单、本地、购物车、充值），购物车一项显示车内商品数
 */
public class GYMainActivity extends BaseActivity {

	/**
	 * Live screen used by the static refresh task; null before initExtras and after this screen is
	 * destroyed.
	 */
	static GYMainActivity instance;
	public static MyFragmentTabHost tabHost;
	/** The cart tab's title, which shows the count. */
	TextView cartTitle;

	/** Counts the signed-in user's cart and shows it on the cart tab. */
	public static Runnable cartRefreshTask = new Runnable() {
		@Override
		public void run() {
			GYMainActivity activity = instance;
			if (activity == null) {
				return;
			}
			String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
			// An empty user id means nobody is signed in, so no request is made and the count
			// becomes 0; a null reply or a missing item list also gives 0.
			CartResponse cart = userId.equals("") ? null : ShopApi.getShopCart(userId, activity.getApplicationContext(), ShopApi.MODE_NETWORK);
			Message msg = activity.cartHandler.obtainMessage(0);
			msg.arg1 = cart != null && cart.items != null ? cart.items.size() : 0;
			activity.cartHandler.sendMessage(msg);
		}
	};

	/**
	 * Created with the activity on the main thread, so messages sent from the worker thread are
	 * handled there, where the view may be touched.
	 */
	final Handler cartHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String name = getString(MainTab.SHOPCAR.getResName());
			// A count of 3 shows the tab name followed by "(3)"; a count of 0 shows the bare name.
			cartTitle.setText(msg.arg1 > 0 ? name + "(" + msg.arg1 + ")" : name);
		}
	};

	@Override
	public void initExtras() {
		setContentView(R.layout.activity_gymain);
		instance = this;
	}

	@Override
	public void initViews() {
		tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
		for (MainTab mainTab : MainTab.values()) {
			TabSpec tab = tabHost.newTabSpec(getString(mainTab.getResName()));
			View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
			TextView title = (TextView) indicator.findViewById(R.id.tab_title);
			Drawable icon = getResources().getDrawable(mainTab.getResIcon());
			title.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			title.setText(getString(mainTab.getResName()));
			// Kept so that cartHandler can change this tab's text later.
			if (mainTab == MainTab.SHOPCAR) {
				cartTitle = title;
			}
			tab.setIndicator(indicator);
			tabHost.addTab(tab, mainTab.getClz(), null);
		}
		tabHost.setCurrentTab(0);
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initData() {
		new Thread(cartRefreshTask).start();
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
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only if it still points at this screen, so a newer instance is not
		// wiped when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
	}
}
