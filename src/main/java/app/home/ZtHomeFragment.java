/*
 * Builds a home screen from a HomeData object and routes taps on its sections to other screens.
 * onCreateView inflates the layout, then findViews, initAdapter and bindListeners run in that
 * order, since each step uses fields the one before it set. Data loads run DataLoadTask on a new
 * thread: from onCreateView when the cache has a "getGalleryInfo_v1" entry, and from every
 * onResume while loadFlag is 1. bindHomeData copies homeData into the banner carousel, category
 * slots, generated rows and the product grid, and stores the items that onClick later reads.
 * openPage chooses the target screen from an api string and a flag.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.ChatLoginManager;
import app.data.CommonUtils;
import app.elrezo.ui.RecommendAdapter;
import model.Banner;
import app.net.CacheManager;
import image.ImageLoader;
import app.model.ChannelItem;
import app.model.HomeData;
import app.model.PigeonItem;
import app.model.ProductPromo;
import app.api.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jl.shop.BaseActivity;
import com.jl.shop.MainActivity;
import com.jl.shop.R;
import com.jl.shop.ZTHomeActivity;
import com.jl.shop.ZtSearchActivity;
import com.jl.sh1.fragment.CycleViewPager;
import com.jl.sh1.fragment.ViewPagerFragment;
import com.jl.sh1.message.MessageListActivity;
import com.jl.sh1.util.BannerLoader;
import com.jl.sh1.view.TimeDownView;
import com.jl.sh1.zhanting.ShopListActivity;
import com.jl.sh1.zhanting.ZTPigeonsActivity;
import com.zxw.zxw_xinge.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import prefs.EncryptedPreferences;

public class ZtHomeFragment extends ViewPagerFragment{
	/**
	 * Holds the inflated layout. onCreateView first detaches any earlier instance from its parent
	 * and then inflates a new one into this field.
	 */
	private View rootView = null;

	private LinearLayout titleMiddle;
	private LinearLayout titleRight;
	private LinearLayout titleLeft;
	private TextView topImg;
	TextView topText;
	private LinearLayout ll1Layout;
	private LinearLayout ll2Layout;
	private LinearLayout ll3Layout;
	private LinearLayout ll4Layout;
	private LinearLayout ll5Layout;
	private LinearLayout ll6Layout;
	private LinearLayout ll7Layout;
	private LinearLayout rctjLayout;
	ImageView ll1Image;
	ImageView ll2Image;
	ImageView ll3Image;
	ImageView ll4Image;
	private TextView ll1Text1;
	private TextView ll1Text2;
	private TextView ll2Text1;
	private TextView ll2Text2;
	private TextView ll3Text1;
	private TextView ll3Text2;
	private TextView ll4Text1;
	private TextView ll4Text2;
	private TextView rctjText1;
	private TextView rctjText2;
	private ImageView rctjImage1;
	private ImageView rctjImage2;
	private ImageView rctjImage3;
	private LinearLayout classfyLayout;
	private LinearLayout child1Layout;
	private LinearLayout child2Layout;
	private ImageView child1Image1;
	private ImageView child1Image2;
	private ImageView child2Image1;
	private ImageView child2Image2;
	private TextView child1Text1;
	private TextView child1Text2;
	private TextView child1Text3;
	private TextView child1Text4;
	private TextView child1Text5;
	private TextView child1Text6;
	private TextView child2Text1;
	private TextView child2Text2;
	private TextView child2Text3;
	private TextView child2Text4;
	private TextView child2Text5;
	private TextView child2Text6;
	
	private ImageView pigeonImage1;
	private ImageView pigeonImage2;
	private ImageView pigeonImage3;
	private TextView pigeonText1;
	private TextView pigeonText2;
	
	private TextView qgText1;
	private ImageView qgImage;
	private TimeDownView timeDownView;
	private ImageView tjImage;
	
	private TextView tjText1;
	private TextView tjText2;
	private LinearLayout moreLayout1;
	private LinearLayout moreLayout2;
	private LinearLayout moreLayout3;
	private LinearLayout moreLayout4;
	private LinearLayout moreLayout5;
	
	private LinearLayout newupLayout;
	private MyGridView productGrid;
	RecommendAdapter productAdapter;
	
	private LinearLayout cycleViewpagerLayout;
	CycleViewPager cycleViewPager;
	private LinearLayout recommendLayout;  //推荐 LinearLayout

	private LayoutInflater layoutInflater;
	
	Activity activity;
	private ProgressDialog progressDialog;
	TextView tabMes;  //消息条数
	LinearLayout progressLayout;
	HomeData homeData;
	/**
	 * Set from homeData in bindHomeData. When one is null, its card keeps whatever it showed
	 * before.
	 */
	private ProductPromo topTab, bottomTab;    //top bottom  tab
	/**
	 * Null until bindHomeData assigns them. onClick reads their title and target, which is why the
	 * ll5, ll6, ll7 and rctj cases check for null first.
	 */
	private PigeonItem featuredItem, promoItem, firstItem, secondItem;
	PullToRefreshScrollView scrollView;
	/**
	 * Replaced by homeData.channels in bindHomeData. The fixed slots and their clicks read indexes
	 * 0, 3, 2 and 4, so the list needs at least five entries. Index 1 is never shown.
	 */
	private List<ChannelItem> categories = new ArrayList<ChannelItem>();
	private List<ChannelItem> specials = new ArrayList<ChannelItem>();
	private List<PigeonItem> newupList = new ArrayList<PigeonItem>();
	/**
	 * Handed to RecommendAdapter once in initAdapter. bindHomeData refills this same list object
	 * with clear and addAll, then calls notifyDataSetChanged.
	 */
	List<PigeonItem> recommendList = new ArrayList<PigeonItem>();
	private List<PigeonItem> recommendItems = new ArrayList<PigeonItem>();
	/**
	 * While this equals 1, every onResume starts loadData(1).
	 */
	int loadFlag = 1;
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

	/**
	 * bindHomeData calls loadBanner only while this list is empty. Once loadBanner has stored a
	 * non-empty banners list here, later binds leave the carousel as it is.
	 */
	private List<Banner> bannerItems = new ArrayList<Banner>();  //banner的数据
	/**
	 * Rebuilt on each loadBanner call. Only banners with a non-empty imageUrl get a view, so it
	 * can be shorter than bannerItems.
	 */
	private List<ImageView> bannerViews = new ArrayList<ImageView>();
	
	/**
	 * onResume sends this handler an empty message 0 after it stores the unread message count.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mainHandler = new HomeMessageHandler(this);
	
	Runnable loadMoreRunnable = new ListLoadTask(this);
	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new MainHandler(this);
	/**
	 * Passed to cycleViewPager.setData together with the banner views and items.
	 */
	private CycleViewPager.OnPageClickListener bannerListener = new BannerClickListener(this);
	/**
	 * openPage starts this on a new thread when the flag is 301 and the user is logged in, after
	 * showing the progress dialog. dismissProgress is the matching call that closes the dialog.
	 */
	Runnable shopCheckRunnable = new LoginCheckTask(this);
	@SuppressLint("HandlerLeak")
	Handler shopCheckHandler = new ResultHandler(this);
	
	
	/**
	 * Keeps the first activity it is given. onDetach resets the field to null, so the next attach
	 * stores the new activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (this.activity == null) {
			this.activity = activity;
		}
		
	}
	@Override
	public void onDetach() {
		super.onDetach();
		if (activity != null) {
			activity = null;
		}
	}
	
	
	  /**
	   * Runs the setup steps in order. findViews must fill the fields before initAdapter and
	   * bindListeners use them.
	   */
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		  if (rootView != null) {
			  ViewGroup parent = (ViewGroup) rootView.getParent();
			  if (parent != null) {
				  parent.removeView(rootView);
			  }
		  }
		  try{
			  rootView = LayoutInflater.from(activity).inflate(R.layout.zt_home_fragment, container,false);
		  }catch(InflateException e){
		  }
		  findViews();
		  initAdapter();
		  // A cached load (argument 0) runs only when the cache already has this key. onResume
		  // starts its own load with argument 1.
		  if(CacheManager.getInstance(activity).get("getGalleryInfo_v1")!=null) loadData(0);
		  bindListeners();
		  return rootView;
	  }
	  
	  /**
	   * The fragment itself handles clicks on the title bar, fixed slots, child cards and "more"
	   * links, and onClick tells them apart by view id. Pull-to-refresh and grid item taps use
	   * separate listener objects that are given this fragment.
	   */
	  private void bindListeners() {
		  titleLeft.setOnClickListener(this);
		  titleMiddle.setOnClickListener(this);
		  titleRight.setOnClickListener(this);
		  
		  ll1Layout.setOnClickListener(this);
		  ll2Layout.setOnClickListener(this);
		  ll3Layout.setOnClickListener(this);
		  ll4Layout.setOnClickListener(this);
		  ll5Layout.setOnClickListener(this);
		  ll6Layout.setOnClickListener(this);
		  ll7Layout.setOnClickListener(this);
		  child1Layout.setOnClickListener(this);
		  child2Layout.setOnClickListener(this);
		  moreLayout1.setOnClickListener(this);
		  moreLayout2.setOnClickListener(this);
		  moreLayout3.setOnClickListener(this);
		  moreLayout4.setOnClickListener(this);
		  moreLayout5.setOnClickListener(this);
		  rctjLayout.setOnClickListener(this);
		  scrollView.setOnRefreshListener(new RefreshListener(this));
		  productGrid.setOnItemClickListener(new ItemClickListener(this));
	  }

	/**
	 * Looks up every view that bindHomeData fills and bindListeners wires. The carousel is a child
	 * fragment, so it is found through the fragment manager and not through rootView.
	 */
	private void findViews(){
		titleLeft =(LinearLayout)rootView.findViewById(R.id.common_title_left);
		topImg = (TextView)rootView.findViewById(R.id.top_img);
		titleMiddle = (LinearLayout)rootView.findViewById(R.id.common_title_middle);
		titleRight = (LinearLayout)rootView.findViewById(R.id.common_title_right);
		topText = (TextView)rootView.findViewById(R.id.top_text);
		tabMes =(TextView)rootView.findViewById(R.id.tab_mes);  //消息条数
		progressLayout = (LinearLayout)rootView.findViewById(R.id.progress); //加载数据时进度条
		scrollView = (PullToRefreshScrollView)rootView.findViewById(R.id.ztHome_ScrollView);
		cycleViewpagerLayout = (LinearLayout)rootView.findViewById(R.id.geyehome_cycle_viewpager_layout);//轮播图布局
		cycleViewPager = (CycleViewPager)getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		
		ll1Layout = (LinearLayout)rootView.findViewById(R.id.zthome_ll1);
		ll2Layout = (LinearLayout)rootView.findViewById(R.id.zthome_ll2);
		ll3Layout = (LinearLayout)rootView.findViewById(R.id.zthome_ll3);
		ll4Layout = (LinearLayout)rootView.findViewById(R.id.zthome_ll4);
		ll5Layout = (LinearLayout)rootView.findViewById(R.id.zthome_ll5);
		ll6Layout = (LinearLayout)rootView.findViewById(R.id.zthome_ll6);
		ll7Layout = (LinearLayout)rootView.findViewById(R.id.zthome_ll7);
		ll1Image = (ImageView)rootView.findViewById(R.id.zthome_ll1_iv);
		ll2Image = (ImageView)rootView.findViewById(R.id.zthome_ll2_iv);
		ll3Image = (ImageView)rootView.findViewById(R.id.zthome_ll3_iv);
		ll4Image = (ImageView)rootView.findViewById(R.id.zthome_ll4_iv);
		ll1Text1 = (TextView)rootView.findViewById(R.id.zthome_ll1_tv1);
		ll1Text2 = (TextView)rootView.findViewById(R.id.zthome_ll1_tv2);
		ll2Text1 = (TextView)rootView.findViewById(R.id.zthome_ll2_tv1);
		ll2Text2 = (TextView)rootView.findViewById(R.id.zthome_ll2_tv2);
		ll3Text1 = (TextView)rootView.findViewById(R.id.zthome_ll3_tv1);
		ll3Text2 = (TextView)rootView.findViewById(R.id.zthome_ll3_tv2);
		ll4Text1 = (TextView)rootView.findViewById(R.id.zthome_ll4_tv1);
		ll4Text2 = (TextView)rootView.findViewById(R.id.zthome_ll4_tv2);
		
		classfyLayout = (LinearLayout)rootView.findViewById(R.id.zthome_classfy);
		
		child1Layout = (LinearLayout)rootView.findViewById(R.id.zthome_child1);
		// child1Layout and child2Layout contain the same inner ids. The lookups are scoped to each
		// container so that each card gets its own views.
		child1Image1 = (ImageView)child1Layout.findViewById(R.id.zthome_child_iv1);
		child1Image2 = (ImageView)child1Layout.findViewById(R.id.zthome_child_iv2);
		child1Text1= (TextView)child1Layout.findViewById(R.id.zthome_child_tv1);
		child1Text2= (TextView)child1Layout.findViewById(R.id.zthome_child_tv2);
		child1Text3= (TextView)child1Layout.findViewById(R.id.zthome_child_tv3);
		child1Text4= (TextView)child1Layout.findViewById(R.id.zthome_child_tv4);
		child1Text5= (TextView)child1Layout.findViewById(R.id.zthome_child_tv5);
		child1Text6= (TextView)child1Layout.findViewById(R.id.zthome_child_tv6);
		
		child2Layout = (LinearLayout)rootView.findViewById(R.id.zthome_child2);
		child2Image1 =(ImageView)child2Layout.findViewById(R.id.zthome_child_iv1);
		child2Image2 =(ImageView)child2Layout.findViewById(R.id.zthome_child_iv2);
		child2Text1 =(TextView)child2Layout.findViewById(R.id.zthome_child_tv1);
		child2Text2 =(TextView)child2Layout.findViewById(R.id.zthome_child_tv2);
		child2Text3 =(TextView)child2Layout.findViewById(R.id.zthome_child_tv3);
		child2Text4 =(TextView)child2Layout.findViewById(R.id.zthome_child_tv4);
		child2Text5 =(TextView)child2Layout.findViewById(R.id.zthome_child_tv5);
		child2Text6 =(TextView)child2Layout.findViewById(R.id.zthome_child_tv6);
		
		pigeonImage1 = (ImageView)rootView.findViewById(R.id.zthome_pigeon_iv1); 
		pigeonImage2 = (ImageView)rootView.findViewById(R.id.zthome_pigeon_iv2);
		pigeonImage3 = (ImageView)rootView.findViewById(R.id.zthome_pigeon_iv3);
		pigeonText1 = (TextView)rootView.findViewById(R.id.zthome_pigeon_tv1);
		pigeonText2 = (TextView)rootView.findViewById(R.id.zthome_pigeon_tv2);
		
		qgText1 = (TextView)rootView.findViewById(R.id.zthome_qg_tv1);
		timeDownView = (TimeDownView)rootView.findViewById(R.id.timedownview);
		tjText1 = (TextView)rootView.findViewById(R.id.zthome_tj_tv1); //首页推荐
		tjText2 =(TextView)rootView.findViewById(R.id.zthome_tj_tv2); //首页推荐
		qgImage = (ImageView)rootView.findViewById(R.id.zthome_qg_iv); //抢购图片
		tjImage = (ImageView)rootView.findViewById(R.id.zthome_tj_iv);  //首页推荐图片
		newupLayout = (LinearLayout)rootView.findViewById(R.id.zthome_newup);
		productGrid = (MyGridView)rootView.findViewById(R.id.zthome_gridview);
		moreLayout1 = (LinearLayout)rootView.findViewById(R.id.zthome_ll_more_1);
		moreLayout2 = (LinearLayout)rootView.findViewById(R.id.zthome_ll_more_2);
		moreLayout3 = (LinearLayout)rootView.findViewById(R.id.zthome_ll_more_3);
		moreLayout4 = (LinearLayout)rootView.findViewById(R.id.zthome_ll_more_4);
		moreLayout5 = (LinearLayout)rootView.findViewById(R.id.zthome_ll_more_5);
		recommendLayout = (LinearLayout)rootView.findViewById(R.id.zthome_recommend);
		rctjText1 = (TextView)rootView.findViewById(R.id.zthome_rctj_tv1);
		rctjText2 = (TextView)rootView.findViewById(R.id.zthome_rctj_tv2);
		rctjLayout = (LinearLayout)rootView.findViewById(R.id.zthome_rctj);
		rctjImage1 =(ImageView)rootView.findViewById(R.id.zthome_rctj_iv1);
		rctjImage2 =(ImageView)rootView.findViewById(R.id.zthome_rctj_iv2);
		rctjImage3 =(ImageView)rootView.findViewById(R.id.zthome_rctj_iv3);
		
	}
	  /**
	   * Sets the title bar backgrounds and attaches the grid adapter over recommendList. Nothing
	   * is shown in the grid until bindHomeData fills that list.
	   */
	  private void initAdapter(){
		  topText.setBackgroundResource(R.drawable.letter);
		  topImg.setBackgroundResource(R.drawable.mark);
		  productAdapter = new RecommendAdapter(activity,recommendList,1);  //recommend产品
			productGrid.setAdapter(productAdapter);
	  }
	  
	  @Override
	  	public void onResume() {
	  		super.onResume();
	  		if (loadFlag == 1)
	  			loadData(1); 

	  		// The same "USERID" key is read in onClick, where an empty value is treated as logged
	  		// out.
	  		if (!new EncryptedPreferences(activity).getString("USERID", "").equals(""))
	  		{
	  			MainActivity.unreadCount = ChatLoginManager.getUnreadCount();
	  			mainHandler.sendEmptyMessage(0);
	  		}
	  	}

	  	/**
	  	 * Each call starts a new thread running DataLoadTask with this fragment and the noCache
	  	 * value: 0 from onCreateView, 1 from onResume.
	  	 */
	  	void loadData(int noCache) {
	  		new Thread(new DataLoadTask(this,noCache)).start();
	  	}
	  	
		/**
		 * Copies homeData into the screen and ends by closing the pull-to-refresh spinner. It
		 * returns early without an activity. Otherwise it needs homeData and its channels, tabs,
		 * featuredItem, promoItem, firstItem, secondItem, listA, listB and listC to be non-null,
		 * and it reads the items without checks. The generated rows are cleared before they are
		 * rebuilt, so binding again does not duplicate them.
		 */
		final void bindHomeData(){ //绑定数据
	  		if(activity ==null)return;
	  		if(bannerItems!=null && bannerItems.size() ==0){   //banner图片  cycleViewPager
				  loadBanner();
			  }
		  	// BOTH allows both pull directions on the scroll view once data is present.
		  	scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		  	categories = homeData.channels;
		  	// Slot mapping: ll1 shows channel 0, ll2 channel 3, ll3 channel 2, ll4 channel 4.
		  	// onClick uses the same mapping, so a change to one must be matched in the other.
		  	ImageLoader.with(activity).load(categories.get(0).imageUrl)
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.intoTarget(new FirstImageTarget(this));
				ImageLoader.with(activity).load(categories.get(3).imageUrl)
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.intoTarget(new LeftImageTarget(this));
				ImageLoader.with(activity).load(categories.get(2).imageUrl)
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.intoTarget(new MiddleImageTarget(this));
				ImageLoader.with(activity).load(categories.get(4).imageUrl)
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.intoTarget(new RightImageTarget(this));
				ll1Text1.setText(categories.get(0).title);
				ll1Text2.setText(categories.get(0).tag);
				ll2Text1.setText(categories.get(3).title);
				ll2Text2.setText(categories.get(3).tag);
				ll3Text1.setText(categories.get(2).title);
				ll3Text2.setText(categories.get(2).tag);
				ll4Text1.setText(categories.get(4).title);
				ll4Text2.setText(categories.get(4).tag);
							
			// Builds one vertical cell per tab with weight 1, so the cells share the row width
			// equally. Each cell carries its own item in a ZhanTingClickListener.
			specials = homeData.tabs;
			if(classfyLayout.getChildCount() > 0)
			classfyLayout.removeAllViews();
			for (int i = 0; i < specials.size(); i++) {
				final ChannelItem item =specials.get(i);
				LinearLayout layout = new LinearLayout(activity);
				LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
				layout.setLayoutParams(params);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER);
				// Adds 10 dp of top and bottom padding, converted to pixels for the current
				// screen.
				layout.setPadding(0, ToastUtil.dip2px(activity, 10), 0, ToastUtil.dip2px(activity, 10));
				layout.setBackgroundResource(R.drawable.gyhome_layout);
				
				ImageView image = new ImageView(activity);
				LinearLayout.LayoutParams paramsimg =new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
				image.setLayoutParams(paramsimg);
				
				ImageLoader.with(activity).load(item.imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed)
				.intoTarget(new ImageViewTarget(this,image));
				

				TextView text = new TextView(activity);
				LinearLayout.LayoutParams paramstxt = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
				text.setLayoutParams(paramstxt);
				text.setTextSize(12);
				text.setTextColor(activity.getResources().getColor(R.color.zt_home_pigeon_text));
				text.setText(item.title);
				text.setGravity(Gravity.CENTER_HORIZONTAL);
				text.setPadding(0, ToastUtil.dip2px(activity, 5), 0, 0);
				
				layout.addView(image);
				layout.addView(text);
				
				layout.setOnClickListener(new ZhanTingClickListener(this,item));
				
				classfyLayout.addView(layout);
				
				
			}
			
								/**********top bottom tab **********/
			topTab = homeData.topTab;
			// Fills the top card's two images and text lines. The button label and background are
			// fixed here; they do not come from the data.
			if(topTab!=null){
				ImageLoader.with(activity).load(topTab.imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed)
				.into(child1Image1);
				ImageLoader.with(activity).load(topTab.thumbUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed)
				.into(child1Image2);
				child1Text1.setText(topTab.title);
				child1Text2.setText(topTab.subtitle);
				child1Text3.setText(topTab.info);
				child1Text4.setText(topTab.price);
				child1Text5.setText("马上预约");
				child1Text5.setBackgroundResource(R.drawable.ztpair_shape2);
				child1Text6.setText(topTab.extraInfo);
				
			}
         
			bottomTab = homeData.bottomTab;
			if(bottomTab!=null){
				ImageLoader.with(activity).load(bottomTab.imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed)
				.into(child2Image1);
				ImageLoader.with(activity).load(bottomTab.thumbUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed)
				.into(child2Image2);
				child2Text1.setText(bottomTab.title);
				child2Text2.setText(bottomTab.subtitle);
				child2Text3.setText(bottomTab.info);
				child2Text4.setText(bottomTab.price);
				child2Text5.setText("子代购买");
				child2Text5.setBackgroundResource(R.drawable.ztpair_shape);
				child2Text6.setText(bottomTab.extraInfo);
				
			}
				// The featured item fills three image views from imageUrl, imageUrl1 and
				// imageUrl2, plus two text lines.
				featuredItem = homeData.featuredItem;   //主推
				ImageLoader.with(activity).load(featuredItem.imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed)
				.into(pigeonImage1);
				ImageLoader.with(activity).load(featuredItem.imageUrl1)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed)
				.into(pigeonImage2);
				ImageLoader.with(activity).load(featuredItem.imageUrl2)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed)
				.into(pigeonImage3);
				pigeonText1.setText(featuredItem.title);
				pigeonText2.setText(featuredItem.subtitle);
				
				
				promoItem = homeData.promoItem; //抢购 倒计时
				qgText1.setText(promoItem.title);
				
				String timeString = promoItem.secondsLeft;
				
				// promoItem.secondsLeft holds a count of seconds, split here into hours, minutes and
				// seconds. For example, 3725 gives second 5, totalMinutes 62, minute 2 and hour 1.
				// An empty string counts as 0; any other non-numeric text makes parseInt throw.
				int totalSeconds = 0, second =0,minute= 0,hour=0;
				//time字段是原始秒数  需要转换成 时 分 秒
				if(!timeString.equals("")){
					totalSeconds = Integer.parseInt(timeString);
					
				}
				second = totalSeconds%60; //秒
				int totalMinutes = (int)Math.floor(totalSeconds/60);  //取整
				minute = totalMinutes%60;   //分钟
				// Integer division is used, and hours are not wrapped at 24. For example, 90061
				// seconds gives second 1, totalMinutes 1501, minute 1 and hour 25.
				hour = totalMinutes == 0? 0:(int)Math.floor(totalMinutes/60);//小时
				
				// times[0] stays 0. setTimes receives hours, minutes and seconds in slots 1 to 3.
				int  times[] = new int[4];
				times[1] = hour;
				times[2] = minute;
				times[3] = second;
				timeDownView.setTimes(times);
				// On a rebind the countdown only gets new times. run is called only when the view
				// is not already running.
				if(!timeDownView.isRunning())
				timeDownView.run();
				
				ImageLoader.with(activity).load(promoItem.imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed)
				.into(qgImage);
				
				firstItem  = homeData.firstItem; //首页推荐
				tjText1.setText(firstItem.title);
				tjText2.setText(firstItem.subtitle);
				ImageLoader.with(activity).load(firstItem.imageUrl)
				.placeholder(R.drawable.geye_products_image_shape)
				.error(R.drawable.geye_loadfailed)
				.into(tjImage);
				
				secondItem = homeData.secondItem;
				rctjText1.setText(secondItem.title);
				rctjText2.setText(secondItem.subtitle);
				
				// The number of URLs decides how many of the three images are shown, filled in
				// order. A null list, or one with more than three entries, leaves the images as
				// they were.
				List<String> tagList = secondItem.imageList;
				if(tagList!=null)
				switch (tagList.size()) {
				case 0:
					
					rctjImage1.setVisibility(View.GONE);
					rctjImage2.setVisibility(View.GONE);
					rctjImage3.setVisibility(View.GONE);
					break;
				case 1:
					rctjImage1.setVisibility(View.VISIBLE);
					rctjImage2.setVisibility(View.GONE);
					rctjImage3.setVisibility(View.GONE);
					
					ImageLoader.with(activity).load(tagList.get(0))
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.into(rctjImage1);
					
					break;
				case 2:
					rctjImage1.setVisibility(View.VISIBLE);
					rctjImage2.setVisibility(View.VISIBLE);
					rctjImage3.setVisibility(View.GONE);
					
					ImageLoader.with(activity).load(tagList.get(0))
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.into(rctjImage1);
					
					ImageLoader.with(activity).load(tagList.get(1))
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.into(rctjImage2);
					break;
					
				case 3:
					rctjImage1.setVisibility(View.VISIBLE);
					rctjImage2.setVisibility(View.VISIBLE);
					rctjImage3.setVisibility(View.VISIBLE);
					
					ImageLoader.with(activity).load(tagList.get(0))
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.into(rctjImage1);
					
					ImageLoader.with(activity).load(tagList.get(1))
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.into(rctjImage2);
					
					ImageLoader.with(activity).load(tagList.get(2))
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.into(rctjImage3);
					
					
					break;

				default:
					break;
				}
						
/********************新上传鸽子*******************/
				newupLayout.removeAllViews();  //最新上传的小图标
				newupList = homeData.listA;
				for (int i = 0; i < newupList.size(); i++) {
					final PigeonItem pigeon = newupList.get(i);
					
					LinearLayout layout = new LinearLayout(activity);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
					layout.setLayoutParams(params);
					layout.setPadding(ToastUtil.dip2px(activity, 10), 0, ToastUtil.dip2px(activity, 10), 0);
					layout.setOrientation(LinearLayout.VERTICAL);
					
					ImageView image = new ImageView(activity);
					LinearLayout.LayoutParams paramsimg =new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,ToastUtil.dip2px(activity, 90),1);
					image.setLayoutParams(paramsimg);
					image.setScaleType(ImageView.ScaleType.MATRIX);
					image.setAdjustViewBounds(true);
					ImageLoader.with(activity).load(pigeon.imageUrl)
					.placeholder(R.drawable.geye_products_image_shape)
					.error(R.drawable.geye_loadfailed)
					.into((image));
					
					TextView nameText = new TextView(activity);
					// sellerText reuses this same LayoutParams object, so editing it changes both text
					// lines.
					LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
					nameText.setLayoutParams(textParams);
					nameText.setTextSize(12);
					nameText.setSingleLine();
					nameText.setEllipsize(TextUtils.TruncateAt.END);
					
					nameText.setPadding(0, ToastUtil.dip2px(activity, 2), 0, 0);
					nameText.setTextColor(activity.getResources().getColor(R.color.zt_home_pigeon_text));
					nameText.setText(pigeon.title);
					nameText.setMaxLines(2);
					TextView sellerText = new TextView(activity);
					sellerText.setLayoutParams(textParams);
					sellerText.setTextSize(12);
					sellerText.setSingleLine();
					sellerText.setPadding(0, ToastUtil.dip2px(activity, 2), 0, 0);
					sellerText.setTextColor(activity.getResources().getColor(R.color.zt_home_pigeon_text));
					sellerText.setText(pigeon.shopName);
					sellerText.setMaxLines(2);
					
					
					layout.addView(image);
					layout.addView(nameText);
					layout.addView(sellerText);
					
					layout.setOnClickListener(new DetailClickListener(this,pigeon));
					
					newupLayout.addView(layout);
				
				}
				
				/********** 本周推荐 ***********/	

				layoutInflater = LayoutInflater.from(activity);
				// This list is rebuilt only when firstItem is set and listB has entries. Otherwise
				// the rows from the previous bind stay.
				recommendItems = homeData.listB; //本周推荐的鸽子
				if(firstItem!=null && recommendItems.size()>0){
					recommendLayout.removeAllViews();
					for (int i = 0; i < recommendItems.size(); i++) {
						final PigeonItem pigeon = recommendItems.get(i);
						// Inflating with the parent but without attaching gives the item layout
						// params that suit recommendLayout. addView then attaches it.
						View itemView = layoutInflater.inflate(R.layout.zthome_recommend_item, recommendLayout, false);
							
						ImageView imageView	= (ImageView)itemView.findViewById(R.id.recommend_iv);
						TextView pigeonnameTextView = (TextView)itemView.findViewById(R.id.recommend_name);
						TextView shopNameView = (TextView)itemView.findViewById(R.id.recommend_shopname);
						
						ImageLoader.with(activity).load(pigeon.imageUrl)
						.placeholder(R.drawable.geye_products_image_shape)
						.error(R.drawable.geye_loadfailed)
						.into(imageView);
						
						pigeonnameTextView.setText(pigeon.title);
						shopNameView.setText(pigeon.shopName);
						itemView.setOnClickListener(new DetailIntentClickListener(this,pigeon));
						recommendLayout.addView(itemView);
					}
				}
				
				recommendList.clear();
				recommendList.addAll(homeData.listC);
				productAdapter.notifyDataSetChanged();
				// Ends the pull-to-refresh gesture that started this load, if one is in progress.
				scrollView.onRefreshComplete();
				
				
				
	}
	/**
	 * Rebuilds the carousel from homeData.banners. It does nothing when homeData or its banners
	 * are null. When the list is empty or the first URL is empty, it stops and hides the carousel.
	 * Because bannerItems is then empty, the next bindHomeData call tries again.
	 */
	private void loadBanner() { //加载cycleViewPager中的banner图片
		//验证数据
				  if(homeData == null || homeData.banners == null)return;
				  bannerItems = homeData.banners;
				  if(bannerItems == null || bannerItems.size() ==0 
				  ||bannerItems.get(0).imageUrl.equals("")){
					  cycleViewPager.stop();
					  cycleViewpagerLayout.setVisibility(View.GONE);
					  return;
				  }else{
					  cycleViewpagerLayout.setVisibility(View.VISIBLE);
				  }
				  //展示
				  bannerViews.clear();
				  for(int i = 0 ; i < bannerItems.size(); i++){
					  if(!bannerItems.get(i).imageUrl.equals("") && activity!=null)
					  bannerViews.add(BannerLoader.createImageView(activity,bannerItems.get(i).imageUrl));
				  }

				  // Scrolling is turned on only for more than one banner. With a single banner,
				  // setScrollable is not called here.
				  if(bannerItems.size()>1) 
					  cycleViewPager.setScrollable(true);  //循环
				  cycleViewPager.setData(bannerViews,bannerItems,bannerListener);
				  cycleViewPager.setCycle(true);
				  cycleViewPager.setInterval(2000);


	}

	/**
	 * Dispatches every click the fragment receives by view id. Category slots are opened through
	 * openPage with the same index mapping that bindHomeData uses. Fixed links pass a literal
	 * title, api path and flag.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			// Toggles the shared sliding menu held in a static field of BaseActivity.
			if(BaseActivity.slidingMenu.isMenuShowing()) {
				BaseActivity.slidingMenu.showContent();
			} else {
				BaseActivity.slidingMenu.showMenu();
			}
			break;
		case R.id.common_title_middle:
			startActivity(new Intent(activity, ZtSearchActivity.class));
			break;
		case R.id.common_title_right://message
			EncryptedPreferences pre = new EncryptedPreferences(activity);
			String userId = pre.getString("USERID", "");  
			// An empty USERID sends the user to login instead of the message list.
			if (userId.equals("")) {
				CommonUtils.openLogin(activity);
			} else {
				Intent intent = new Intent(activity, MessageListActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.zthome_ll1:
			if(categories == null || categories.size() == 0)return;
			openPage(categories.get(0).title,categories.get(0).apiPath,0);
			
			break;
		case R.id.zthome_ll2:
			if(categories == null || categories.size() == 0)return;
			openPage(categories.get(3).title,categories.get(3).apiPath,0);
			break;
		case R.id.zthome_ll3:   
			if(categories == null || categories.size() == 0)return;
			openPage(categories.get(2).title,categories.get(2).apiPath,0);
			break;
		case R.id.zthome_ll4:   
			if(categories == null || categories.size() == 0)return;
			// Only this slot passes the channel's own position as the flag. The other three pass
			// 0.
			openPage(categories.get(4).title,categories.get(4).apiPath,categories.get(4).position);

			break;
			
		case R.id.zthome_ll_more_5:  //推荐铭鸽
			openPage("推荐铭鸽", "new_pigeon.asp?tp=tjmg", 0);
					break;
		case R.id.zthome_ll_more_1:   
			openPage("子代预售", "son_sale.asp?", 1); 
			break;
		case R.id.zthome_child1:
			openPage("子代预售", "son_sale.asp?", 1);
			break;
		case R.id.zthome_ll5:
			// For these slots the item's target field is passed as openPage's api argument, so an
			// empty target leads to the shop list.
			if(featuredItem!=null)
				openPage(featuredItem.title, featuredItem.target, 0);
			break;
		case R.id.zthome_ll6:
			if(promoItem!=null)
				openPage(promoItem.title, promoItem.target, 0); 
			break;
			
		case R.id.zthome_ll7:
			if(firstItem!=null){
				Intent intent =new Intent(activity,ZTHomeActivity.class);
				// firstItem.target is sent as the "ztid" extra.
				intent.putExtra("ztid", firstItem.target);
				startActivity(intent);
			}
			break;
		case R.id.zthome_rctj:
			if(secondItem!=null){
				openPage(secondItem.title, secondItem.target, 0);
				}
			break;

		// Both the "more" link and the second child card open the same list.
		case R.id.zthome_ll_more_2://推荐配对
		case R.id.zthome_child2:
			openPage("推荐配对", "son_sale.asp?tp=1", 1);
			break;
	      case R.id.zthome_ll_more_3://最新上传
			openPage("最新上传", "new_pigeon.asp?", 0);
	    	  break;
	      case R.id.zthome_ll_more_4://定价鸽
	    	  openPage("定价鸽", "price_pigeon.asp?", 2);
	      
	      default:
			break;
		}
	}
	
	/**
	 * An empty api leads either to the login check (flag 301) or to the shop list (any other
	 * flag). A non-empty api opens ZTPigeonsActivity with title, api and flag, and some api
	 * strings force flag 3.
	 */
	private void openPage(String title, String api,int flag){
		if(api.equals("")){
			// With flag 301, a logged-in user gets the progress dialog and shopCheckRunnable on a
			// background thread. A logged-out user is sent to login.
			if(flag == 301){
				if(CommonUtils.isLoggedIn(activity)){
					showProgress("检测中...");
					new Thread(shopCheckRunnable).start();
				} 
				else
					CommonUtils.openLogin(activity);
			}
			else{
				startActivity(new Intent(activity, ShopListActivity.class));
			}
		}else{
			Intent intent = new Intent(activity, ZTPigeonsActivity.class);  //zhanting pigeon  activity
    		intent.putExtra("title", title);
    		intent.putExtra("api", api); 
    		// The son_sale check is needed because "son_sale.asp?" contains "on_sale.asp?". For
    		// example, "son_sale.asp?tp=1" keeps flag 1, while any api containing "on_sale.asp?"
    		// without the "s" prefix gets 3. "price_pigeon.asp?" lacks "tp=0", so it keeps flag 2.
    		if(api.indexOf("price_pigeon.asp?tp=0") != -1 
    		|| api.indexOf("flash_sale.asp?")!=-1
    		|| (api.indexOf("on_sale.asp?") != -1 && api.indexOf("son_sale.asp?")==-1))  
    			intent.putExtra("flag", 3); 
    		else
    			intent.putExtra("flag", flag);
    		startActivity(intent);
		}
	}
	
	/**
	 * Creates a new dialog on each call and replaces the field. Back cannot cancel it, so
	 * dismissProgress has to close it.
	 */
	void showProgress(String message) {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Sets the field back to null after dismissing, so a second call does nothing.
	 */
	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	
	
}
