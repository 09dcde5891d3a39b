/*
 * Shows a five-tab order list screen: a horizontally scrolling row of tab labels sits above a
 * ViewPager that holds one OrderListFragment per tab, and each fragment gets a status filter in
 * its arguments. onCreate binds the views, then initData works out the tab width from the screen
 * width and builds the tabs and the pages, and then wires the back button. When a page is
 * selected, selectTab scrolls the tab row to centre that tab and marks only it as selected. Tab
 * clicks go to a JGDDTabClickListener built with this activity.
 */
package com.jl.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ColumnHorizontalScrollView;

import adapter.NewsPagerAdapter;
import app.api.ToastUtil;
import app.news.OrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JGDDActivity extends FragmentActivity implements View.OnClickListener {
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleText;
	private ColumnHorizontalScrollView mColumnHorizontalScrollView; //左右滑动的父TabView
	LinearLayout radioGroupContent;	//TabViews
	public ImageView leftShade;		//左阴影
	public ImageView rightShade;	//右阴影
	private RelativeLayout columnLayout;
	ViewPager viewPager;
	private int screenWidth = 0;	//屏幕宽度
	/**
	 * Width of each tab label in pixels, set in initData from the screen width.
	 */
	private int itemWidth = 0;	
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * The size sets both the tab count and the page count, and the order must match the switch in
	 * initViewPager, because tab i and page i share an index.
	 */
	private List<String> tabTitles = Arrays.asList("所有","待确认","待付款","交易成功","订单关闭");
	/**
	 * Index of the tab drawn as selected; initColumnTabs reads it and selectTab updates it.
	 */
	private int selectedIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jgddorder);
		initViews();
		initData();	
		initListeners();
	}
	private void initViews() {
		topImage = (ImageView)findViewById(R.id.top_img);
		titleLeft = (LinearLayout)findViewById(R.id.common_title_left);
		titleText = (TextView)findViewById(R.id.common_title_middle);
		mColumnHorizontalScrollView = (ColumnHorizontalScrollView)findViewById(R.id.mColumnHorizontalScrollView);
		radioGroupContent = (LinearLayout)findViewById(R.id.mRadioGroup_content);
		columnLayout = (RelativeLayout)findViewById(R.id.rl_column);
		
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		leftShade = (ImageView) findViewById(R.id.shade_left);
		rightShade = (ImageView) findViewById(R.id.shade_right);
	}
	private void initData() {
		//设置顶部背景
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("交鸽订单");
		//设置每项宽度
		screenWidth = ToastUtil.getScreenWidth(this);
		// Dividing by 5.5 makes five tabs plus their 8 px margins a little narrower than the
		// screen: a 1080 px screen gives (int)196.36 = 196 px per tab, 1020 px in all.
		itemWidth = (int)(screenWidth / 5.5);
		//设置列表项
		initColumnTabs();
		//设置ViewPager项
		initViewPager();
	}
	private void initColumnTabs() {
		// Removing old children first means that calling this again does not duplicate the tabs.
		radioGroupContent.removeAllViews();
		int count = tabTitles.size();	
		// The scroll view gets the screen width, the tab container and both shade images before
		// any tab is added.
		mColumnHorizontalScrollView.setParam(this, screenWidth, radioGroupContent, leftShade, rightShade, columnLayout);
		for (int i = 0; i < count; i++) {  
			 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			 params.leftMargin = 4;
			 params.rightMargin = 4;
			 
			 TextView textView = new TextView(this);
			 textView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			 textView.setBackgroundResource(R.drawable.aution_radio_buttong_bg);
	         textView.setGravity(Gravity.CENTER);
	         textView.setSingleLine(true);
	         textView.setPadding(5, 5, 5, 5);
	         // The view id is the tab index, the same as its position in radioGroupContent.
	         textView.setId(i);
	         textView.setText(tabTitles.get(i));
	         textView.setTextColor(getResources().getColorStateList(R.color.auction_order_text_color));
	         // Only the tab at selectedIndex starts selected, which is the first tab on the first
	         // build.
	         if(selectedIndex == i)   textView.setSelected(true);   
	         textView.setOnClickListener(new JGDDTabClickListener(this));
	         
	         // Inserting at index i keeps the child order the same as tabTitles.
	         radioGroupContent.addView(textView, i ,params);
		}	
	}
	private void initViewPager() {
		int count = tabTitles.size();
		// Builds one fragment per title. An index the switch does not list would get an empty
		// Bundle with no "st" value.
		for(int i=0; i< count; i++){
			Bundle data = new Bundle();
			switch(i){
				case 0: 
					data.putString("st", "");		//所有
					break;
				case 1:
					data.putString("st", "0");		//待确认 0
					break;
				case 2: 
					data.putString("st", "3");		//待付款 3
					break;
				case 3:
					data.putString("st", "1");		//交易成功 1
					break;
				case 4:
					data.putString("st", "-1");		//订单关闭 -1
					break;
			}
			OrderListFragment fragment = new OrderListFragment();
			fragment.setArguments(data);
			fragments.add(fragment);
		}

		// The fragments are added in tab order, so page i lines up with tab i.
		NewsPagerAdapter mAdapetr = new NewsPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(mAdapetr);
		// Swiping pages calls selectTab, which keeps the tab row in step with the pager.
		viewPager.setOnPageChangeListener(pageChangeListener);
	}
	private void initListeners() {
		//返回
		titleLeft.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only the back area is registered with this listener, so that is the one id handled.
		switch(v.getId()){
			case R.id.common_title_left:
				this.finish();
				break;
		}
	}
	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		public void onPageScrollStateChanged(int state) {
		}
	};
	/**
	 * 选中传入索引的标签并滚动到该标签
	 * @param tab_postion
     */
	final void selectTab(int tab_postion) {
		selectedIndex = tab_postion;
		for (int i = 0; i < radioGroupContent.getChildCount(); i++) {
		   	View checkView = radioGroupContent.getChildAt(tab_postion);   
		   	int width = checkView.getMeasuredWidth();   
		   	int left = checkView.getLeft();
		   	// This offset puts the tab's centre at the screen's centre: a tab at left 600 with
		   	// width 196 on a 1080 px screen gives 600 + 98 - 540 = 158.
		   	int scrollX = left + width / 2 - screenWidth / 2;
		   	mColumnHorizontalScrollView.smoothScrollTo(scrollX, 0);
	   	}
		//判断是否选中
		for (int j = 0; j <  radioGroupContent.getChildCount(); j++) {
		 	View checkView = radioGroupContent.getChildAt(j);
		 	boolean isCheck;
		 	if(j == tab_postion){
		 		isCheck = true;
		 	}else{
		 		isCheck = false;
		 	}
		 	// After this loop, exactly one child (the one at tab_postion) is selected and every
		 	// other child is cleared.
		 	checkView.setSelected(isCheck);
		}
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    // Starts the analytics session for this screen; onPause ends it.
	    MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
