package com.jl.sh1.zhanting;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jl.sh1.application.AppContext;
import com.jl.sh1.ui.ZtMainTab;
import com.jl.sh1.widget.MyFragmentTabHost;
import com.jl.shop.BaseActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import app.api.ShopApi;
import model.CartResponse;
import prefs.EncryptedPreferences;

/**
 * The exhibition halls' own tab screen: hall home, orders, cart and the hall list (ZtMainTab).
 * The cart tab's title carries the number of goods in the hall cart, which refreshTask reloads.
 */
public class ZhanTingActivity extends BaseActivity {

	public static MyFragmentTabHost tabHost;
	static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** Goods in the hall cart, as last loaded. */
	public static int cartCount = 0;

	/** Reloads the hall cart's count and shows it on the cart tab. */
	public static final Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			String userId = new EncryptedPreferences(AppContext.getAppContext()).getString("USERID", "");
			CartResponse count = ShopApi.getBuyCount(userId, 1);
			if (count == null || count.amount == null) {
				return;
			}
			cartCount = count.amount.intValue();
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					showCartCount();
				}
			});
		}
	};

	static void showCartCount() {
		if (tabHost == null) {
			return;
		}
		View tab = tabHost.getTabWidget().getChildAt(ZtMainTab.SHOPCAR.getIdx());
		if (tab == null) {
			return;
		}
		TextView title = (TextView) tab.findViewById(R.id.tab_title);
		String name = tabHost.getContext().getString(ZtMainTab.SHOPCAR.getResName());
		title.setText(cartCount > 0 ? name + "(" + cartCount + ")" : name);
	}

	@Override
	public void initExtras() {
		setContentView(R.layout.activity_ztmain);
	}

	@Override
	public void initViews() {
		tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
		for (ZtMainTab mainTab : ZtMainTab.values()) {
			TabSpec tab = tabHost.newTabSpec(getString(mainTab.getResName()));
			View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
			TextView titleView = (TextView) indicator.findViewById(R.id.tab_title);
			Drawable drawable = getResources().getDrawable(mainTab.getResIcon());
			titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			titleView.setText(getString(mainTab.getResName()));
			tab.setIndicator(indicator);
			tab.setContent(new TabHost.TabContentFactory() {
				@Override
				public View createTabContent(String tag) {
					return new View(ZhanTingActivity.this);
				}
			});
			tabHost.addTab(tab, mainTab.getClz(), null);
		}
		tabHost.setCurrentTab(0);
	}

	/**
	 * The title views that the menu binds belong to the home tab's page, which the tab host adds
	 * once it is attached to the window.
	 */
	@Override
	protected void initSlidingMenu() {
		tabHost.post(new Runnable() {
			@Override
			public void run() {
				ZhanTingActivity.super.initSlidingMenu();
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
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
