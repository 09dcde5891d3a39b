/*
 * Base for screens that share a sliding side menu, a static list of open activities,
 * press-back-twice-to-exit and tap-outside-to-hide-keyboard. onCreate registers the activity, then
 * calls the subclass hooks in a fixed order, and last builds this page's menu. onResume points the
 * shared static slidingMenu back at that menu, and onKeyDown depends on it being set. finishAll
 * closes every activity still in the list.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zxw.zxw_xinge.view.SlidingMenuFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能说明:</b> 父类Activity<br>
 */
@SuppressLint("NewApi")
public abstract class BaseActivity extends FragmentActivity {
	
	/**
	 * Holds the menu of the page most recently created or resumed, which is the menu onKeyDown
	 * acts on.
	 */
	public static SlidingMenu slidingMenu = null;
	private SlidingMenu ownMenu = null; // 本页自己的左拉菜单
	public static List<Activity> activityStack = new ArrayList<Activity>(); // 存储页面堆
	private long lastBackPressTime = 0;;
	
	/**
	 * 页面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the hooks run, and removed again only in onDestroy.
		activityStack.add(this);
		initExtras();
		initViews();
		initData();
		initListeners();
		// Runs last because it looks up top_img and common_title_left, so the subclass's content
		// view must be set by then.
		initSlidingMenu();
	}

	/**
	 * 回到本页时左拉菜单指回本页的
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (ownMenu != null) slidingMenu = ownMenu;
	}

	/**
	 * 结束时移出页面堆
	 */
	@Override
	protected void onDestroy() {
		activityStack.remove(this);
		super.onDestroy();
	}

	/**
	 * 返回按键实现
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(!slidingMenu.isMenuShowing()&&!slidingMenu.isSecondaryMenuShowing()){
				// A first press, or one more than 2000 ms after the last, only shows the toast and
				// records the time. Presses at 0 ms and 1500 ms close every page; presses at 0 ms
				// and 2500 ms just toast twice.
				if(System.currentTimeMillis()-lastBackPressTime>2000L) {
					ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.exit_once_again));
					lastBackPressTime = System.currentTimeMillis();
				}else finishAll();
				return true;
			}else {
				// With either side menu open, back closes it and does not count toward exit.
				slidingMenu.showContent();
				return true;
			}
			
		}
		// The menu key is consumed, so it does nothing.
		if(keyCode==KeyEvent.KEYCODE_MENU) return true;
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 *  抽象方法
	 */
	public abstract void initExtras();
	
	public abstract void initViews();

	public abstract void initListeners();

	public abstract void initData();
	
	/**
	 * 左拉列表菜单
	 */
	protected void initSlidingMenu() {
		slidingMenu = ownMenu = new SlidingMenuFactory(this).create();
		// top_img is cast to TextView here, so a subclass layout must use a TextView under that
		// ID.
		TextView imgButton = ( TextView)findViewById(R.id.top_img);
		LinearLayout leftIcon = (LinearLayout) findViewById(R.id.common_title_left);		
		imgButton.setBackgroundResource(R.drawable.mark);
		leftIcon.setOnClickListener(new TitleBackListener(this));
	}
	
	/**
	 * 结束页面堆
	 */
	public void finishAll() {
		// finish() only schedules destruction, so the removal in onDestroy happens after this loop
		// and does not shift indices while it runs.
		for (int i = 0; i < activityStack.size(); i++) {
			Activity activity = activityStack.get(i);
			if (activity != null) {
				activity.finish();
			}
		}
	}
	
	/**
	 * 设置页面字体大小
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		// Resetting to defaults sets fontScale back to 1 on every call, so text ignores the system
		// font-size setting.
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * 点击空白处键盘隐藏
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			// Down events still get the normal dispatch after the keyboard check; other events go
			// straight to the window and then to onTouchEvent.
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * 判断是否为EditText以外的点击，需要隐藏键盘
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		boolean bool = false;
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			// Bounds are strict, so a touch exactly on the edge counts as outside: with left 10
			// and width 100, x 110 hides the keyboard. A focused view that is not an EditText
			// never hides it.
			if (!(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom)) {
				bool = true;
			}
		}
		return bool;
	}
}
