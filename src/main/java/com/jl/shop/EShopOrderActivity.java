/*
 * Shows shop orders in five tabs, each page an EshopOrderFragment whose "st" argument picks an
 * order status, in a ViewPager under a scrolling row of text tabs. onCreate runs initViews,
 * initData and bindListeners in that order; initData measures the screen before building the tabs
 * and the fragments. selectTab marks one tab selected and scrolls it towards the centre of the
 * row. The tab click listener and the page-change listener are both built with this activity.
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
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ColumnHorizontalScrollView;
import app.news.EshopOrderFragment;
import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 电商订单界面
 * */
public class EShopOrderActivity extends FragmentActivity implements View.OnClickListener {
	private ImageView topImage;
	private LinearLayout titleLeft;
	private TextView titleText;

	//当前选中的
	private int selectedIndex=0;
	private ColumnHorizontalScrollView columnScrollView;
	/**  
	 * mRadioGroup_content的布局
	 */
	LinearLayout radioGroupContent;

	/**  
	 * 屏幕宽度
	 */
	private int screenWidth = 0;
	/**  
	 * Item宽度
	 */
	private int itemWidth = 0;
	/**  
	 * 栏目布局
	 */  
	private RelativeLayout columnLayout;
	/**  
	 * 左阴影部分
	 */  
	public ImageView shadeLeft;
	/**  
	 * 右阴影部分
	 */  
	public ImageView shadeRight;
	/**  
	 * 分类切换工具
	 */
	ViewPager viewPager;
	private ArrayList<Fragment> fragments=new ArrayList<>();
	/**
	 * Order must match the switch in setupFragments, since tab i and page i share the same index.
	 */
	private List<String> tabTitles= Arrays.asList("所有","待付款","已付款","待收货","交易成功");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eshoporder);
		
		initViews();
		initData();
		bindListeners();
	}

	private void initViews(){
		topImage=(ImageView)findViewById(R.id.top_img);
		titleLeft=(LinearLayout)findViewById(R.id.common_title_left);
		titleText=(TextView)findViewById(R.id.common_title_middle);


		columnScrollView=(ColumnHorizontalScrollView)findViewById(R.id.mColumnHorizontalScrollView);
		radioGroupContent=(LinearLayout)findViewById(R.id.mRadioGroup_content);
		columnLayout=(RelativeLayout)findViewById(R.id.rl_column);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);//用于切换不同类别列表的View

		shadeLeft = (ImageView) findViewById(R.id.shade_left);
		shadeRight = (ImageView) findViewById(R.id.shade_right);
	}
	
	private void initData(){
		topImage.setBackgroundResource(R.drawable.back2);
		titleText.setText("商城订单");

		//获取屏幕宽度
		screenWidth = ToastUtil.getScreenWidth(this);
		// screenWidth / 5.5 truncated to int: 1080 / 5.5 = 196.36, giving 196.
		itemWidth = (int) (screenWidth / 5.5);
		setupTabs();
		setupFragments();
	}
	
	private void setupTabs() {
		// Cleared first so building the row again does not duplicate tabs.
		radioGroupContent.removeAllViews();
		int count = tabTitles.size();
		// The scroll view gets the row and shade views before any tab is added.
		columnScrollView.setParam(this, screenWidth,radioGroupContent, shadeLeft, shadeRight, columnLayout);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 4;
			params.rightMargin = 4;
			TextView temp = new TextView(this);
			temp.setTextAppearance(this, R.style.top_category_scroll_view_item_text);

			temp.setBackgroundResource(R.drawable.aution_radio_buttong_bg);
			temp.setGravity(Gravity.CENTER);
			temp.setSingleLine(true);
			temp.setPadding(5, 0, 5, 5);
			// Each tab's view id is its index 0 to 4, equal to its child position in the row.
			temp.setId(i);

			temp.setText(tabTitles.get(i));
			temp.setTextColor(getResources().getColorStateList(R.color.auction_order_text_color));
			if (selectedIndex == i) {
				temp.setSelected(true);
			}
			temp.setOnClickListener(new HeadClickListener(this));
			// Adding at index i keeps child order equal to tab order and page order.
			radioGroupContent.addView(temp, i, params);
		}
	}

	//添加Fragment
	private void setupFragments() {
		int count = tabTitles.size();
		for (int i = 0; i < count; i++) {
			// Each page gets its own Bundle; an index past 4 would add no "st" key at all.
			Bundle data = new Bundle();
			/*
			 * 所有: 空
			 * 待付款: 0
			 * 已付款: 2
			 * 待收货: 1
			 * 交易成功: 3
			 * */
			switch (i)
			{
				case 0:
					data.putString("st", "");
					break;
				case 1:
					data.putString("st","0");
					break;
				case 2:
					data.putString("st", "2");
					break;
				case 3:
					data.putString("st", "1");
					break;
				case 4:
					data.putString("st", "3");
					break;
			}
			EshopOrderFragment newFragment = new EshopOrderFragment();
			newFragment.setArguments(data);
			fragments.add(newFragment);
		}

		// 给ViewPager添加ChangeListener
		NewsPagerAdapter pagerAdapter=new NewsPagerAdapter(getSupportFragmentManager(),fragments);
		viewPager.setAdapter(pagerAdapter);
		// pageChangeListener is a field set when the object is built, so it is already non-null
		// here.
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	private void bindListeners(){
		titleLeft.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**  
	 * HeadLine的单击事件
	 */  
	final void selectTab(int tab_postion) {
		selectedIndex=tab_postion;
		for (int i = 0; i < radioGroupContent.getChildCount(); i++) {
			View checkView = radioGroupContent.getChildAt(selectedIndex);
			int width = checkView.getMeasuredWidth();
			int left = checkView.getLeft();
			int scrollX = left + width / 2 - screenWidth / 2;
			columnScrollView.smoothScrollTo(scrollX, 0);
		}
		// Only the tab at tab_postion stays selected; every other tab is cleared.
		for (int i = 0; i < radioGroupContent.getChildCount(); i++) {
			View checkView = radioGroupContent.getChildAt(i);
			if (i != tab_postion)
				checkView.setSelected(false);
			else {
				checkView.setSelected(true);
			}
		}
	}
	
	/**  
	 * ViewPager切换的监听
	 */
	public ViewPager.OnPageChangeListener pageChangeListener  =new LoadLiveTask2(this);
	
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
