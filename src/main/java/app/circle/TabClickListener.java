/*
 * Handles taps on CircleHomeFragment's tab labels and treats every child of its tab container as a
 * TextView. The tapped child is matched by identity; it becomes selected, gets an underline
 * drawable and switches the pager to the page at the same index, while all other tabs lose both.
 */
package app.circle;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.jl.shop.R;

class TabClickListener implements View.OnClickListener {

	TabClickListener(CircleHomeFragment circleHomeFragment) {
		this.tabFragment = circleHomeFragment;
	}



	final CircleHomeFragment tabFragment;

	@Override
	public void onClick(View view) {
		// Show the underline drawable only on the tapped tab and switch the pager to it
		for (int i = 0; i < tabFragment.mTabContainer.getChildCount(); i++) {
			// The child index i is used as the page index, so tab order in the container must
			// match page order in the pager.
			TextView textView = (TextView) tabFragment.mTabContainer.getChildAt(i);
		    if (textView != view) {
		    	textView.setCompoundDrawables(null, null, null, null);
		    	textView.setSelected(false);
		    }
		    else
		    {
		    	tabFragment.mViewPager2.setCurrentItem(i, true);
		    	textView.setSelected(true);
		    	
				Resources res = tabFragment.getResources();
				// setCompoundDrawables draws nothing without bounds, so the drawable is first
				// sized to its minimum width and height and then set as the bottom drawable.
				Drawable drawable = res.getDrawable(R.drawable.main_color1);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				textView.setCompoundDrawables(null, null, null, drawable);
		    }
		}
	}
}
