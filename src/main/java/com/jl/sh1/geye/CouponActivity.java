/*
 * Shows the user's coupons in four swipeable tabs (all, usable, expiring soon, not started) with a
 * tab strip above the pager. setupViews first gives the ViewPager a CouponPagerAdapter and only
 * then links the tab strip to that pager. Each page is a FavorFragment2 built from its tab index,
 * and the back item in the title bar finishes the activity.
 */
package com.jl.sh1.geye;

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

import app.api.ToastUtil;
import com.jl.shop.R;
import com.jl.sh1.fragment.FavorFragment2;
import com.jl.sh1.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

/**
 * 优惠券
 */

public class CouponActivity extends FragmentActivity implements View.OnClickListener
{	
	private ViewPager viewPager;
	private CouponPagerAdapter pagerAdapter;
	private PagerSlidingTabStrip tabStrip;
	private ImageView topImage;
	private LinearLayout titleLeft;
    private TextView titleText;
	/**
	 * The array order sets page indexes 0 to 3. getCount and getPageTitle both read it, so adding
	 * a title adds a page.
	 */
	private final String[] tabTitles = {"所有", "可使用", "即将过期", "未开始"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        bindViews();
        setupViews();
        bindListeners();
    }

    private void bindViews()
    {
        topImage = (ImageView)findViewById(R.id.top_img);
        titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
        titleText = (TextView) findViewById(R.id.common_title_middle);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    private void setupViews()
    {
    	topImage.setBackgroundResource(R.drawable.back2);
    	titleText.setText("我的优惠券");
    	
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.orange));
		tabStrip.setTextSize(ToastUtil.dip2px(getApplicationContext(), 14.0F));
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        
        // Converts 10 dp to pixels for this screen's density (20 px at density 2.0), giving the
        // gap shown between pages while swiping.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());  
        viewPager.setPageMargin(pageMargin);
        
        // Called after setAdapter, so the pager already has its adapter when the strip is
        // attached.
        tabStrip.setViewPager(viewPager,false);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.orange));

    }

    private void bindListeners(){
    	titleLeft.setOnClickListener(this);
    }
    
    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only
     * when a page's fragment does not exist yet.
     */
    public class CouponPagerAdapter extends FragmentPagerAdapter
    {
        public CouponPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
        	return tabTitles[position]; 
        }

        @Override
        public int getCount()
        {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position)
        {
			// Passes the position unchanged, so the fragment gets the same index as the matching
			// entry in tabTitles.
			return FavorFragment2.newInstance(position);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Umeng analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.common_title_left:
			finish();
			break;
		}
	}
}
