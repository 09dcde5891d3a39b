/*
 * Builds and refreshes a shopping home screen shown inside a view pager. onCreateView inflates the
 * layout, findViews and initViews wire up the widgets and the grid adapter, and loadHome starts a
 * background runnable whose result ends up in homeInfo. bindData and bindBanner then copy homeInfo
 * into the category, promotion, hot-sell, featured, shop and banner sections, inflating one child
 * view per list entry. Clicks and pull gestures go through onClick, openDetail and the two refresh
 * callbacks, which start further runnables for paging, list swaps and a login status check. The
 * item lists, homeInfo and the refreshing flag are shared by these paths, and homeInfo must be set
 * before either bind method runs.
 */
package com.jl.sh1.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jl.shop.BaseActivity;
import com.jl.shop.LoginActivity;
import com.jl.shop.MainActivity;
import com.jl.shop.R;
import com.jl.sh1.geye.GeyeClassifyActivity;
import com.jl.sh1.geye.GeyeClassifyListActivity;
import com.jl.sh1.geye.GeyeSearchActivity;
import com.jl.sh1.message.MessageListActivity;
import com.jl.sh1.view.TimeDownView;
import com.jl.sh1.util.BannerLoader;
import com.zxw.zxw_xinge.view.MyGridView;

import app.api.NetUtil;
import app.api.ToastUtil;
import app.data.ChatLoginManager;
import app.data.CommonUtils;
import app.elrezo.ui.RecommendAdapter;
import app.net.CacheManager;
import app.shop.model.ShopInfo;
import image.ImageLoader;
import model.Banner;
import model.CategoryItem2;
import model.HomeInfo;
import model.HotItem;
import model.RecommendItem;
import model.SubCategoryItem;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The class is also the pull-to-refresh listener for its scroll view: pulling down reloads the
 * whole page through loadHome(1), and pulling up asks for further product pages.
 */
public class GeyeHomeFragment extends ViewPagerFragment implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	private LinearLayout titleLeftLayout;
	private TextView topImage;
	TextView topText,tabMesText;
	private TextView hotText,favorableText,recommendText,gebjpText1,gebjpText2,gebfzText1,gebfzText2,gesjzText,gejypText,geliangText,gelongText,catalogText,tjbk1Text,tjbk2Text,xsqg1Text,xsqg2Text,xpss1Text,xpss2Text;
	private LinearLayout titleMiddleLayout;
	private LinearLayout titleRightLayout;
	LinearLayout progressLayout;
	private LinearLayout cycleViewPagerLayout;
	PullToRefreshScrollView scrollView;
	private LinearLayout catalogLayout,favorableLayout,hotLayout,recommendLayout,newProductsLayout,hotsellsLayout;
	private LinearLayout salePriceLayout,falseSellLayout,hotClassifyMoreLayout,hotsellingMoreLayout,recommendMoreLayout;
	private LinearLayout gelongLayout,geliangLayout,gejypLayout,gesjzLayout,gebjpLayout,gebfzLayout;
	private ImageView catalogImage,hotImage,favorableImage,recommendImage,gebjpImage,gebfzImage,gesjzImage,gejypImage,geliangImage,gelongImage;
	private ImageView salePriceImage,falseSellImage,newProductsImage;
	private MyGridView gridView;
	private TextView tshhChangeText,ydtjChangeText;
	private LinearLayout tshhLayout,ydtjLayout;
	private List<ImageView> bannerImages = new ArrayList<ImageView>(); // 缓存轮播ImageView
	private View rootView = null;
	RecommendAdapter adapter;
	CycleViewPager cycleViewPager;	
	private TimeDownView timeDownView;
	
	/**
	 * Holds the most recent home payload; bindData, bindBanner and several openDetail branches
	 * read it directly, so it must be non-null before they run.
	 */
	HomeInfo homeInfo = null;
	List<Banner> banners = new ArrayList<Banner>();
	/**
	 * This exact list object is handed to RecommendAdapter in initViews, so it has to be changed
	 * in place (clear and addAll) and never reassigned, or the grid would stop seeing updates.
	 */
	List<RecommendItem> products = new ArrayList<RecommendItem>();
	private List<RecommendItem> tshhItems = new ArrayList<RecommendItem>();//特色好货
	private List<HotItem> hotSellItems = new ArrayList<HotItem>();//热销
	private List<CategoryItem2> classifyItems = new ArrayList<CategoryItem2>();//分类
	private List<SubCategoryItem> promotionItems = new ArrayList<SubCategoryItem>();//促销推荐
	List<ShopInfo> ydtjItems = new ArrayList<ShopInfo>();

	/**
	 * Counts the product pages requested by pull-up; onPullUpToRefresh increments it before
	 * starting loadMoreTask.
	 */
	int pageIndex = 0;
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	/**
	 * Set by the two "change" clicks in onClick and cleared by bindZt or bindShop after a rebuild;
	 * while true, those methods rebuild their section even when it already has entries.
	 */
	private boolean refreshing = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A root view kept from an earlier onCreateView is detached from its old parent first,
		// because a view that still has a parent cannot be added to a new container.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
               parent.removeView(rootView);
            }
		}
		// If inflation throws InflateException, the exception is swallowed and rootView keeps the
		// earlier view, or stays null on the first call.
		try {
			rootView = LayoutInflater.from(getActivity()).inflate(R.layout.gy_home_fragment, container, false);
		} catch (InflateException e) {
		}
		findViews();
		initViews();
		// Type 0 is requested only when the cache holds an entry under "getGeyeHomeInfo_new"; the
		// type 1 load below still follows whenever products has two or fewer items.
		if (CacheManager.getInstance(getActivity()).get("getGeyeHomeInfo_new") != null)
			loadHome(0);
		bindClickListeners();
		// products is still empty at this point on a first creation, so the type 1 load normally
		// runs right after any cached load has been started.
		if (products==null || products.size()<=2) {
			loadHome(1);
		}
		return rootView;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The unread count is fetched only for a stored non-empty USERID; badgeHandler receives
		// message 0 to update the badge.
		EncryptedPreferences pref = new EncryptedPreferences(getActivity());
		String userId = pref.getString("USERID", "");
    	if (!userId.equals("")) {
    		MainActivity.unreadCount = ChatLoginManager.getUnreadCount();// 获取消息数量
    		badgeHandler.sendEmptyMessage(0);// 更新消息数量
    	} else {
    		// With no logged-in user, the shared MainActivity.pendingRefresh flag is cleared, and
    		// no unread count is read.
    		MainActivity.pendingRefresh = false;
    	}
	}
	
	/**
	 * Constructed with this fragment, so messages it handles can reach the fragment's views.
	 */
	private Handler badgeHandler = new LetterBadgeHandler(this);
	
	/**
	 * Each call starts a new thread with a fresh LoadItemRunnable, so overlapping calls, such as
	 * the cached load and the network load in onCreateView, can run concurrently.
	 */
	void loadHome(int type) {
		new Thread(new LoadItemRunnable(this,type)).start();
	}
	
	@SuppressLint({ "InlinedApi", "InflateParams" })
	final void bindData() {
		// Runs on the UI thread after homeInfo has been filled, and touches every home section in
		// turn, ending with the grid adapter.
		String timeDown = homeInfo.timeDown;
		int totalSeconds=0;
		// An empty timeDown leaves totalSeconds at 0. Any other value must be plain integer text,
		// because Integer.parseInt throws on anything else.
		if(!timeDown.equals(""))
			totalSeconds=Integer.parseInt(timeDown);	
		 // split the remaining seconds into hours, minutes and seconds
		 int seconds = totalSeconds % 60;
		 // Integer division already truncates, so the Math.floor calls leave the values unchanged.
		 // For example, 3725 seconds gives seconds 5, minutes 62, minute 2 and hour 1.
		 int minutes = (int)Math.floor(totalSeconds / 60);
		 int minute=minutes%60;
		 // Hours are not wrapped at 24: 90000 seconds gives minutes 1500 and hour 25.
		 int hour = 0;if(minutes != 0){hour= (int) Math.floor(minutes/60);}
		 // The first slot is always 0. The remaining three carry hour, minute and second, so 3725
		 // sets {0,1,2,5}.
		 timeDownView.setTimes(new int[] {0,hour,minute,seconds}); 
		 // The countdown is started only if it is not already running, so a rebind updates the
		 // times without starting a second run.
		 if (!timeDownView.isRunning()) timeDownView.run();
		 
		// Every ImageLoader call in this class shows geye_products_image_shape while loading and
		// geye_loadfailed on error.
		ImageLoader.with(getActivity())
		.load( homeInfo.salePriceImageUrl)
		.placeholder( R.drawable.geye_products_image_shape)
		.error( R.drawable.geye_loadfailed)
		.into(salePriceImage);
		ImageLoader.with(getActivity())
		.load( homeInfo.falseSellImageUrl)
		.placeholder( R.drawable.geye_products_image_shape)
		.error( R.drawable.geye_loadfailed)
		.into(falseSellImage);
		ImageLoader.with(getActivity())
		.load( homeInfo.newProductsImageUrl)
		.placeholder( R.drawable.geye_products_image_shape)
		.error( R.drawable.geye_loadfailed)
		.into(newProductsImage);
		
		tjbk1Text.setText(homeInfo.tjbk1Title);
		tjbk2Text.setText(homeInfo.tjbk2Title);
		xsqg1Text.setText(homeInfo.xsqg1Title);
		xsqg2Text.setText(homeInfo.xsqg2Title);
		xpss1Text.setText(homeInfo.xpss1Title);
		xpss2Text.setText(homeInfo.xpss2Title);
		
		// A null classifyList keeps the previous entries, so the category tiles keep their old
		// content rather than going blank.
		if (homeInfo.classifyList != null) {
			classifyItems.clear();
			classifyItems.addAll(homeInfo.classifyList);
		}
		
		// Indices 0, 2, 3 and 4 are read, so this block expects at least five entries; index 1 is
		// never shown.
		if (classifyItems.size() > 0) {
			// Screens wider than 720 pixels load the URL as given; narrower ones load a smaller
			// variant.
			if (getActivity() !=null && ToastUtil.getScreenWidth(getActivity()) > 720) {
				ImageLoader.with(getActivity())
				.load( classifyItems.get( 0).imageUrl)
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(catalogImage);
				ImageLoader.with(getActivity())
				.load( classifyItems.get( 2).imageUrl)
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(hotImage);
				ImageLoader.with(getActivity())
				.load( classifyItems.get( 3).imageUrl)
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(favorableImage);
				ImageLoader.with(getActivity())
				.load( classifyItems.get( 4).imageUrl)
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(recommendImage);
			} else {
				// String.replace rewrites every "gy/" occurrence, so ".../gy/a.jpg" becomes
				// ".../gy/small/a.jpg".
				ImageLoader.with(getActivity())
				.load( classifyItems.get( 0).imageUrl.replace("gy/", "gy/small/"))
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(catalogImage);
				ImageLoader.with(getActivity())
				.load( classifyItems.get( 2).imageUrl.replace("gy/", "gy/small/"))
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(hotImage);
				ImageLoader.with(getActivity())
				.load( classifyItems.get( 3).imageUrl.replace("gy/", "gy/small/"))
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(favorableImage);
				ImageLoader.with(getActivity())
				.load( classifyItems.get( 4).imageUrl.replace("gy/", "gy/small/"))
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(recommendImage);
			}
			catalogText.setText(classifyItems.get( 0).title);
			hotText.setText(classifyItems.get( 2).title);
			favorableText.setText(classifyItems.get( 3).title);
			recommendText.setText(classifyItems.get( 4).title);
		}
		
		// As with classifyList, a null promotionList keeps the old promotion entries.
		if (homeInfo.promotionList != null) {
			promotionItems.clear();
			promotionItems.addAll(homeInfo.promotionList);
		}
		// Indices 0 through 5 are read, so this block expects at least six promotion entries. Only
		// entries 0 and 1 also show a subtitle.
		if (promotionItems.size() > 0) {
			ImageLoader.with(getActivity())
			.load( promotionItems.get( 0).imageUrl)
			.placeholder( R.drawable.geye_products_image_shape)
			.error( R.drawable.geye_loadfailed)
			.into(gebjpImage);
			ImageLoader.with(getActivity())
			.load( promotionItems.get( 1).imageUrl)
			.placeholder( R.drawable.geye_products_image_shape)
			.error( R.drawable.geye_loadfailed)
			.into(gebfzImage);
			gebjpText1.setText(promotionItems.get( 0).title);
			gebjpText2.setText(promotionItems.get( 0).subtitle);
			gebfzText1.setText(promotionItems.get( 1).title);
			gebfzText2.setText(promotionItems.get( 1).subtitle);
			gesjzText.setText(promotionItems.get( 2).title);
			gejypText.setText(promotionItems.get( 3).title);
			geliangText.setText(promotionItems.get( 4).title);
			gelongText.setText(promotionItems.get( 5).title);
			ImageLoader.with(getActivity())
			.load( promotionItems.get( 2).imageUrl)
			.placeholder( R.drawable.geye_products_image_shape)
			.error( R.drawable.geye_loadfailed)
			.into(gesjzImage);
			ImageLoader.with(getActivity())
			.load( promotionItems.get( 3).imageUrl)
			.placeholder( R.drawable.geye_products_image_shape)
			.error( R.drawable.geye_loadfailed)
			.into(gejypImage);
			ImageLoader.with(getActivity())
			.load( promotionItems.get( 4).imageUrl)
			.placeholder( R.drawable.geye_products_image_shape)
			.error( R.drawable.geye_loadfailed)
			.into(geliangImage);
			ImageLoader.with(getActivity())
			.load( promotionItems.get( 5).imageUrl)
			.placeholder( R.drawable.geye_products_image_shape)
			.error( R.drawable.geye_loadfailed)
			.into(gelongImage);
		}
		
		// When hotSellList is empty, the previously inflated hot-sell views and items stay on
		// screen.
		if (homeInfo.hotSellList.size() > 0) {
			// Old views are removed together with the old items, so repeated binds replace the
			// hot-sell row rather than append to it.
			if (hotSellItems.size() > 0) {
				hotSellItems.clear();
				hotsellsLayout.removeAllViews();
				hotSellItems.addAll(homeInfo.hotSellList);
			} else {
				hotSellItems.addAll(homeInfo.hotSellList);
			}

			// One gyhome_hotsell_item is inflated per item. Each has weight 1.0 in the row, so the
			// items share the width equally.
			for (int i = 0; i < hotSellItems.size(); i++) {
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(
						getActivity()).inflate(
						R.layout.gyhome_hotsell_item, null);
				itemLayout.setLayoutParams(linearParams);
				itemLayout.setOrientation(LinearLayout.VERTICAL);
				ImageView imageView = (ImageView) itemLayout
						.findViewById(R.id.gyhome_hotsell_item_image);
				TextView name = (TextView) itemLayout
						.findViewById(R.id.gyhome_hotsell_item_name);
				TextView price = (TextView) itemLayout
						.findViewById(R.id.gyhome_hotsell_item_price);

				ImageLoader.with(getActivity())
				.load( hotSellItems.get(i).imageUrl)
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(imageView);
				
				name.setText(hotSellItems.get(i).name);
				price.setText(hotSellItems.get(i).price);
				// The click listener receives the item object itself, so later changes to
				// hotSellItems do not change what an existing view opens.
				final HotItem hotItem = hotSellItems.get(i);
				itemLayout.setOnClickListener(new ZtSummaryClickListener(this,hotItem));
				hotsellsLayout.addView(itemLayout);
			}
		}

		// bindZt runs before bindShop and may reset refreshing. In that case bindShop, called
		// next, rebuilds only if ydtjItems is still empty.
		bindZt(homeInfo.tshhList);
		bindShop(homeInfo.ydtjList);
		
		// Replacing the whole product list drops any pages appended by pull-up loading.
		products.clear();
		products.addAll(homeInfo.productList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the featured-goods row from list. It is called from bindData and can also be called
	 * on its own, for example after a change request.
	 */
	void bindZt(List<RecommendItem> list) {
		// A filled row is kept as it is unless refreshing was set by the change button, which
		// avoids rebuilding identical views on every bindData.
		if (tshhItems.size() <= 0 || refreshing) {
			if (tshhItems.size() > 0) {
				tshhItems.clear();
				tshhLayout.removeAllViews();
			}
			// After this assignment, tshhItems is the caller's list object itself. A later
			// rebuild's clear() therefore empties that object, not a private copy.
			tshhItems = list;
			for (int i = 0; i < tshhItems.size(); i++) {
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(
						getActivity()).inflate(
						R.layout.gyhome_tshh_item, null);
				itemLayout.setLayoutParams(linearParams);
				itemLayout.setOrientation(LinearLayout.VERTICAL);
				ImageView imageView = (ImageView) itemLayout
						.findViewById(R.id.gyhome_hotsell_item_image);
				TextView name = (TextView) itemLayout
						.findViewById(R.id.gyhome_hotsell_item_name);
				TextView memo = (TextView) itemLayout
						.findViewById(R.id.gyhome_tshh_item_memo);
				TextView price = (TextView) itemLayout
						.findViewById(R.id.gyhome_hotsell_item_price);
				final RecommendItem recommendItem = tshhItems.get(i);
				ImageLoader.with(getActivity())
				.load( recommendItem.imageUrl)
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(imageView);
				
				name.setText(recommendItem.name);
				memo.setText(recommendItem.memo);
				price.setText(recommendItem.price);

				tshhLayout.addView(itemLayout);
				// The listener holds the RecommendItem itself rather than its index.
				itemLayout.setOnClickListener(new ZtItemClickListener(this,recommendItem));
			}
			// The flag is cleared only when a rebuild actually ran.
			refreshing = false;
		}
	}

	void bindShop(List<ShopInfo> list) {
		// Same rule as bindZt: rebuild only when empty or when refreshing is set.
		if (ydtjItems.size() <= 0 || refreshing) {
			if (ydtjItems.size() > 0) {
				ydtjItems.clear();
				ydtjLayout.removeAllViews();
			}
			// As in bindZt, ydtjItems now refers to the passed list object.
			ydtjItems = list;
			for (int i = 0; i < ydtjItems.size(); i++) {
				LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(
						getActivity()).inflate(
						R.layout.gyhome_ydtj_item, null);
				itemLayout.setLayoutParams(linearParams);
				ImageView imageView = (ImageView) itemLayout
						.findViewById(R.id.gyhome_hotsell_item_image);
				TextView name = (TextView) itemLayout
						.findViewById(R.id.gyhome_hotsell_item_name);
				TextView price = (TextView) itemLayout
						.findViewById(R.id.gyhome_hotsell_item_price);

				ImageLoader.with(getActivity())
				.load( ydtjItems.get(i).imageUrl)
				.placeholder( R.drawable.geye_products_image_shape)
				.error( R.drawable.geye_loadfailed)
				.into(imageView);
				name.setText(ydtjItems.get(i).name);
				price.setText(ydtjItems.get(i).price);

				ydtjLayout.addView(itemLayout);
				// The shop listener receives the position i, not the ShopInfo, so it depends on
				// ydtjItems keeping the same order and contents after the click is set.
				itemLayout.setOnClickListener(new ShopClickListener(this,i));
			}
			// Clearing the flag here means a refresh request is consumed by whichever of bindZt or
			// bindShop rebuilds first.
			refreshing = false;
		}
	}
	
	/**
	 * Must run after findViews, because every target below is a view found there. Most of them
	 * route into this fragment's onClick.
	 */
	private void bindClickListeners() {
		titleLeftLayout.setOnClickListener(this);
		titleMiddleLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
		catalogLayout.setOnClickListener(this);
		hotLayout.setOnClickListener(this);
		favorableLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		salePriceLayout.setOnClickListener(this);
		falseSellLayout.setOnClickListener(this);
		newProductsLayout.setOnClickListener(this);
		hotClassifyMoreLayout.setOnClickListener(this);
		hotsellingMoreLayout.setOnClickListener(this);
		recommendMoreLayout.setOnClickListener(this);
		gelongLayout.setOnClickListener(this);
		geliangLayout.setOnClickListener(this);
		gejypLayout.setOnClickListener(this);
		gesjzLayout.setOnClickListener(this);
		gebjpLayout.setOnClickListener(this);
		gebfzLayout.setOnClickListener(this);
		tshhChangeText.setOnClickListener(this);
		ydtjChangeText.setOnClickListener(this);
		
		// Pull gestures go to onPullDownToRefresh and onPullUpToRefresh in this class.
		scrollView.setOnRefreshListener(this);
		
		// Grid item clicks use a separate listener constructed with this fragment rather than
		// onClick.
		gridView.setOnItemClickListener(new ZtListItemClickListener(this));
	}
	
	/**
	 * Every lookup reads rootView, so this must run after inflation in onCreateView. The banner
	 * pager is a nested fragment, found through the fragment manager rather than the view tree.
	 */
	private void findViews() {
		titleLeftLayout = (LinearLayout) rootView.findViewById(R.id.common_title_left);
		topImage = (TextView) rootView.findViewById(R.id.top_img);
		titleMiddleLayout = (LinearLayout) rootView.findViewById(R.id.common_title_middle);
		titleRightLayout = (LinearLayout) rootView.findViewById(R.id.common_title_right);
		topText = (TextView) rootView.findViewById(R.id.top_text);
		tabMesText = (TextView) rootView.findViewById(R.id.tab_mes);
		progressLayout = (LinearLayout) rootView.findViewById(R.id.progress);
		scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.gyHome_ScrollView);
		catalogLayout = (LinearLayout) rootView.findViewById(R.id.home_catalog);
		favorableLayout = (LinearLayout) rootView.findViewById(R.id.home_favorable);
		hotLayout = (LinearLayout) rootView.findViewById(R.id.home_hot);
		recommendLayout = (LinearLayout) rootView.findViewById(R.id.home_recommend);
		catalogText = (TextView) rootView.findViewById(R.id.home_catalog_text);
		hotText = (TextView) rootView.findViewById(R.id.home_hot_text);
		favorableText = (TextView) rootView.findViewById(R.id.home_favorable_text);
		recommendText = (TextView) rootView.findViewById(R.id.home_recommend_text);
		catalogImage = (ImageView) rootView.findViewById(R.id.home_catalog_image);
		hotImage = (ImageView) rootView.findViewById(R.id.home_hot_image);
		favorableImage = (ImageView) rootView.findViewById(R.id.home_favorable_image);
		recommendImage = (ImageView) rootView.findViewById(R.id.home_recommend_image);
		cycleViewPagerLayout = (LinearLayout) rootView.findViewById(R.id.geyehome_cycle_viewpager_layout);
		cycleViewPager = (CycleViewPager)getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		timeDownView = (TimeDownView) rootView.findViewById(R.id.timedownview);
		salePriceLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_sale_price_layout);
		salePriceImage = (ImageView) rootView.findViewById(R.id.gyhome_sale_price_iv);
		falseSellLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_false_sell_layout);
		
		tjbk1Text = (TextView) rootView.findViewById(R.id.gyhome_tjbk1);
		tjbk2Text = (TextView) rootView.findViewById(R.id.gyhome_tjbk2);
		xsqg1Text = (TextView) rootView.findViewById(R.id.gyhome_xsqg1);
		xsqg2Text = (TextView) rootView.findViewById(R.id.gyhome_xsqg2);
		xpss1Text = (TextView) rootView.findViewById(R.id.gyhome_xpss1);
		xpss2Text = (TextView) rootView.findViewById(R.id.gyhome_xpss2);

		falseSellImage = (ImageView) rootView.findViewById(R.id.gyhome_false_sell_iv);
		newProductsLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_new_products_layout);
		newProductsImage = (ImageView) rootView.findViewById(R.id.gyhome_new_products_iv);
		hotsellsLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_hotsells_layout);
		hotClassifyMoreLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_hotclassify_more);
		hotsellingMoreLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_hotselling_more);
		recommendMoreLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_recommend_commodities_more);
		gelongLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_gelong);
		geliangLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_geliang);
		gejypLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_gejyp);
		gesjzLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_gesjz);
		gebjpLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_gebjp);
		gebfzLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_gebfz);
		
		gebjpText1 = (TextView) rootView.findViewById(R.id.gyhome_gebjp_text1);
		gebjpText2 = (TextView) rootView.findViewById(R.id.gyhome_gebjp_text2);
		gebfzText1 = (TextView) rootView.findViewById(R.id.gyhome_gebfz_text1);
		gebfzText2 = (TextView) rootView.findViewById(R.id.gyhome_gebfz_text2);
		gebjpImage = (ImageView) rootView.findViewById(R.id.gyhome_gebjp_image);
		gebfzImage = (ImageView) rootView.findViewById(R.id.gyhome_gebfz_image);
		gesjzText = (TextView) rootView.findViewById(R.id.gyhome_gesjz_text);
		gejypText = (TextView) rootView.findViewById(R.id.gyhome_gejyp_text);
		geliangText = (TextView) rootView.findViewById(R.id.gyhome_geliang_text);
		gelongText = (TextView) rootView.findViewById(R.id.gyhome_gelong_text);
		gesjzImage = (ImageView) rootView.findViewById(R.id.gyhome_gesjz_image);
		gejypImage = (ImageView) rootView.findViewById(R.id.gyhome_gejyp_image);
		geliangImage = (ImageView) rootView.findViewById(R.id.gyhome_geliang_image);
		gelongImage = (ImageView) rootView.findViewById(R.id.gyhome_gelong_image);
		gridView = (MyGridView) rootView.findViewById(R.id.gyhome_gridview);
		
		tshhLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_tshh_layout);
		ydtjLayout = (LinearLayout) rootView.findViewById(R.id.gyhome_ydtj_layout);
		tshhChangeText = (TextView) rootView.findViewById(R.id.gyhome_tshh_change);
		ydtjChangeText = (TextView) rootView.findViewById(R.id.gyhome_ydtj_change);
	}
	
	private void initViews() {
		topText.setBackgroundResource(R.drawable.letter);
		topImage.setBackgroundResource(R.drawable.mark);
		// BOTH enables pull-down and pull-up on the same scroll view.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter and the products field share one list; bindData later fills that list and
		// calls notifyDataSetChanged.
		adapter = new RecommendAdapter(getActivity(),products);
		gridView.setAdapter(adapter);
	}

	/**
	 * Shows the banner carousel only when the first banner has a non-empty image URL; otherwise
	 * the carousel is stopped and its container hidden.
	 */
	final void bindBanner() {
		banners = homeInfo.bannerList;
		if (banners != null && banners.size() > 0 && !banners.get( 0).imageUrl.equals("")) {
			cycleViewPagerLayout.setVisibility(View.VISIBLE);
			bannerImages.clear();
			for (int i = 0; i < banners.size(); i++) {
				// Banners with empty URLs, or binds after the fragment has lost its activity, add
				// no image view. bannerImages can then be shorter than banners, and both lists are
				// passed to setData.
				if (!banners.get( i).imageUrl.equals("") && getActivity() !=null) {
					// 头部广告设置 循环使用
					bannerImages.add(BannerLoader.createImageView( getActivity(), banners.get( i).imageUrl));
				}
			}
			// Swiping is enabled only for two or more banners.
			if (banners.size() > 1)
				cycleViewPager.setScrollable(true);
			// setCycle(true) and setInterval(2000) run only after setData in this block.
			cycleViewPager.setData(bannerImages, banners, bannerListener);
			cycleViewPager.setCycle(true);
			cycleViewPager.setInterval(2000);
		} else {
			cycleViewPager.stop();
			cycleViewPagerLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Constructed with this fragment so that handled messages can reach it.
	 */
	@SuppressLint("HandlerLeak")
	Handler pagerHandler = new FragmentMessageHandler(this);
	
	/**
	 * Passed to cycleViewPager.setData in bindBanner, so banner clicks are handled by this
	 * listener.
	 */
	private CycleViewPager.OnPageClickListener bannerListener = new BannerClickListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			// The sliding menu is a static field on BaseActivity, and this toggles it: it closes
			// when showing and opens when hidden.
			if (BaseActivity.slidingMenu.isMenuShowing())
				BaseActivity.slidingMenu.showContent();
			else
				BaseActivity.slidingMenu.showMenu();
			break;
		case R.id.common_title_middle:
			startActivity(new Intent(getActivity(), GeyeSearchActivity.class));
			break;
		case R.id.common_title_right:
			// The message list opens only for a stored non-empty USERID; otherwise the login
			// screen is opened through CommonUtils.
			EncryptedPreferences pref = new EncryptedPreferences(getActivity());
			String userId = pref.getString("USERID", "");
			if (!userId.equals("")) {
				startActivity(new Intent(getActivity(), MessageListActivity.class));
			} else
				CommonUtils.openLogin(getActivity());
			break;
		case R.id.home_catalog:
			// The size check only guards against an empty list; the tile ids must parse as
			// integers, because Integer.parseInt throws on anything else.
			if (classifyItems != null && classifyItems.size() > 0) {
				// The parsed id is the category code switched on in openDetail, and the second
				// argument is the classifyItems index used by codes 102, 103 and 201.
				openDetail(Integer.parseInt(classifyItems.get(0).id),0);
			}
			break;
		case R.id.home_hot:
			if (classifyItems != null && classifyItems.size() > 0) {
				openDetail(Integer.parseInt(classifyItems.get(2).id),2);
			}
			break;
		case R.id.home_favorable:
			if (classifyItems != null && classifyItems.size() > 0) {
				openDetail(Integer.parseInt(classifyItems.get(3).id),3);
			}
			break;
		case R.id.home_recommend:
			if (classifyItems != null && classifyItems.size() > 0) {
				openDetail(Integer.parseInt(classifyItems.get(4).id),4);
			}
			break;
		case R.id.gyhome_sale_price_layout:
			if (homeInfo != null) {
				// These three ids also go through openDetail, with position 0. Their codes are
				// expected to be 104, 105 or 106, which read homeInfo rather than a list index.
				openDetail(Integer.parseInt(homeInfo.salePriceId),0);
			}
			break;
		case R.id.gyhome_false_sell_layout:
			if (homeInfo != null) {
				openDetail(Integer.parseInt(homeInfo.falseSellId),0);
			}
			break;
		case R.id.gyhome_new_products_layout:
			if (homeInfo != null) {
				openDetail(Integer.parseInt(homeInfo.newProductsId),0);
			}
			break;
		case R.id.gyhome_tshh_change:
			// The fast double click check, keyed on the view id with 2000L, keeps repeated taps
			// from starting several fetch threads.
			if (!NetUtil.isFastDoubleClick(R.id.gyhome_tshh_change, 2000L)) {
				new Thread(tshhChangeTask).start();
				// The flag is set right after the thread is started, so the next bindZt or
				// bindShop rebuilds its section even though it already has entries.
				refreshing = true;
			}
			break;
		case R.id.gyhome_ydtj_change:
			if (!NetUtil.isFastDoubleClick(R.id.gyhome_ydtj_change, 2000L)) {
				new Thread(ydtjChangeTask).start();
				refreshing = true;
			}
			break;
		case R.id.gyhome_hotclassify_more:
			startActivity(new Intent(getActivity(), GeyeClassifyActivity.class));
			break;
		case R.id.gyhome_gebjp:
			if (promotionItems != null && promotionItems.size() > 0) {
				openDetail(Integer.parseInt(promotionItems.get(0).id),0);
			}
			break;
		case R.id.gyhome_gebfz:
			if (promotionItems != null && promotionItems.size() > 0) {
				openDetail(Integer.parseInt(promotionItems.get(1).id),1);
			}
			break;
		case R.id.gyhome_gesjz:
			if (promotionItems != null && promotionItems.size() > 0) {
				openDetail(Integer.parseInt(promotionItems.get(2).id),2);
			}
			break;
		case R.id.gyhome_gejyp:
			if (promotionItems != null && promotionItems.size() > 0) {
				openDetail(Integer.parseInt(promotionItems.get(3).id),3);
			}
			break;
		case R.id.gyhome_geliang:
			if (promotionItems != null && promotionItems.size() > 0) {
				openDetail(Integer.parseInt(promotionItems.get(4).id),4);
			}
			break;
		case R.id.gyhome_gelong:
			if (promotionItems != null && promotionItems.size() > 0) {
				openDetail(Integer.parseInt(promotionItems.get(5).id),5);
			}
			break;
		case R.id.gyhome_hotselling_more:
			// Both "more" links open the same list activity and differ only in the isfrom and
			// title extras.
			Intent intent = new Intent(getActivity(), GeyeClassifyListActivity.class);
			intent.putExtra("isfrom","gyhome_hotselling_more");
			intent.putExtra("title","正在热销");
			startActivity(intent);
			break;
		case R.id.gyhome_recommend_commodities_more:
			Intent intent_re = new Intent(getActivity(), GeyeClassifyListActivity.class);
			intent_re.putExtra("isfrom","home_favorable");
			intent_re.putExtra("title","推荐商品");
			startActivity(intent_re);
			break;
		default:
			break;
		}
	}

	/**
	 * A pull-down always starts a fresh type 1 load of the whole home payload.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		loadHome(1);
	}

	/**
	 * Loads the next page of products when more remain. Each branch that starts no load calls
	 * onRefreshComplete, so the pull indicator does not stay stuck.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (products.size() > 0) {
			// The first pull-up always requests page 1 without checking the total.
			if (pageIndex == 0) {
				pageIndex++;
				new Thread(loadMoreTask).start();
			} else {
				// The total is read from the third product, so at least three products are needed
				// before later pages are checked.
				if (products.size() > 2) {
					// Pages hold 10 items each. With a total of 35, pageIndex 3 gives 30 < 35 and
					// loads page 4; pageIndex 4 gives 40, which is not below 35, so the load_full
					// toast is shown.
					if (pageIndex * 10 < Integer.parseInt(products.get(2).total)) {
						pageIndex++;
						new Thread(loadMoreTask).start();
					} else {
						scrollView.onRefreshComplete();
						ToastUtil.showToast( getActivity(), getResources().getString(R.string.load_full));
					}
				} else {
					scrollView.onRefreshComplete();
				}
			}
		} else {
			scrollView.onRefreshComplete();
		}
	}
	
	/**
	 * All three runnables are constructed with this fragment, and each click or pull starts a new
	 * Thread around the same instance.
	 */
	Runnable loadMoreTask = new LoadPageRunnable( this);
	Runnable tshhChangeTask = new LoadListRunnable(this);
	Runnable ydtjChangeTask = new LoadShopListRunnable(this);

	/**
	 * Maps a server category code to a screen. position is used only by codes 102, 103 and 201,
	 * which index classifyItems, and by 107, which indexes promotionItems. Unknown codes leave
	 * intent null, so nothing starts.
	 */
	void openDetail(int category, int position) {
		Intent intent = null;
		// Codes 104 to 106 read title and api from homeInfo, so homeInfo must be non-null for
		// them.
		switch (category) {
		case 101:
			intent = new Intent(getActivity(), GeyeClassifyActivity.class);
			break;
		case 102://正在热销
			intent = new Intent(getActivity(), GeyeClassifyListActivity.class);
			intent.putExtra("isfrom","gyhome_hotselling_more");
			intent.putExtra("title",classifyItems.get(position).title);
			intent.putExtra("api",classifyItems.get(position).api);
			break;
		case 103:
			intent = new Intent(getActivity(), GeyeClassifyListActivity.class);
			intent.putExtra("isfrom","home_favorable");
			intent.putExtra("title",classifyItems.get(position).title);
			intent.putExtra("api",classifyItems.get(position).api);
			break;
		case 104:
			intent = new Intent(getActivity(), GeyeClassifyListActivity.class);
			intent.putExtra("isfrom","home_favorable");
			intent.putExtra("title",homeInfo.tjbk1Title);
			intent.putExtra("api",homeInfo.tjbk1Api);
			break;
		case 105:
			intent = new Intent(getActivity(), GeyeClassifyListActivity.class);
			intent.putExtra("isfrom","gyhome_false_sell_layout");
			intent.putExtra("title",homeInfo.xsqg1Title);
			intent.putExtra("api",homeInfo.xsqg1Api);
			break;
		case 106:
			intent = new Intent(getActivity(), GeyeClassifyListActivity.class);
			intent.putExtra("isfrom","gyhome_new_products_layout");
			intent.putExtra("title",homeInfo.xpss1Title);
			intent.putExtra("api",homeInfo.xpss1Api);
			break;
		case 107://促销推荐
			intent = new Intent(getActivity(), GeyeClassifyListActivity.class);
			intent.putExtra("isfrom","ClassfyFragment");
			intent.putExtra("title",promotionItems.get(position).title);
			intent.putExtra("api",promotionItems.get(position).api);
			break;
		case 201:
			intent = new Intent(getActivity(), GeyeClassifyListActivity.class);
			intent.putExtra("isfrom","home_recommend");
			intent.putExtra("title",classifyItems.get(position).title);
			intent.putExtra("api",classifyItems.get(position).api);
			break;
		case 301:
			// When already logged in, a non-cancelable progress dialog is shown and the Geye
			// status check runs on a background thread; the method returns without starting an activity.
			if (CommonUtils.isLoggedIn(getActivity())) {
				showProgress("检测中...");
				new Thread(geyeStatusTask).start();
				return;
			}
			intent = new Intent(getActivity(), LoginActivity.class);
			break;
		default:
			break;
		}
		// Code 301 with a logged-in user returns early and never reaches this point.
		if (intent != null)
			startActivity(intent);
	}
	
	/**
	 * Started only from openDetail code 301, after showProgress; checkHandler, constructed with
	 * this fragment, is paired with it.
	 */
	Runnable geyeStatusTask = new CheckLoginStatusRunnable(this);
	Handler checkHandler = new GeyeStatusHandler(this);
	
	private ProgressDialog progressDialog;

	/**
	 * The dialog cannot be cancelled by the user, so it stays up until dismissProgress runs.
	 * Calling this twice replaces the reference without dismissing the first dialog.
	 */
	void showProgress(String message) {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * Clearing the field after dismissal makes a second call a no-op.
	 */
	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
