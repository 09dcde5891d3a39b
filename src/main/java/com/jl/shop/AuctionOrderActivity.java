/*
 * Shows auction orders in five status tabs: a horizontally scrolling row of TextView tabs above a
 * ViewPager with one EshopListFragment per tab. Tab i and page i share an index, because both are
 * built from tabTitles in the same order. Tab taps go to AuctionOrderTabClickListener and page
 * swipes go to pageChangeListener, both built with this activity. setSelectedTab records
 * selectedIndex, highlights one tab and scrolls the strip toward it.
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

import adapter.NewsPagerAdapter;
import app.news.EshopListFragment;
import com.jl.shop.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuctionOrderActivity extends FragmentActivity implements View.OnClickListener{
	
	//头部
	private ImageView titleImage;
	private LinearLayout titleBackLayout;
	private TextView titleText;
	//TAB标题
	private ColumnHorizontalScrollView columnScrollView;//Vierpager滚动条视图
	LinearLayout radioContent;//TAB标题容器
	private RelativeLayout columnLayout;//TAB滚动条布局
	public ImageView shadeLeft,shadeRight;//移动提示图标
	ViewPager viewPager;
	//Tab宽度
	private int screenWidth = 0;
	/**
	 * Tab width in pixels: the screen width divided by 5.5, so about five and a half tabs fit
	 * across. A 1080 px screen gives 196.
	 */
	private int itemWidth = 0;
	//定义Vierpager内容
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * This order fixes both the tab view ids and the page order. The switch in setupPager covers
	 * exactly these five positions.
	 */
	private List<String> tabTitles =Arrays.asList("所有","待付款","待发货","待收货","交易成功");
	private int selectedIndex = 0;// 当前选中的栏目

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auctionorder);
		findViews();
		setupTitleBar();
		bindClickListeners();
	}

	private void findViews() {
		titleImage = (ImageView) findViewById(R.id.top_img);
		titleBackLayout = (LinearLayout) findViewById(R.id.common_title_left);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		columnScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		radioContent = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		columnLayout = (RelativeLayout) findViewById(R.id.rl_column);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		shadeLeft = (ImageView) findViewById(R.id.shade_left);
		shadeRight = (ImageView) findViewById(R.id.shade_right);
	}
	
   private void setupTitleBar() {
		titleImage.setBackgroundResource(R.drawable.back2);//返回图标
		titleText.setText("拍卖订单");//标题
		// screenWidth must be set before buildTabs runs, because buildTabs sizes tabs from
		// itemWidth and passes screenWidth to the scroll view.
		screenWidth = AppUtils.getScreenWidth(this);//获取手机分辨率宽度
		itemWidth = (int) (screenWidth / 5.5);
		buildTabs();
		setupPager();
	}
	
	private void buildTabs(){
		// Clears earlier tabs so a rebuild does not add them twice.
		radioContent.removeAllViews();
		int count = tabTitles.size();
		columnScrollView.setParam(this, screenWidth, radioContent, shadeLeft, shadeRight, columnLayout);
		for(int i=0;i<count;i++){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,LinearLayout.LayoutParams.WRAP_CONTENT);			
			params.leftMargin = 4;
			params.rightMargin = 4;
			TextView columnTextView = new TextView(this);	
			columnTextView.setTextAppearance(this,R.style.top_category_scroll_view_item_text);
			columnTextView.setBackgroundResource(R.drawable.aution_radio_buttong_bg);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setSingleLine(true);
			columnTextView.setPadding(5, 5, 5, 5);
			// Each tab's view id equals its index, 0 to 4, matching its page position.
			columnTextView.setId(i);
			columnTextView.setText(tabTitles.get(i));
			columnTextView.setTextColor(getResources().getColorStateList(R.color.auction_order_text_color));
			// Only the tab at selectedIndex starts highlighted, which is tab 0 on first build.
			if(selectedIndex==i){columnTextView.setSelected(true);;}
			columnTextView.setOnClickListener(new AuctionOrderTabClickListener(this));
			radioContent.addView(columnTextView,i,params);
		}
	}
	
	private void setupPager(){
		int count = tabTitles.size();
		// Appends to fragments. onCreate is the only caller, so the list ends with exactly five
		// pages. An index outside 0 to 4 would get a Bundle without an "st" key.
		for(int i=0;i<count;i++){
			Bundle data = new Bundle();
			switch (i){
            	case 0:data.putString("st", "");break;//所有
	        	case 1:data.putString("st", "0");break;//待付款
	        	case 2:data.putString("st", "3");break;//待发货
	        	case 3:data.putString("st", "5");break;//待收货
	        	case 4:data.putString("st", "1");break;//交易成功
	        }
			EshopListFragment newsFragment = new EshopListFragment();
			newsFragment.setArguments(data);
			fragments.add(newsFragment);
		}
		NewsPagerAdapter  mAdapetr = new NewsPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(mAdapetr);
		// pageChangeListener is a field initializer, so it is already set when the activity is
		// constructed, before onCreate runs.
		viewPager.setOnPageChangeListener(pageChangeListener);
	}
	
	/**
	 * 选项卡切换监听
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new CommentHandler(this);
	
	private void bindClickListeners() {
		titleBackLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		    case R.id.common_title_left:
			    finish();//取消点击，模拟back效果
		        break;
		    default:
		    	break;
		}
	}
	
	/**
	 * 选择的Column里面的Tab
	 */
	final void setSelectedTab(int position) {
		// The scroll target centers the chosen tab on screen. With left 600, width 196 and a 1080
		// screen: 600 + 98 - 540 = 158. Before layout, the measured width and left are both 0.
		selectedIndex = position;
		for (int i = 0; i < radioContent.getChildCount(); i++) {
			View childView = radioContent.getChildAt(position);
			int width = childView.getMeasuredWidth();
			int left = childView.getLeft();
			int scrollX = left + width / 2 - screenWidth / 2;
			columnScrollView.smoothScrollTo(scrollX, 0);
		}
		// 判断是否选中
		for (int j = 0; j < radioContent.getChildCount(); j++) {
			// Clears the selection on every other tab, so exactly one tab stays highlighted.
			View checkView = radioContent.getChildAt(j);
			if(j==position){checkView.setSelected(true);}
			else{checkView.setSelected(false);}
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
