/*
 * On each touch, makes the search field focusable and requests focus, while returning false so the
 * EditText still gets the touch.
 */
package app.news;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements
		View.OnTouchListener {
	final SearchFragment fragment;
	
	SearchTouchListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.searchInput.setFocusable(true);
		fragment.searchInput.requestFocusFromTouch();
		return false;//如果返回值是true，则点击事件不再被处理，点击无效
	}
}
