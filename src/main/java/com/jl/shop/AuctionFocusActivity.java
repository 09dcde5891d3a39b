/*
 * Shows the user's followed items as two swipeable pages under a tab strip. FocusPagerAdapter
 * serves one FocusFragment per entry in titles and passes it the page index, 0 or 1. onCreate
 * binds the views, then configures the pager and strip, then wires the back button. That order is
 * needed because setup dereferences the bound views.
 */
package com.jl.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.news.FocusFragment;
import com.jl.shop.AppUtils;
import com.jl.sh1.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

public class AuctionFocusActivity extends FragmentActivity implements View.OnClickListener{
	
	private LinearLayout titleBackLayout;
	private ImageView titleImage;
	private TextView titleText;
    private final String[] titles={"商品","专题"};
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private FocusPagerAdapter pagerAdapter;
 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auctionfocus);
		findViews();
		setupViews();
		bindClickListeners();
	}
	
	public void findViews() {
		titleBackLayout = (LinearLayout) findViewById(R.id.common_title_left);
		titleImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
	}

	public void bindClickListeners() {
		titleBackLayout.setOnClickListener(this);
	}

	public void setupViews() {
		titleImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("我的关注");
		tabs.setSelectedTextColor(getResources().getColor(R.color.orange));
		tabs.setTextSize(AppUtils.dpToPx(getApplicationContext(), 14.0F));
		// FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem
		// runs only for a page that has not been created yet.
		pagerAdapter = new FocusPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// 10 dp converted to pixels for the screen density, used as the gap between pages. At
		// density 3.0 this gives 30 px.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()); 
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager,false);
		tabs.setIndicatorColor(getResources().getColor(R.color.orange));
	}
	
	public class FocusPagerAdapter extends FragmentPagerAdapter {
       
        public FocusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The page count and the titles both come from titles, so positions run from 0 to
            // titles.length - 1.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh fragment each call. Reuse of existing pages is left to
            // FragmentPagerAdapter.
            return FocusFragment.newInstance(position); 
        }
        
         
        
    }

	@Override
	public void onClick(View v) {
		// Only the back area has a listener, so it is the only case handled.
		switch(v.getId()){
		 case R.id.common_title_left:finish();
			 break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);//umeng统计
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);//umeng统计
	}
	
	
	

}
