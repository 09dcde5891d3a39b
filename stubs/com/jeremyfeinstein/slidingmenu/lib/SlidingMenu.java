// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): a left menu shown over an activity's content.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	private View menu;

	public SlidingMenu(Context context) {
		super(context);
		setBackgroundColor(0x80000000);
		setVisibility(GONE);
		// A tap beside the menu closes it.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent();
			}
		});
	}

	public void setMenu(View view) {
		if (menu != null) removeView(menu);
		menu = view;
		menu.setClickable(true);
		if (menu.getBackground() == null) menu.setBackgroundColor(Color.WHITE);
		addView(menu, new LayoutParams(getResources().getDisplayMetrics().widthPixels * 4 / 5,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	public View getMenu() {
		return menu;
	}

	/** Lays the menu over the activity's content. */
	public void attachToActivity(Activity activity, int slideStyle) {
		// This stub ignores slideStyle and lays the menu over the content, while the library moves
		// the window or the content aside as slideStyle chooses.
		activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public boolean isMenuShowing() {
		return getVisibility() == VISIBLE;
	}

	public boolean isSecondaryMenuShowing() {
		return false;
	}

	public void showMenu() {
		setVisibility(VISIBLE);
	}

	public void showContent() {
		setVisibility(GONE);
	}

	public void toggle() {
		if (isMenuShowing()) showContent();
		else showMenu();
	}
}
