/*
 * Keeps the tab row and the pager in step. The clicked tab is selected, the pager moves to the
 * same index with smooth scrolling, and the underline drawable is placed below the tab. Every
 * other tab is deselected and loses its drawables.
 */
package com.jl.shop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

class TabClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	TabClickListener(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.radioGroup.getChildCount(); i++) {
			// Every child of radioGroup must be a TextView, or the cast throws.
			TextView view = (TextView) activity.radioGroup.getChildAt(i);
			if (view != v) {
				view.setSelected(false);
				view.setCompoundDrawables(null, null, null, null);
			} else {
				activity.viewPager.setCurrentItem(i, true);
				view.setSelected(true);
				Drawable drawable = activity.getResources().getDrawable(R.drawable.main_color);
				// setCompoundDrawables needs explicit bounds, so the drawable is sized to its
				// minimum width and height.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				view.setCompoundDrawables(null, null, null, drawable);
			}
		}
	}

}
