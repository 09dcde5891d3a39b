/*
 * Hosts the app's bottom tabs in a fragment tab host, one tab per PgMainTab constant, and lets a
 * second tap on the selected tab trigger that fragment's action. initViews builds the tabs and
 * then registers this class for tab changes, which update each indicator's selected state. tabHost
 * and appContext are public static fields assigned during setup, so they always point to the most
 * recently created instance.
 */
package com.jl.sh1.paige;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import app.home.ShopListFragment;
import app.ui.callback.ActionListener;
import app.ui.callback.ListUpdateListener;
import com.jl.shop.BaseActivity;
import com.jl.shop.R;
import com.jl.sh1.ui.PgMainTab;
import com.jl.sh1.widget.MyFragmentTabHost;
import com.umeng.analytics.MobclickAgent;

public class PaigeActivity extends BaseActivity 
	implements OnClickListener, OnTouchListener, OnTabChangeListener, ListUpdateListener {
	
	public static Context appContext;
	public static MyFragmentTabHost tabHost;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touch is forwarded to the activity's own handler first, whatever happens below.
		super.onTouchEvent(event);
		// Only a press on the indicator of the tab already shown counts; returning true consumes
		// the touch, while other touches fall through so tab switching works normally.
		if((event.getAction() == MotionEvent.ACTION_DOWN) &&
				v.equals(tabHost.getCurrentTabView())) {
			Fragment currentFragment = currentFragment();
			if(currentFragment != null && currentFragment instanceof ActionListener){
				((ActionListener) currentFragment).onAction();
				return true;
			}
		}
		return false;
	}
	
	private Fragment currentFragment() {
		// Fragments are looked up by the tab tag, which initTabs sets to the tab's title string.
		return getSupportFragmentManager().
				findFragmentByTag(tabHost.getCurrentTabTag());
	}

	@Override
	public void onTabChanged(String tabId) {
		// Marks exactly the current indicator as selected so that its state-based drawables
		// update.
		final int size = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < size; i++) {
            View v = tabHost.getTabWidget().getChildAt(i);
            if (i == tabHost.getCurrentTab()) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
        supportInvalidateOptionsMenu();
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void initExtras() {
		setContentView(R.layout.activity_ztmain);
		appContext = getApplicationContext();
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void initViews() {
		tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// setShowDividers exists from API 11, the first level above GINGERBREAD_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {  
            tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        }
		initTabs();
		
		// The change listener is attached after tab 0 is selected, so this first selection does
		// not call onTabChanged.
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(this);
	}
	
	//设置 Tab
	private void initTabs() {
        PgMainTab[] tabs = PgMainTab.values();
        final int size = tabs.length;
        
        for (int i = 0; i < size; i++) {
        	// ShopListFragment.mode is set just before the fourth tab is created.
        	if (i==3) {
        		ShopListFragment.mode = 0;
            }
        	
        	PgMainTab mainTab = tabs[i];
            // The tag is the localized title, the same key that currentFragment uses for lookup.
            TabSpec tab = tabHost.newTabSpec(getString(mainTab.getTitleRes()));
            
            View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
            TextView titleView = (TextView) indicator.findViewById(R.id.tab_title);
            Drawable drawable = getResources().getDrawable(mainTab.getIconRes());
            titleView.setCompoundDrawablesWithIntrinsicBounds(null,drawable, null, null);
            titleView.setText(getString(mainTab.getTitleRes()));
            tab.setIndicator(indicator);
            tab.setContent(new PaigeTabContentFactory(this));

            tabHost.addTab(tab, mainTab.getFragmentClass(), null);
            // Every indicator gets this touch listener, which is what lets onTouch react to a
            // second tap.
            tabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
        }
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
				PaigeActivity.super.initSlidingMenu();
			}
		});
	}

	@Override
	public void onClear() {
		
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
