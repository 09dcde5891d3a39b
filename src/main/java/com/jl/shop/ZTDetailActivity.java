/*
 * Shows one item's detail page in one of three layouts, chosen by the "flag" intent extra: 1 uses
 * the gallery views with an optional live stream, 2 the product views with specs, tiered prices,
 * coupons and a flash-sale timer, and 3 the auction views with bids and a last-day countdown.
 * onCreate binds the views, reads the extras and builds the title menu. onResume then starts
 * background runnables built with this activity to fetch data. refreshViews fills the views from
 * whichever of galleryDetail, geyeDetail and auctionDetail is non-null. Clicks go through onClick
 * by view id, and the lifecycle methods pause, resume and release the player, popups and
 * countdowns.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.jl.sh1.geye.GeyeProductEvalActivity;
import com.jl.sh1.geye.ShopActivity;
import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;
import com.jl.sh1.view.RadioGroupEx;
import com.jl.sh1.view.TimeDownView3;
import com.jl.sh1.zhanting.IntroActivity;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import com.zxw.zxw_xinge.view.MyGridView;

import app.auction.OnlineAdapter;
import app.auction.PaigeRecommendAdapter;
import app.data2.AuctionDetail;
import app.data2.AuctionImage;
import app.data2.ProjectDetail;
import app.net.CacheManager;
import app.data.CommonUtils;
import app.data.SharePopup;
import app.db.FootprintStore;
import app.list.GalleryAdapter;
import app.model.GalleryDetail;
import app.model.GalleryPic;
import app.model.GalleryRecommend;
import app.elrezo.ui.RecommendAdapter2;
import image.ImageLoader;
import model.AuctionItem;
import model.CartResponse;
import model.ShareInfo;
import model.ApiResult;
import popup.BasePopup;
import prefs.EncryptedPreferences;
import app.shop.model.Coupon;
import app.shop.model.GeyeDetail;
import app.shop.model.GeyePic;
import app.shop.model.PriceTier;
import app.shop.model.RecommendInfo;
import app.shop.model.TimestampedRecord;
import app.api.ListViewUtil;
import app.api.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The activity is the click listener for every bound view, and onClick routes each click by view
 * id. It is also the player listener, so onPlayEvent can log each event and restart the stream
 * when it ends.
 */
@SuppressLint("InflateParams")
public class ZTDetailActivity extends Activity implements View.OnClickListener, ITXLivePlayListener{
	/**
	 * Set to the running activity in onCreate and cleared in onDestroy, so other code can reach
	 * the page while it is alive. It only ever holds the most recently created instance.
	 */
	public static ZTDetailActivity instance = null;
	ApiResult attentionResult;
	private FrameLayout bottomFrame;
	private TextView shopCarButton;
	TextView shopCarNum;
	private TextView addButton;
	private TextView evaluateView;
	private TextView addAttentionView;
	private TextView shopServiceView;
	private TextView errorInfoView;
	private TextView remindView;
	LinearLayout progressLayout;
	LinearLayout progressLayout2;

	/**
	 * Root view inflated in onCreate. The spec popup and the service popup are anchored to it at
	 * the bottom, and the share popup is shown over it.
	 */
	private View contentView;

	/*Geye product*/
	private ScrollView galleryInfosScroll;
	private ImageView gydImage;
	private TextView gydGoodTitle;
	private TextView gydPrice;
	private TextView gydSprice;
	private TextView gydShopName;
	private TextView gydCoupon;
	private TextView gydMjs;
	private TextView gydComment;
	private TextView gydGuige;
	private TextView gydCategory;
	private TextView gydArea;
	private TextView gydDetailInfos;
	private TextView gydPicLine;
	private TextView gydCommentBuyer;
	private TextView gydCommentContent;
	private TextView gydCommentMore;
	
	private TextView gydFreight;
	private TextView gydStock;
	

	private LinearLayout gydCreditLayout;
	private LinearLayout gydPics;
	private LinearLayout gydCommentOne;
	LinearLayout gydCouponLl;
	private LinearLayout gydCouponLayout;
	private LinearLayout gydShopNameLayout;
	private LinearLayout gydBlurbLayout;
	private LinearLayout gydItsPicsLayout;
	private LinearLayout gydCouponLv;
	private LinearLayout gydMjsLayout;
	
	/*Gallery*/
	private ImageView galleryImage;
	private TextView galleryGoodTitle;
	private TextView galleryPrice;
	private TextView gallerySprice;
	private TextView galleryShopName;
	private TextView galleryId;
	private TextView galleryTypeName;
	private TextView gallerySex;
	private TextView galleryColor;
	private TextView galleryXuetong;
	private TextView galleryEye;
	private TextView galleryInf;
	private TextView galleryInfDev;
	
	private LinearLayout galleryPriceLayout;
	private LinearLayout galleryShopLayout;
	private LinearLayout galleryPicLayout;
	private LinearLayout galleryCreditLayout;
	private LinearLayout galleryItsPicsLayout;
	private MyGridView galleryGridView;
	
	private LinearLayout galleryEyeLayout;
	private LinearLayout galleryXuetongLayout;
	private LinearLayout galleryColorLayout;
	
	RadioGroup galleryRg;
	
	/**
	 * Stream address copied from galleryDetail in refreshViews. A non-empty value shows galleryRg
	 * so the user can switch between picture and video, and startPlayer plays this address.
	 */
	String playUrl;
	
	/*Auction*/
	private ImageView detailXtsImage;
	private ImageButton issrtButton;
	private LinearLayout detailXtsPicLayout;
	
	ScrollView geyeDetailScroll;
	ScrollView detailInfosScroll;
	private ImageView detailImage;
	private ImageView detailHelpIv;
	private TextView detailStateIntro;
	private TextView detailStateRemaintime;
	
	private TextView detailGoodTitle;
	private TextView detailHeightPrice;
	private TextView detailStartPrice;
	private TextView detailPriceExtent;
	private TextView detailShopPlace;
	private TextView detailShopName;
	
	TextView detailAllBid;
	private TextView detailYfIntro;
	private TextView detailId;
	private TextView detailStartTime;
	private TextView detailEndTime;
	private TextView detailDetailInfos;
	private TextView detailNoPics;
	private TextView detailSex;
	private TextView detailColor;
	private TextView detailEye;
	
	private TextView geyeQgHyj;
	private TextView geyeQgScj;
	private TextView geyeQgGznum;
	private TextView geyeQgIsend;
	
	private TimeDownView3 geyeQgTimer;
	
	private LinearLayout  geyeQgLayout;
	private LinearLayout geyeQgIcon;
	
	private LinearLayout gydPriceLayout;
	private LinearLayout pifaLayout;
	private LinearLayout pifaLayoutPrice;
	private LinearLayout guigeLayout;
	
	private RadioGroup guigeLayoutDetail;
	
	private Button gydBlurbButton;
	private Button gydShopRecommendButton;
	private MyGridView gydGridView;
	
	private LinearLayout  detailAllBidLayout;
	private LinearLayout  detailPicsLayout;
	private LinearLayout  detailBlurbLayout;
	private LinearLayout  detailFeatureLayout;
	private LinearLayout  detailItsPicsLayout;
	
	private ListView     detailAllBidLv;
	private ListView     detailRecommendLv;
	
	private Button  detailBlurbBtn;
	private Button  detailRecommendBtn;
	private Button  detailHelpBtn;
	
	/*Title bar and bottom bar*/
	private ImageView topImage;
	private ImageView topRightImage;
	private LinearLayout commonTitleLeft;
	LinearLayout commonTitleRight;
	private LinearLayout buyLayout;
	private LinearLayout buyButtonLayout;
	private TextView titleMiddle;
	private TextView buyText;
	
	String[] imageUrls;
	/**
	 * The spec most recently applied by selectGuige while the popup group exists. Its stock
	 * decides the popup buy button text and caps selectedCount.
	 */
	TimestampedRecord selectedSpec;
	String goodsId;
	/**
	 * First read from the buyflag extra in onResume, then overwritten by the loaded detail in
	 * refreshViews. A value of 0 turns the bottom action into a price inquiry, and 2 shows the bid
	 * button.
	 */
	private int buyFlag;
	/**
	 * Page kind from the flag extra: 1 is gallery, 2 is product and 3 is auction. It picks the
	 * visible scroll view, the title menu items, the loader started by loadDetail and most
	 * branches in onClick and onResume.
	 */
	int flag;
	ApiResult cartResult;
	/**
	 * Owner id from the nid extra. It is passed as ztid, shopid, id or tpson to the shop, home,
	 * intro and reputation screens, and as sid in the evaluate request.
	 */
	String nid = "";
	String extraId = "";
	/**
	 * Must hold an integer string for openHomeByType, which parses it to pick the home screen. A
	 * click on the shop name opens the reputation page only when it is non-empty.
	 */
	String pageTag = "";
	private boolean isFromHome = false;
	int cartCount = 0;
	CartResponse cartInfo = null;
	
	String userId;
	String userName;
	private TXCloudVideoView videoView;
	private ActionMenuPopup menuPopup = null;
	/**
	 * Opened at most once, by loadFavoriteStatus on product pages. Once it is non-null, later
	 * refreshes skip that block.
	 */
	FootprintStore favoriteDao = null;
	/**
	 * Form fields for the evaluate click. That click clears and refills the list before
	 * favoriteLoader runs on its own thread.
	 */
	List<NameValuePair> requestParams = new ArrayList<>();
	ShareInfo shareInfo = null;
	
	ApiResult statusResult = null;
	ProjectDetail projectDetail = null;
	String typeId = "";
	
	GalleryDetail galleryDetail = null;
	private List<GalleryPic> galleryPicList = new ArrayList<>();
	private List<GalleryRecommend> galleryRecommendList = new ArrayList<>();
	private GalleryAdapter galleryRecommendAdapter = null;
	
	GeyeDetail geyeDetail = null;
	private List<GeyePic> geyePicList = new ArrayList<>();
	private List<Coupon> couponList = new ArrayList<>();
	private List<RecommendInfo> shopProductList = new ArrayList<>();
	private RecommendAdapter2 shopProductAdapter = null;
	ApiResult actionResult = null;
	/**
	 * Product specs shown as radio buttons. refreshViews inserts a default entry at index 0 with
	 * id 0, so each button id, list index and selectGuige position line up.
	 */
	List<TimestampedRecord> specList = new ArrayList<>();
	private List<PriceTier> priceTierList = new ArrayList<>();
	/**
	 * Filled in refreshViews with each spec's marketPrice, in specList order, one entry per spec
	 * including the default.
	 */
	String[] specNames = null;
	/**
	 * Id of the chosen spec. It is reset to 0 (the default spec) on each product refresh, filters
	 * priceTiers to that spec, and is sent as guige_id to SureActivity.
	 */
	long selectedGuigeId = 0L;
	/**
	 * Spec chooser rebuilt by initGuigePopup on each product refresh with specs. The add and buy
	 * clicks open it, and onPause dismisses it.
	 */
	BasePopup guigePopup;
	/**
	 * Holds the popup created by showServicePopup so that onPause can dismiss it.
	 */
	BasePopup sharePopup;
	
	AuctionDetail auctionDetail = null;
	private List<AuctionItem> bidList = new ArrayList<>();
	private List<AuctionImage> detailImageList = new ArrayList<>();
	private List<AuctionDetail> auctionImageList = new ArrayList<>();
	private OnlineAdapter bidAdapter = null;
	private PaigeRecommendAdapter recommendAdapter = null;
	List<NameValuePair> extraParams = new ArrayList<>();
	
	/**
	 * Built only on gallery pages in initData, together with playConfig. stopPlayer checks it for
	 * null, while startPlayer expects both objects to exist.
	 */
	private TXLivePlayer livePlayer = null;
	private TXLivePlayConfig playConfig = null;
	
	boolean playerStarted = false; // when first started, resuming would fail
	boolean playerStopped = false;
	/**
	 * Set by onPause after it pauses a started player, and cleared by onResume once it resumes
	 * that player. This way resume only ever follows a pause.
	 */
	boolean resumeNeeded = false;
	
	/**
	 * True when the spec popup was opened from the add-to-cart button and false when it was opened
	 * from the buy button.
	 */
	boolean fromBuyFlag = false;
	/**
	 * selectGuige skips re-checking the popup group while guigeCheckedFlag is set, and skips the
	 * page group while guigeSyncFlag is set. It clears both flags at its end.
	 */
	boolean guigeCheckedFlag = false;
	boolean guigeSyncFlag = false;
	
	/**
	 * Each runnable holds this activity and runs on a new Thread. buyInfoLoader starts from
	 * onResume and refreshViews for logged-in users, attentionLoader and favoriteLoader start from
	 * clicks, and detailLoader starts while projectDetail is null.
	 */
	Runnable buyInfoLoader = new ZTDetailLoader(this);
	Runnable attentionLoader = new AddAttentionRunnable(this);
	Runnable favoriteLoader = new LoadFavoriteRunnable(this);
	Runnable detailLoader = new LoadCommentsRunnable(this);
	Runnable serviceCheckLoader = new CheckFavoriteRunnable(this);
	
	/**
	 * Built with this activity. loadFavoriteStatus sends it an empty message with what = 3.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ZTDetailHandler(this);
	
	/* Views of the spec popup */
	ImageView guigeImage;
	TextView guigePrice;
	TextView guigeStock;
	TextView guigeBuyButton;
	TextView guigeTitle;
	TextView guigeSubtitle;
	TextView guigeCount;
	TextView guigeSubtotal, guigeTotal;
	/* Views of the service popup */
	TextView guigeDesc, guigeExtra, guigeMore;
	RadioGroupEx guigeRadioGroup = null;
	/**
	 * Quantity chosen in the spec popup, starting at 1. selectGuige lowers it to the new spec's
	 * stock when it exceeds a positive stock; for example, 8 with stock 5 becomes 5.
	 */
	int selectedCount = 1;
	
	private String shareTitle; 
	private String shareText;
	private String shareUrl;
	private String shareImage;
	
	private ProgressDialog progressDialog;
	
	/* Views of the service popup */
	TextView zxTv;
	TextView zfTv;
	TextView zfbTv;
	TextView wxTv;
	TextView wxlineTv;
	
	private LinearLayout timeDownLayout;
	/**
	 * Auction countdown rebuilt by refreshViews on each load. refreshViews stops the previous
	 * countdown before replacing it, and onDestroy stops the current one.
	 */
	private CountdownView countdownView;
	
	/**
	 * The call order matters. bindViews must run before initData, which sets an adapter and
	 * visibility on bound views and creates menuPopup. bindListeners must come last because it
	 * attaches a listener to that menuPopup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		contentView = getLayoutInflater().inflate(R.layout.activity_ztdetail, null);
		setContentView(contentView);
		bindViews();
		initData();
		bindListeners();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// The video view is driven by the activity lifecycle here and in onPause and onDestroy.
		videoView.onResume();
		
		// Only a player that was started and then paused by onPause is resumed. A player that was
		// never started is left alone.
		if(playerStarted && resumeNeeded){
			livePlayer.resume();
			resumeNeeded = false;
		}
		
		// Login state is read again on every resume, so a login done on another screen takes
		// effect here. An empty id means the user is logged out.
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		userName = new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
		if(!isFromHome){
			topRightImage.setBackgroundResource(R.drawable.yuandian);
		}else {
			commonTitleRight.setVisibility(View.GONE);
		}
		// Title and bottom controls depend on page kind. Gallery and product pages show the
		// evaluate entry, auctions hide both cart buttons and show the follow button, and products
		// also show the service entry.
		if(flag == 1){
			titleMiddle.setText("展厅铭鸽");
			evaluateView.setVisibility(View.VISIBLE);
		}else if(flag == 3){
			addButton.setVisibility(View.GONE);
			shopCarButton.setVisibility(View.GONE);
			addAttentionView.setVisibility(View.VISIBLE);
			titleMiddle.setText("在线拍鸽");
		}else if(flag == 2){
			evaluateView.setVisibility(View.VISIBLE);
			titleMiddle.setText("鸽业产品");
			shopServiceView.setVisibility(View.VISIBLE);
		}
		
		// Fetches the detail on every resume, after any cached copy that initData has already
		// shown.
		loadDetail(1);
		
		// getExtras() must be non-null here. Bundle.getInt returns 0 when buyflag is absent, which
		// selects the inquiry branch below.
		buyFlag = getIntent().getExtras().getInt("buyflag");
		
		// detailLoader runs only while projectDetail is still null. The right title button stays hidden
		// until then.
		if(projectDetail == null){
			// The right title button stays hidden until projectDetail is loaded, and detailLoader
			// is started once per resume while it is still null.
			commonTitleRight.setVisibility(View.GONE);
			new Thread(detailLoader).start();
		}
		
		// Cart info is fetched only for a logged-in user on a non-auction page whose buyFlag is
		// not 2.
		if(!userId.equals("")){
			if(buyFlag != 2 && flag != 3){
				new Thread(buyInfoLoader).start();
			}
		}
		
		// Sets the initial bottom bar from buyFlag. refreshViews later replaces it using the
		// loaded detail's own buyFlag and stock.
		switch (buyFlag) {
		case 0:
			if(flag != 3){
				bottomFrame.setVisibility(View.GONE);
				addButton.setVisibility(View.GONE);
				buyButtonLayout.setBackgroundResource(R.drawable.ztdetail_bottom_tv3_bg);
				buyText.setText("询价");
			}else{
				buyLayout.setVisibility(View.GONE);
			}
			break;
		case 1:
			if(flag==2){
				Intent startIntent = getIntent();
				// The buy extra is parsed as an int. For example, "3" enables purchase, while "0",
				// an empty value or a missing value shows the sold-out state with the button not
				// clickable. A non-numeric value makes parseInt throw.
				if(startIntent.getExtras().getString("buy") != null && !startIntent.getExtras().getString("buy").equals("") && Integer.parseInt(getIntent().getExtras().getString("buy")) > 0){
					buyButtonLayout.setBackgroundResource(R.drawable.ztdetail_bottom_tv3_bg);
					buyText.setText("立刻购买");
					buyButtonLayout.setFocusableInTouchMode(true);
					buyButtonLayout.setFocusable(true);
					buyButtonLayout.setClickable(true);
					buyButtonLayout.requestFocus();
				}else{
					buyButtonLayout.setBackgroundResource(R.color.grey2);
					buyText.setText("已售罄");
					buyButtonLayout.setFocusableInTouchMode(false);
					buyButtonLayout.setFocusable(false);
					buyButtonLayout.setClickable(false);
					buyButtonLayout.requestFocus();
				}
			}else if(flag == 1){
				buyButtonLayout.setBackgroundResource(R.drawable.ztdetail_bottom_tv3_bg);
				buyText.setText("立刻购买");
				buyButtonLayout.setFocusableInTouchMode(true);
				buyButtonLayout.setFocusable(true);
				buyButtonLayout.setClickable(true);
				buyButtonLayout.requestFocus();
			}
			break;
			
		case 2:
			buyButtonLayout.setBackgroundResource(R.drawable.ztdetail_bottom_tv4_bg);
			// Bounds must be set before setCompoundDrawables, which draws the drawable at the
			// bounds it is given. Here they are the drawable's minimum size.
			Drawable drawable = getResources().getDrawable(R.drawable.wyjp);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			buyText.setCompoundDrawables(drawable, null, null, null);
			buyText.setCompoundDrawablePadding(10);
			buyText.setText("我要竞拍");
			break;
		}
		// Analytics session resume, paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference first, so the finished page can no longer be reached through
		// instance. Then it stops the auction countdown and stops the player with its last frame
		// cleared.
		instance = null;
		if(countdownView != null){
			countdownView.stopCountdown();
		}
		videoView.onDestroy();
		stopPlayer(true);
	}
	
	/**
	 * Only looks up views in the inflated layout, so it must run after setContentView. Any id
	 * missing from activity_ztdetail would leave its field null.
	 */
	public void bindViews(){
		topImage = (ImageView)findViewById(R.id.top_img);
		commonTitleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleMiddle = (TextView) findViewById(R.id.common_title_middle);
		buyButtonLayout = (LinearLayout) findViewById(R.id.ztdetail_buy);
		buyText = (TextView) findViewById(R.id.ztdetail_buy_text);
		commonTitleRight = (LinearLayout)findViewById(R.id.common_title_right);
		topRightImage = (ImageView) findViewById(R.id.top_right);
		buyLayout = (LinearLayout) findViewById(R.id.layout_buy);
		shopCarButton = (TextView) findViewById(R.id.shopcar);
		shopCarNum = (TextView)findViewById(R.id.shopcar_num);
		addButton = (TextView) findViewById(R.id.ztdetail_add);
		bottomFrame = (FrameLayout) findViewById(R.id.frameLayout1);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		progressLayout2 = (LinearLayout) findViewById(R.id.progress2);
		
		evaluateView = (TextView) findViewById(R.id.evaluate);
		addAttentionView = (TextView) findViewById(R.id.addattention);
		shopServiceView = (TextView) findViewById(R.id.shop_service);
		remindView = (TextView) findViewById(R.id.remind);
		errorInfoView = (TextView) findViewById(R.id.errorinfo);
		
		galleryInfosScroll = (ScrollView)findViewById(R.id.gallery_infos);
		detailInfosScroll = (ScrollView)findViewById(R.id.detail_infos);
		geyeDetailScroll = (ScrollView)findViewById(R.id.geyedetail_infos);
		
		galleryImage = (ImageView)findViewById(R.id.gallery_image);
		galleryGoodTitle = (TextView)findViewById(R.id.gallery_goodtitle);
		galleryPrice = (TextView)findViewById(R.id.gallery_price);
		gallerySprice = (TextView)findViewById(R.id.gallery_sprice);
		galleryPriceLayout  = (LinearLayout)findViewById(R.id.gallery_price_layout);
		galleryShopName = (TextView)findViewById(R.id.gallery_shopname);
		galleryCreditLayout = (LinearLayout)findViewById(R.id.gallery_creditnum);
		galleryShopLayout = (LinearLayout)findViewById(R.id.gallery_shopname_layout);
		galleryId = (TextView)findViewById(R.id.gallery_id);
		galleryTypeName = (TextView)findViewById(R.id.gallery_typename);
		gallerySex = (TextView)findViewById(R.id.gallery_sex);
		galleryColor = (TextView)findViewById(R.id.gallery_color);
		galleryXuetong = (TextView)findViewById(R.id.gallery_xuetong);
		galleryEye = (TextView)findViewById(R.id.gallery_eye);
		galleryInf = (TextView)findViewById(R.id.gallery_inf);
		galleryInfDev = (TextView)findViewById(R.id.gallery_inf_dev);
		galleryPicLayout = (LinearLayout)findViewById(R.id.gallery_pic_layout);
		galleryGridView = (MyGridView)findViewById(R.id.gallery_gridview);
		galleryItsPicsLayout = (LinearLayout)findViewById(R.id.gallery_itspics_layout);
		
		galleryEyeLayout = (LinearLayout)findViewById(R.id.gallery_eye_layout);
		galleryXuetongLayout = (LinearLayout)findViewById(R.id.gallery_xuetong_layout);
		galleryColorLayout = (LinearLayout)findViewById(R.id.gallery_color_layout);
		
		galleryRg =  (RadioGroup)findViewById(R.id.gallery_rg);
		
		videoView= (TXCloudVideoView) findViewById(R.id.video_view);
		issrtButton = (ImageButton) findViewById(R.id.issrt);
		
		detailImage = (ImageView)findViewById(R.id.detail_image);
		detailStateIntro = (TextView)findViewById(R.id.detail_state_intro);
		detailStateRemaintime = (TextView)findViewById(R.id.detail_state_remaintime);
		timeDownLayout = (LinearLayout)findViewById(R.id.timedownview);
		detailGoodTitle = (TextView)findViewById(R.id.detail_goodtitle);
		detailHeightPrice = (TextView)findViewById(R.id.detail_heightPrice);
		detailStartPrice = (TextView)findViewById(R.id.detail_StartPrice);
		detailPriceExtent  = (TextView)findViewById(R.id.detail_priceExtent);
		detailShopPlace = (TextView)findViewById(R.id.detail_shopplace);
		detailShopName = (TextView)findViewById(R.id.detail_shopname);
		detailAllBid = (TextView)findViewById(R.id.detail_allbid);
		detailYfIntro = (TextView)findViewById(R.id.detail_yfintro);
		detailAllBidLayout = (LinearLayout)findViewById(R.id.detail_allbid_layout);
		detailAllBidLv = (ListView)findViewById(R.id.detail_allbid_lv);
		detailId = (TextView)findViewById(R.id.detail_id);
		detailFeatureLayout = (LinearLayout)findViewById(R.id.detail_feature);
		detailSex = (TextView)findViewById(R.id.detail_sex);
		detailColor = (TextView)findViewById(R.id.detail_color);
		detailEye = (TextView)findViewById(R.id.detail_eye);
		detailStartTime = (TextView)findViewById(R.id.detail_starttime);
		detailEndTime = (TextView)findViewById(R.id.detail_endtime);
		detailDetailInfos = (TextView)findViewById(R.id.detail_detailinfos);
		detailPicsLayout = (LinearLayout)findViewById(R.id.detail_pics);
		detailNoPics = (TextView)findViewById(R.id.detail_nopics);
		detailBlurbBtn = (Button)findViewById(R.id.detail_blurb);
		detailRecommendBtn = (Button)findViewById(R.id.detail_recommend);
		detailHelpBtn = (Button)findViewById(R.id.detail_help);
		detailBlurbLayout = (LinearLayout)findViewById(R.id.detail_blurb_layout);
		detailRecommendLv  = (ListView)findViewById(R.id.detail_recommend_lv);
		detailHelpIv = (ImageView)findViewById(R.id.detail_help_iv);
		detailItsPicsLayout = (LinearLayout)findViewById(R.id.detail_itspics_layout);
		detailXtsImage = (ImageView)findViewById(R.id.detail_xts_image);
		detailXtsPicLayout = (LinearLayout)findViewById(R.id.detail_xtspic_layout);
		
		gydImage = (ImageView)findViewById(R.id.gyd_image);
		gydGoodTitle = (TextView)findViewById(R.id.gyd_goodtitle);
		gydPrice = (TextView)findViewById(R.id.gyd_price);
		gydSprice = (TextView)findViewById(R.id.gyd_sprice);
		gydShopName = (TextView)findViewById(R.id.gyd_shopname);
		gydCreditLayout = (LinearLayout)findViewById(R.id.gyd_creditnum);
		gydCoupon = (TextView)findViewById(R.id.gyd_coupon);
		gydCouponLv = (LinearLayout)findViewById(R.id.gyd_coupon_lv);
		gydMjsLayout = (LinearLayout)findViewById(R.id.gyd_mjs_layout);
		gydMjs = (TextView)findViewById(R.id.gyd_mjs);
		gydComment = (TextView)findViewById(R.id.gyd_comment);
		gydGuige = (TextView)findViewById(R.id.gyd_guige);
		gydCategory = (TextView)findViewById(R.id.gyd_leibie);
		gydArea = (TextView)findViewById(R.id.gyd_quyu);
		gydDetailInfos = (TextView)findViewById(R.id.gyd_detailinfos);
		gydPicLine = (TextView)findViewById(R.id.gyd_picline);
		gydPics = (LinearLayout)findViewById(R.id.gyd_pics);
		gydCommentBuyer = (TextView)findViewById(R.id.gyd_comment_buyer);
		gydCommentContent = (TextView)findViewById(R.id.gyd_comment_content);
		gydCommentMore = (TextView)findViewById(R.id.gyd_comment_more);
		gydCommentOne = (LinearLayout)findViewById(R.id.gyd_commentone);
		gydCouponLl = (LinearLayout)findViewById(R.id.gyd_coupon_ll);
		gydCouponLayout = (LinearLayout)findViewById(R.id.gyd_coupon_layout);
		gydShopNameLayout = (LinearLayout)findViewById(R.id.gyd_shopname_layout);
		gydBlurbButton = (Button)findViewById(R.id.gyd_blurb);
		gydShopRecommendButton = (Button)findViewById(R.id.gyd_shop_recommend);
		gydGridView = (MyGridView)findViewById(R.id.gyd_gridview);
		gydBlurbLayout = (LinearLayout)findViewById(R.id.gyd_blurb_layout);
		gydItsPicsLayout = (LinearLayout)findViewById(R.id.gyd_itspics_layout);
		geyeQgLayout = (LinearLayout)findViewById(R.id.gydetail_qg);
		geyeQgHyj = (TextView)findViewById(R.id.gydetail_qg_hyj);
		geyeQgScj = (TextView)findViewById(R.id.gydetail_qg_scj);
		geyeQgGznum = (TextView)findViewById(R.id.gydetail_qg_gznum);
		geyeQgIsend = (TextView)findViewById(R.id.gydetail_qg_isend);
		geyeQgTimer = (TimeDownView3)findViewById(R.id.gydetail_timedownview);
		geyeQgIcon = (LinearLayout)findViewById(R.id.geye_qgicon);
		gydPriceLayout = (LinearLayout)findViewById(R.id.gyd_price_layout);
		pifaLayout = (LinearLayout)findViewById(R.id.pifa_layout);
		pifaLayoutPrice = (LinearLayout)findViewById(R.id.pifa_layout_price);
		guigeLayout = (LinearLayout)findViewById(R.id.guige_layout);
		guigeLayoutDetail = (RadioGroup) findViewById(R.id.guige_layout_detail);
		gydFreight = (TextView)findViewById(R.id.gyd_yunfei);
		gydStock = (TextView)findViewById(R.id.gyd_kucun);
	}
	
	/**
	 * Every click routes to onClick by view id. menuPopup must already exist, because its item
	 * listener is attached here; that is why bindListeners runs after initData.
	 */
	public void bindListeners(){
		commonTitleLeft.setOnClickListener(this);
		buyButtonLayout.setOnClickListener(this);
		commonTitleRight.setOnClickListener(this);
		shopCarButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		evaluateView.setOnClickListener(this);
		addAttentionView .setOnClickListener(this);
		shopServiceView.setOnClickListener(this);
		
		detailBlurbBtn.setOnClickListener(this);
		detailRecommendBtn.setOnClickListener(this);
		detailHelpBtn.setOnClickListener(this);
		detailShopName.setOnClickListener(this);
		gydCommentMore.setOnClickListener(this);
		gydShopNameLayout.setOnClickListener(this);
		gydShopRecommendButton.setOnClickListener(this);
		gydBlurbButton.setOnClickListener(this);
		gydCoupon.setOnClickListener(this);
		detailAllBid.setOnClickListener(this);
		
		galleryShopLayout.setOnClickListener(this);
		
		issrtButton.setOnClickListener(this);
		detailXtsImage.setOnClickListener(this);
		
		findViewById(R.id.gallery_image).setOnClickListener(this);
		findViewById(R.id.gyd_image).setOnClickListener(this);
		findViewById(R.id.detail_image).setOnClickListener(this);
		
		remindView.setOnClickListener(this);
		
		// title bar menu
		menuPopup.setMenuItemListener(new ZTDetailActionListener(this));
		
		detailRecommendLv.setOnItemClickListener(new ZTDetailItemClickListener(this));
		gydGridView.setOnItemClickListener(new ZTDetailRelatedClickListener(this));
		galleryGridView.setOnItemClickListener(new ZTItemClickListener(this));
		
		// switch between picture and video
		galleryRg.setOnCheckedChangeListener(new VideoPreviewCheckListener(this));
	}
	
	/**
	 * Reads the id, flag, nid and isFromHome extras, which requires getExtras() to be non-null. It
	 * then picks the menu items and the visible scroll view for the page kind.
	 */
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	public void initData(){
		topImage.setBackgroundResource(R.drawable.back2);
		goodsId = getIntent().getExtras().getString("id");
		flag = getIntent().getExtras().getInt("flag");
		nid = getIntent().getExtras().getString("nid");
		isFromHome = getIntent().getExtras().getBoolean("isFromHome");
		// The bid adapter wraps bidList itself, so later edits to that list appear after
		// notifyDataSetChanged.
		bidAdapter = new OnlineAdapter(getApplicationContext(), bidList);
		detailAllBidLv.setAdapter(bidAdapter);
		
		// show cached details first
		CacheManager cacheManager = CacheManager.getInstance(this);
		// When any of the three detail caches holds an entry for this id, loadDetail(0) renders it
		// at once. onResume later starts the network load with loadDetail(1).
		if(cacheManager.get("getGalleryDetail"+goodsId) != null || cacheManager.get("getAuctionDetail"+goodsId) != null
				|| cacheManager.get("getGeyeDetail"+goodsId) != null){
			loadDetail(0);
		}
		
		// The default menu is 160 dp wide with wrapped height. The auction case replaces it with a
		// new popup of the same size before adding its own five items.
		menuPopup = new ActionMenuPopup(this, ToastUtil.dip2px(getApplicationContext(), 160), ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (flag) {
		case 1:
			// Only the gallery page builds the live player and its config. It also turns off the
			// video view's log overlay.
			livePlayer = new TXLivePlayer(this);
			playConfig = new TXLivePlayConfig();
			videoView.disableLog(true);
			menuPopup.addItem(new ActionMenuItem(this, "添加收藏", R.drawable.tjgz));
			menuPopup.addItem(new ActionMenuItem(this, "分享到...", R.drawable.share1));
			menuPopup.addItem(new ActionMenuItem(this, "所属商家", R.drawable.sssj));
			menuPopup.addItem(new ActionMenuItem(this, "我的收藏", R.drawable.wdgz1));
			galleryInfosScroll.setVisibility(View.VISIBLE);
			geyeDetailScroll.setVisibility(View.GONE);
			detailInfosScroll.setVisibility(View.GONE);
			break;
		case 2:
			menuPopup.addItem(new ActionMenuItem(this, "添加收藏", R.drawable.tjgz));
			menuPopup.addItem(new ActionMenuItem(this, "分享到...", R.drawable.share1));
			menuPopup.addItem(new ActionMenuItem(this, "所属商家", R.drawable.sssj));
			menuPopup.addItem(new ActionMenuItem(this, "我的收藏", R.drawable.wdgz1));
			menuPopup.addItem(new ActionMenuItem(this, "我的消息", R.drawable.geye_product_server));
			galleryInfosScroll.setVisibility(View.GONE);
			geyeDetailScroll.setVisibility(View.VISIBLE);
			detailInfosScroll.setVisibility(View.GONE);
			break;
		case 3:
			menuPopup = new ActionMenuPopup(this, ToastUtil.dip2px(getApplicationContext(), 160), ViewGroup.LayoutParams.WRAP_CONTENT);
			menuPopup.addItem(new ActionMenuItem(this, "我的关注", R.drawable.wdgz1));
			menuPopup.addItem(new ActionMenuItem(this, "所属专题", R.drawable.sszt));
			menuPopup.addItem(new ActionMenuItem(this, "所属商家", R.drawable.sssj));
			menuPopup.addItem(new ActionMenuItem(this, "商家信用", R.drawable.sjxy));
			menuPopup.addItem(new ActionMenuItem(this, "分享到...", R.drawable.share1));
			galleryInfosScroll.setVisibility(View.GONE);
			geyeDetailScroll.setVisibility(View.GONE);
			detailInfosScroll.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Runs at most once per activity and only on product pages, because favoriteDao is non-null
	 * after the first call. When the store already holds goodsId, that entry is deleted; then
	 * message 3 is sent to handler.
	 */
	private void loadFavoriteStatus(){
		if (favoriteDao == null && flag == 2) {
			favoriteDao = new FootprintStore(this);
			favoriteDao.open();
			if(!favoriteDao.isMissing(goodsId)){
				favoriteDao.delete(goodsId);
			}
			handler.sendEmptyMessage(3);
		}
	}
	
	/**
	 * Handles every click by view id. Actions that need a user first send logged-out users to the
	 * login screen, either returning or breaking out of the switch.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			if (menuPopup != null) {
				menuPopup.showAsDropDown(v);
			}
			break; 
		case R.id.detail_image:
		case R.id.detail_xts_image:
			// The viewer list holds the main image, then the xts image when present, then each
			// detail image. A tap on the xts image opens at position 1, where that image sits in
			// the list, and a tap on the main image opens at 0.
			if(auctionDetail!=null &&!auctionDetail.imageUrl.trim().equals("")){
				int index = 1;
				List<String> urls = new ArrayList<String>();
				urls.add(auctionDetail.imageUrl.trim());
				if (auctionDetail.xtsImageUrl != null && !auctionDetail.xtsImageUrl.equals("")) {
					index = 2;
					urls.add(auctionDetail.xtsImageUrl);
				}
				if (auctionDetail.detailImages != null && auctionDetail.detailImages.size() > 0) {
					index += auctionDetail.detailImages.size();
					for (int i = 0; i < auctionDetail.detailImages.size(); i++) {
						urls.add(auctionDetail.detailImages.get(i).url);
					}
				}
				String[] picUrls = new String[urls.size()];
				for (int i = 0; i < urls.size(); i++) {
					picUrls[i] = urls.get(i);
				}
				if (v.getId() == R.id.detail_xts_image) {
					CommonUtils.openForumImagesNoNewTask(this, picUrls, 1);
				} else {
					CommonUtils.openForumImagesNoNewTask(this, picUrls, 0);
				}
			}
			break;
		case R.id.shopcar:
			// The cart depends on page kind: products open ShoppingCartActivity and gallery items
			// open ZtShoppingCartActivity, while auctions do nothing. Logged-out users go to
			// login.
			if(!userId.equals("")){
				if(flag == 2){
					intent = new Intent(getApplicationContext(),ShoppingCartActivity.class);
					startActivity(intent);
				}else if(flag == 1){
					intent = new Intent(getApplicationContext(),ZtShoppingCartActivity.class);
					startActivity(intent);
				}
			}else{
				CommonUtils.openLogin(getApplicationContext());
			}
			break;
		case R.id.detail_shopname:
			if(!pageTag.equals("")){
				openReputation(0);
			}
			break;
			
		case R.id.detail_allbid:
			// Toggles the list between all bids and the first five. refreshViews fills bidList
			// with every bid, so with 12 bids the first tap cuts it to 5, and the next tap
			// restores 12 with the other arrow icon. With 5 or fewer bids, neither branch changes
			// the list.
			if (auctionDetail != null && bidList != null &&auctionDetail!=null&& bidList.size() != 0 && auctionDetail.bids.size() != 0) {
				if (bidList.size()<auctionDetail.bids.size()) {
					bidList.clear();
					bidList.addAll(auctionDetail.bids);
					Drawable dd = getResources().getDrawable(R.drawable.auction_turn_down2);
					dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
					detailAllBid.setCompoundDrawables(null, null, dd, null);
				} else if (bidList.size() > 5) {
					bidList.clear();
					for (int ii = 0; ii < 5; ii++) {
						bidList.add(auctionDetail.bids.get(ii));
					}
					Drawable dd = getResources().getDrawable(R.drawable.auction_turn_down);
					dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
					detailAllBid.setCompoundDrawables(null, null, dd, null);
				}
				bidAdapter.notifyDataSetChanged();
				// The list sits inside a scroll view, so its height is recomputed after the data
				// change. The scroll runnable is posted so it runs after this click handling
				// returns.
				ListViewUtil.setListViewHeight(detailAllBidLv);
				new Handler().post(new ScrollToSecondSectionRunnable(this));
			}
			break;
		// These three tabs each show one of blurb, recommendations or help. The chosen button gets
		// the filled shape and red text, and the other two go grey.
		case R.id.detail_blurb:
			detailBlurbLayout.setVisibility(View.VISIBLE);
			detailRecommendLv.setVisibility(View.GONE);
			detailHelpIv.setVisibility(View.GONE);
			detailBlurbBtn.setBackgroundResource(R.drawable.auctiondetail_shape);
			detailRecommendBtn.setBackgroundResource(R.drawable.auctiondetail_shape1);
			detailHelpBtn.setBackgroundResource(R.drawable.auctiondetail_shape1);
			detailBlurbBtn.setTextColor(Color.parseColor("#e1340a"));
			detailRecommendBtn.setTextColor(Color.parseColor("#7a7a7a"));
			detailHelpBtn.setTextColor(Color.parseColor("#7a7a7a"));
			break;
		case R.id.detail_recommend:
			detailBlurbLayout.setVisibility(View.GONE);
			detailRecommendLv.setVisibility(View.VISIBLE);
			detailHelpIv.setVisibility(View.GONE);
			detailBlurbBtn.setBackgroundResource(R.drawable.auctiondetail_shape1);
			detailRecommendBtn.setBackgroundResource(R.drawable.auctiondetail_shape);
			detailHelpBtn.setBackgroundResource(R.drawable.auctiondetail_shape1);
			detailRecommendBtn.setTextColor(Color.parseColor("#e1340a"));
			detailBlurbBtn.setTextColor(Color.parseColor("#7a7a7a"));
			detailHelpBtn.setTextColor(Color.parseColor("#7a7a7a"));
			break;
		case R.id.detail_help:
			detailBlurbLayout.setVisibility(View.GONE);
			detailRecommendLv.setVisibility(View.GONE);
			detailHelpIv.setVisibility(View.VISIBLE);
			detailBlurbBtn.setBackgroundResource(R.drawable.auctiondetail_shape1);
			detailRecommendBtn.setBackgroundResource(R.drawable.auctiondetail_shape1);
			detailHelpBtn.setBackgroundResource(R.drawable.auctiondetail_shape);
			detailHelpBtn.setTextColor(Color.parseColor("#e1340a"));
			detailRecommendBtn.setTextColor(Color.parseColor("#7a7a7a"));
			detailBlurbBtn.setTextColor(Color.parseColor("#7a7a7a"));
			break;
			// gallery
		case R.id.gallery_image:
			// Builds the viewer URLs as the main image followed by each extra picture's bigUrl.
			// With 3 extra pictures the array has 4 entries, and the viewer opens at 0.
			if(galleryDetail!=null &&!galleryDetail.imageUrl.trim().equals("")){
				int pictureCount = 1;
				if(galleryDetail.picList != null && galleryDetail.picList.size() > 0){
					pictureCount = galleryDetail.picList.size()+1;
				}
					
				String[] pictureUrls = new String[pictureCount];
				pictureUrls[0] = galleryDetail.imageUrl;
				if(pictureCount > 1){
					for(int i = 1 ; i < pictureCount; i++){
						pictureUrls[i] = galleryDetail.picList.get(i-1).bigUrl;
					}
				}
				CommonUtils.openForumImagesNoNewTask(ZTDetailActivity.this, pictureUrls, 0);
				
			}
			break;
		case R.id.gallery_shopname_layout:
			openZtHome();
			break;
		case R.id.gyd_image:
			if(geyeDetail!=null &&!geyeDetail.imageUrl.trim().equals("")){
				int pictureCount = 1;
				if(geyeDetail.pics != null && geyeDetail.pics.size() > 0){
					pictureCount = geyeDetail.pics.size()+1;
				}
					
				String[] pictureUrls = new String[pictureCount];
				pictureUrls[0] = geyeDetail.imageUrl;
				if(pictureCount > 1){
					for(int i = 1 ; i < pictureCount; i++){
						pictureUrls[i] = geyeDetail.pics.get(i-1).url;
					}
				}
				CommonUtils.openForumImagesNoNewTask(ZTDetailActivity.this, pictureUrls, 0);
				
			}
			break;
		case R.id.gyd_shopname_layout:
			openShop();
			break;
		case R.id.gyd_coupon:
			// Posted so the scroll runs after any pending layout of the product scroll view.
			geyeDetailScroll.post(new ScrollToSectionRunnable(this));
			break;
		case R.id.gyd_comment_more:
			if(geyeDetail != null){
				intent = new Intent(getApplicationContext(),GeyeProductEvalActivity.class);
				intent.putExtra("id", goodsId);
				intent.putExtra("shopid", geyeDetail.shopId);
				startActivity(intent);
			}
			
			break;
		case R.id.gyd_blurb:
			gydBlurbLayout.setVisibility(View.VISIBLE);
			gydGridView.setVisibility(View.GONE);
			gydBlurbButton.setBackgroundResource(R.drawable.auctiondetail_shape);
			gydShopRecommendButton.setBackgroundResource(R.drawable.auctiondetail_shape1);
			gydShopRecommendButton.setTextColor(Color.parseColor("#7a7a7a"));
			gydBlurbButton.setTextColor(Color.parseColor("#e1340a"));
			break;
		case R.id.gyd_shop_recommend:
			gydBlurbLayout.setVisibility(View.GONE);
			gydGridView.setVisibility(View.VISIBLE);
			gydBlurbButton.setBackgroundResource(R.drawable.auctiondetail_shape1);
			gydShopRecommendButton.setBackgroundResource(R.drawable.auctiondetail_shape);
			gydShopRecommendButton.setTextColor(Color.parseColor("#e1340a"));
			gydBlurbButton.setTextColor(Color.parseColor("#7a7a7a"));
			break;
		case R.id.shop_service:
			// Reads the stored user id again here rather than using the userId cached in onResume.
			String userIdStr = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
			if(userIdStr == null || userIdStr.equals("")){
				CommonUtils.openLogin(getApplicationContext());
			}else{
				showServicePopup();
			}
			break;
		case R.id.evaluate:
			if(userId.equals("")){
				CommonUtils.openLogin(getApplicationContext());
				return;
			}
			progressLayout.setVisibility(View.VISIBLE);
			if(requestParams.size()>0){
				requestParams.clear();
			}
			// Builds the request fields: act=add, the user id, the product id, the page kind as
			// tid, cid 1 and the owner as sid. progressLayout stays visible while favoriteLoader
			// runs on a new thread.
			requestParams.add(new BasicNameValuePair("act","add"));
			requestParams.add(new BasicNameValuePair("us_id",userId));
			requestParams.add(new BasicNameValuePair("pid",goodsId));
			requestParams.add(new BasicNameValuePair("tid",+flag+""));
			requestParams.add(new BasicNameValuePair("cid",1+""));
			requestParams.add(new BasicNameValuePair("sid",nid));
			
			new Thread(favoriteLoader).start();
			break;
		case R.id.addattention:
			if(userId.equals("")){
				CommonUtils.openLogin(getApplicationContext());
				return;
			}
			progressLayout.setVisibility(View.VISIBLE);
			new Thread(attentionLoader).start();
			break;
		case R.id.remind:
			if (auctionDetail!=null) {
				if (!CommonUtils.isLoggedIn(ZTDetailActivity.this)) {
					CommonUtils.openLogin(ZTDetailActivity.this);
					return;
				} else {
					// The positive button is labelled 取消 and the negative one 确定, so
					// ConfirmNoticeClickListener handles the confirming tap.
					AlertDialog.Builder builder = new AlertDialog.Builder(ZTDetailActivity.this);
					builder.setMessage("您确定设置结拍前手机短信提醒吗?");
					builder.setCancelable(true);
					builder.setPositiveButton("取消", new DismissDialogListener2(this))
						.setNegativeButton("确定", new ConfirmNoticeClickListener(this));
					builder.create();
					builder.show();
				}
			}
			break;
		case R.id.ztdetail_add:
			if(userId.equals("")){
				CommonUtils.openLogin(getApplicationContext());
				return;
			}
			// On non-product pages, or when there are no specs, the item goes straight to the cart
			// on a background thread. Otherwise the page scrolls past the main image, the spec
			// popup slides up with fromBuyFlag true, and the window behind it is dimmed to alpha
			// 0.3.
			if(flag != 2||(specList == null || specList.size() <= 0)){
				progressLayout.setVisibility(View.VISIBLE);
				new Thread(new CartAddRunnable(this)).start();
			}else{
				geyeDetailScroll.scrollTo(0, gydImage.getHeight());
				fromBuyFlag = true;
				guigePopup.getPopupWindow().setAnimationStyle(R.style.animTranslate);
				guigePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();  
				lp.alpha = 0.3f;
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				getWindow().setAttributes(lp);
			}
			break;
		case R.id.ztdetail_buy:
			if(userId.equals("")){
				CommonUtils.openLogin(getApplicationContext());
				break;
			}
			// An auction lot with stateCode "0" that is not marked 已结束 is only on display, so a
			// toast is shown. Every other state opens the bidding screen.
			if(flag == 3){
				if(auctionDetail != null){
					if (auctionDetail.stateCode.equals("0")&&!auctionDetail.statusText.trim().equals("已结束")) {
						ToastUtil.showToast(getApplicationContext(), "商品正在展示中");
					}else{
						Intent in = new Intent(getApplicationContext(),TheOnlineAuctionPigeonsActivity.class).putExtra("id",  goodsId);
					    startActivity(in);
					}
				}
			}else{
				// buyFlag 0 means price inquiry: the shop intro screen opens with from=1 for
				// gallery pages and from=2 otherwise.
				if(buyFlag == 0){
					Intent intent_zj = new Intent(getApplicationContext(), IntroActivity.class);
					intent_zj.putExtra("shopid", nid);
					if(flag == 1){
						intent_zj.putExtra("from", 1);
					}else{
						intent_zj.putExtra("from", 2);
					}
					startActivity(intent_zj);
					return;
				}
				
				// A gallery item that is not loaded yet, or whose onSale is "0", cannot be bought,
				// so the click is ignored.
				if((flag == 1) && (galleryDetail == null || galleryDetail.onSale.equals("0"))){
					return;
				}
				
				// Products with specs pick a spec in the popup first, with fromBuyFlag false.
				// Otherwise SureActivity opens directly with the id and flag.
				if(flag == 2){
					if(specList != null && specList.size() > 0){
						fromBuyFlag = false;
						geyeDetailScroll.scrollTo(0, gydImage.getHeight());
						guigePopup.getPopupWindow().setAnimationStyle(R.style.animTranslate);
						guigePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
						WindowManager.LayoutParams lp = getWindow().getAttributes();  
						lp.alpha = 0.3f;
						getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						getWindow().setAttributes(lp);
						break;
					}
				}
				
				intent = new Intent(getApplicationContext(),SureActivity.class);
				intent.putExtra("id", goodsId);
				intent.putExtra("flag", flag);
				if(flag == 2){
					// geyeDetail must be loaded here. selectedGuigeId is 0 when the default spec
					// is chosen.
					intent.putExtra("guige_id", selectedGuigeId);
					intent.putExtra("pifa_flag", geyeDetail.pifaFlag);
				}
				startActivity(intent);
			}
			
			
			break;
		}
	}
	
	/**
	 * Opens the shop page, passing nid as ztid.
	 */
	final void openShop() {
		Intent intent = new Intent(getApplicationContext(),ShopActivity.class);
		intent.putExtra("ztid", nid);
		startActivity(intent);
	}
	
	/**
	 * Opens the showroom home, passing nid as ztid. It is used by the gallery shop-name row.
	 */
	private void openZtHome(){
		Intent intent = new Intent(getApplicationContext(),ZTHomeActivity.class);
		intent.putExtra("ztid", nid);
		startActivity(intent);
	}
	
	/**
	 * position is passed as i, and nid and pageTag tell the reputation screen whose record to
	 * show.
	 */
	final void openReputation(int position) {
		Intent reputationIntent = new Intent(getApplicationContext(),ReputationActivity.class);
		reputationIntent.putExtra("i", position);
		reputationIntent.putExtra("tpson",nid);
		reputationIntent.putExtra("tp", pageTag);
		startActivity(reputationIntent);
	}
	
	/**
	 * Opens the home page that matches the page type
	 */
	final void openHomeByType() {
		// pageTag must parse as an int. An empty nid returns without opening anything. Type 2
		// opens ZTHomeActivity, and types 3, 4 and 5 open GpHomeActivity, XhHomeActivity and
		// JlbHomeActivity with positions 0, 1 and 2. Other values open nothing.
		int type = Integer.parseInt(pageTag);
		if (nid.equals(""))
			return;
		Intent intent;
		switch (type) {
		case 2:
			intent = new Intent(getApplicationContext(), ZTHomeActivity.class);
			intent.putExtra("ztid", nid);
			startActivity(intent);
			break;
		case 3:
			intent = new Intent(getApplicationContext(), GpHomeActivity.class);
			intent.putExtra("id", nid);
			intent.putExtra("position", 0);
			startActivity(intent);
			break;
		case 4:
			intent = new Intent(getApplicationContext(), XhHomeActivity.class);
			intent.putExtra("id", nid);
			intent.putExtra("position", 1);
			startActivity(intent);
			break;
		case 5:
			intent = new Intent(getApplicationContext(), JlbHomeActivity.class);
			intent.putExtra("id", nid);
			intent.putExtra("position", 2);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Starts the loader for the current page kind on a new thread and passes index through to it.
	 * initData passes 0 when a cached detail exists, and onResume passes 1. A flag outside 1 to 3
	 * starts nothing.
	 */
	void loadDetail(final int index){
		switch (flag) {
		case 1:
			new Thread(new LoadProductRunnable(this, index)).start();
			break;
		case 2:
			new Thread(new LoadSpecRunnable(this, index)).start();
			break;
		case 3:
			new Thread(new LoadOrderRunnable(this, index)).start();
			break;
		}

	}
	
	/**
	 * Touches views, so it must run on the UI thread. Each detail section is filled independently.
	 * A product with a non-zero errorCode returns early, before the auction section and before
	 * progressLayout2 is hidden.
	 */
	final void refreshViews(){
		// Results that arrive after finish() are ignored.
		if(this.isFinishing()){
			return;
		}
		if(galleryDetail!=null){
			playUrl = galleryDetail.playUrl;
			// playUrl must be non-null here. A non-empty stream shows the picture/video switch,
			// and an empty one shows only the picture.
			if(!playUrl.equals("")){
				galleryRg.setVisibility(View.VISIBLE);
			}else{
				galleryImage.setVisibility(View.VISIBLE);
			}
			// The loaded buyFlag replaces the one from the intent. Only an item that is buyable
			// and on sale shows the cart and buy buttons, and for a logged-in user it also starts
			// buyInfoLoader.
			buyFlag = galleryDetail.buyFlag;
			if(buyFlag == 0){
				bottomFrame.setVisibility(View.GONE);
				addButton.setVisibility(View.GONE);
				buyButtonLayout.setBackgroundResource(R.drawable.ztdetail_bottom_tv3_bg);
				buyText.setText("询价");
			}else{
				if(galleryDetail.onSale.equals("0")){
					bottomFrame.setVisibility(View.GONE);
					addButton.setVisibility(View.GONE);
					buyButtonLayout.setBackgroundResource(R.drawable.ztdetail_bottom_tv3_bg);
					buyText.setText("询价");
				}else{
					bottomFrame.setVisibility(View.VISIBLE);
					addButton.setVisibility(View.VISIBLE);
					buyButtonLayout.setBackgroundResource(R.drawable.ztdetail_bottom_tv3_bg);
					buyText.setText("立刻购买");
					buyButtonLayout.setFocusableInTouchMode(true);
					buyButtonLayout.setFocusable(true);
					buyButtonLayout.setClickable(true);
					buyButtonLayout.requestFocus();
					
					if(!userId.equals("")){
						new Thread(buyInfoLoader).start();
					}
				}
			}
			
			ImageLoader.with(this).load(galleryDetail.imageUrl.trim()).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(galleryImage);
			
			galleryGoodTitle.setText(galleryDetail.title);
			
			// The price row appears when either price is not "0". galleryPrice is filled only when
			// price is not "0". The struck-through sprice is filled only when sprice is not "0".
			if(!galleryDetail.price.equals("0") || !galleryDetail.sprice.equals("0")){
				galleryPriceLayout.setVisibility(View.VISIBLE);
				if(!galleryDetail.price.equals("0")){
					// The ¥ sign and the digits get separate styles. For price 120 the text is
					// ¥120, with spans [0,1) for the sign and [1,4) for the digits.
					SpannableString galleryMsp = new SpannableString("¥"+galleryDetail.price);
					galleryMsp.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					galleryMsp.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice3), 1, galleryMsp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					galleryPrice.setText(galleryMsp, BufferType.SPANNABLE);
				}
				
				if(!galleryDetail.sprice.equals("0")){
					gallerySprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					gallerySprice.setText("¥"+galleryDetail.sprice);
				}
			}else{
				galleryPriceLayout.setVisibility(View.GONE);
			}
			
			// The credit row is filled, then measured with no constraint so its width is known
			// before layout. The shop name then gets the width that remains.
			CommonUtils.fillImageGrid(galleryDetail.creditText.trim(), galleryCreditLayout, getApplicationContext());
			int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            galleryCreditLayout.measure(widthSpec, heightSpec);
            
			// The width left for the shop name is the screen width, minus 35 dp (15 dp on each
			// side plus 5) converted by dip2px, minus the measured credit row.
			int totalWidth = ToastUtil.getScreenWidth(this) - ToastUtil.dip2px(getApplicationContext(), 15 * 2 + 5)-  galleryCreditLayout.getMeasuredWidth();
			galleryShopName.setMaxWidth(totalWidth);
			SpannableString shopMsp = new SpannableString(galleryDetail.shopName);
			shopMsp.setSpan(new TextAppearanceSpan(this, R.style.gyd_text2), 0, shopMsp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			galleryShopName.setText(shopMsp, BufferType.SPANNABLE);
			
			galleryId.setText(galleryDetail.id);
			galleryTypeName.setText(galleryDetail.typeName);
			gallerySex.setText(galleryDetail.sex);
			
			// Each optional attribute row is hidden when its value trims to empty, and otherwise
			// shown with the value.
			if(galleryDetail.color.trim().equals("")){
				galleryColorLayout.setVisibility(View.GONE);
			}else{
				galleryColorLayout.setVisibility(View.VISIBLE);
				galleryColor.setText(galleryDetail.color);
			}
			if(galleryDetail.xuetong.trim().equals("")){
				galleryXuetongLayout.setVisibility(View.GONE);
			}else{
				galleryXuetongLayout.setVisibility(View.VISIBLE);
				galleryXuetong.setText(galleryDetail.xuetong);
			}
			if(galleryDetail.eye.trim().equals("")){
				galleryEyeLayout.setVisibility(View.GONE);
			}else{
				galleryEyeLayout.setVisibility(View.VISIBLE);
				galleryEye.setText(galleryDetail.eye);
			}
			if(galleryDetail.infHtml.trim().equals("")){
				galleryInf.setVisibility(View.GONE);
				galleryInfDev.setVisibility(View.GONE);
			}else{
				galleryInf.setVisibility(View.VISIBLE);
				galleryInfDev.setVisibility(View.VISIBLE);
				galleryInf.setText(Html.fromHtml(galleryDetail.infHtml));
			}
			
			if(galleryDetail.picList != null && galleryDetail.picList.size() > 0){
				galleryItsPicsLayout.setVisibility(View.VISIBLE);
				// Earlier pictures and their rows are cleared first, so a second refresh does not
				// duplicate them.
				if (galleryPicList.size() > 0) {
					galleryPicList.clear();
					galleryPicLayout.removeAllViews();
				}
				galleryPicList.addAll(galleryDetail.picList);
				// picUrls[0] is the main image, so picture row i opens the viewer at i + 1. With 2
				// pictures, the rows open entries 1 and 2 of a 3-entry list.
				String[] picUrls = new String[galleryPicList.size()+1];
				picUrls[0] = galleryDetail.imageUrl;
				for (int i = 1; i < galleryPicList.size()+1; i++) {
					picUrls[i] = galleryPicList.get(i-1).bigUrl;
				}
				for (int i = 0; i < galleryPicList.size(); i++) {
					View navView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gallery_pic_layout, null);
					ImageView imageView = (ImageView) navView.findViewById(R.id.gallery_pic_image);
					TextView textView = (TextView) navView.findViewById(R.id.gallery_pic_name);
					ImageLoader.with(this).load(galleryPicList.get(i).thumbUrl.trim()).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(imageView);
					textView.setText(galleryPicList.get(i).name);
					LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					pp.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 15),0);
					navView.setLayoutParams(pp);
					galleryPicLayout.addView(navView);
					navView.setOnClickListener(new ShowImagesClickListener(this, picUrls, i + 1));
				}
			}else{
				galleryItsPicsLayout.setVisibility(View.GONE);
			}
			// A new adapter is set on each refresh, but the list is filled only while it is empty.
			// The recommendations shown therefore come from the first load that had any.
			if(galleryDetail.recommendList != null && galleryDetail.recommendList.size() > 0){
			    galleryRecommendAdapter = new GalleryAdapter(getApplicationContext(), galleryRecommendList);
				galleryGridView.setAdapter(galleryRecommendAdapter);
				if(galleryRecommendList.size() == 0){
					galleryRecommendList.addAll(galleryDetail.recommendList);
					galleryRecommendAdapter.notifyDataSetChanged();
				}
			}
		}
		if(geyeDetail != null){
			// A non-zero errorCode shows errorMsg and ends the refresh here.
			if(geyeDetail.errorCode != 0){
				errorInfoView.setVisibility(View.VISIBLE);
				errorInfoView.setText(geyeDetail.errorMsg);
				return;
			}else{
				errorInfoView.setVisibility(View.GONE);
			}
			// Product setup resets the chosen spec to the default (id 0) before any price is
			// drawn.
			loadFavoriteStatus();
			selectedGuigeId = 0L;
			buyFlag = geyeDetail.buyFlag;
			if(buyFlag == 0){
				buyLayout.setVisibility(View.GONE);
			}else{
				bottomFrame.setVisibility(View.VISIBLE);
				addButton.setVisibility(View.VISIBLE);
				// Stock of 0 or below shows sold out, disables the buy button and hides
				// add-to-cart.
				if(geyeDetail.stock <= 0){
					buyButtonLayout.setBackgroundResource(R.color.grey2);
					buyText.setText("已售罄");
					buyButtonLayout.setFocusableInTouchMode(false);
					buyButtonLayout.setFocusable(false);
					buyButtonLayout.setClickable(false);
					buyButtonLayout.requestFocus();
					addButton.setVisibility(View.GONE);
				}else{
					buyButtonLayout.setBackgroundResource(R.drawable.ztdetail_bottom_tv3_bg);
					buyText.setText("立刻购买");
					buyButtonLayout.setFocusableInTouchMode(true);
					buyButtonLayout.setFocusable(true);
					buyButtonLayout.setClickable(true);
					buyButtonLayout.requestFocus();
				}
			}
			
			// A flash sale (seckill 1) replaces the normal price with its own block. It shows
			// either a countdown to the start, or a countdown to the end with the remaining stock.
			// When neither countdown is positive, the normal price returns.
			if(geyeDetail.seckill == 1){
				geyeQgLayout.setVisibility(View.VISIBLE);
				geyeQgIcon.setVisibility(View.VISIBLE);
				gydPriceLayout.setVisibility(View.GONE);
				SpannableString galleryMsp = new SpannableString("¥"+geyeDetail.price);
				
				galleryMsp.setSpan(new TextAppearanceSpan(this, R.style.geye_styleprice2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				// With a decimal point, the integer digits get one style and the point and
				// decimals another. For price 12.50 the point is at index 2 of the price but index
				// 3 of the text, so the spans are [1,3) for 12 and [3,6) for .50.
				if(geyeDetail.price.indexOf(".") != -1){
					galleryMsp.setSpan(new TextAppearanceSpan(this, R.style.geye_styleprice1), 1, geyeDetail.price.indexOf(".")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					galleryMsp.setSpan(new TextAppearanceSpan(this, R.style.geye_styleprice2), geyeDetail.price.indexOf(".")+1, galleryMsp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					galleryMsp.setSpan(new TextAppearanceSpan(this, R.style.geye_styleprice1), 1, galleryMsp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				
				geyeQgHyj.setText(galleryMsp, BufferType.SPANNABLE);
				geyeQgScj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				geyeQgScj.setText("¥"+geyeDetail.marketPrice);
				
				if(geyeDetail.startCountdown > 0){
					geyeQgGznum.setText("已有"+geyeDetail.attentionCount+"人关注");
					geyeQgIsend.setText("距开始还有");
					// Splits the seconds until the start. For 90061 s: seconds = 1, total minutes
					// = 1501, minutes = 1, hours = 25 (not reduced mod 24), and days = 25/24 + 1 =
					// 2, giving {2, 25, 1, 1}. Days stay 0 when hours is 0.
					int ls = (int)(geyeDetail.startCountdown);
					
					int ss = ls%60;
					int fs = (int) Math.floor(ls/60);
					int ms = fs%60;
					int hs = 0;
					if(fs != 0){
						hs = (int)Math.floor(fs/60);
					}
					
					int ds = 0;
					if(hs != 0){
						ds = (int)Math.floor(hs/24) + 1;
					}
					
					int[] times = {ds,hs,ms,ss};
					geyeQgTimer.setTimes(times);
					if(!geyeQgTimer.isRunning()){
						geyeQgTimer.run();
					}
					
					// Before the sale starts, the buy button is disabled and add-to-cart is
					// hidden, whatever the stock.
					buyButtonLayout.setBackgroundResource(R.color.geye_nostart);
					buyText.setText("暂未开始");
					buyButtonLayout.setFocusableInTouchMode(false);
					buyButtonLayout.setFocusable(false);
					buyButtonLayout.setClickable(false);
					buyButtonLayout.requestFocus();
					addButton.setVisibility(View.GONE);
				}else if(geyeDetail.endCountdown > 0){
					geyeQgGznum.setPadding(0, 0, 0, 0);
					geyeQgGznum.setBackgroundResource(R.drawable.gydetail_qg_stockbg);
					geyeQgGznum.setText(" 还剩"+geyeDetail.stock+"件 ");
					geyeQgIsend.setText("距结束仅剩");
					// Same split without days: 3725 s gives {0, 1, 2, 5}.
					int ls = (int)(geyeDetail.endCountdown);
					
					int ss = ls%60;
					int fs = (int) Math.floor(ls/60);
					int ms = fs%60;
					int hs = 0;
					if(fs != 0){
						hs = (int)Math.floor(fs/60);
					}
					
					int[] times = {0,hs,ms,ss};
					geyeQgTimer.setTimes(times);
					if(!geyeQgTimer.isRunning()){
						geyeQgTimer.run();
					}
				}else{
					geyeQgLayout.setVisibility(View.GONE);
					geyeQgIcon.setVisibility(View.VISIBLE);
					gydPriceLayout.setVisibility(View.VISIBLE);
				}
				
			}else if(geyeDetail.pifaFlag == 1){
				
				geyeQgLayout.setVisibility(View.GONE);
				geyeQgIcon.setVisibility(View.GONE);
				gydPriceLayout.setVisibility(View.GONE);
				
				// Tiered pricing (pifaFlag 1) hides both the normal and the flash-sale price
				// blocks. It shows one column per tier of the selected spec, rebuilt from an empty
				// layout.
				pifaLayout.setVisibility(View.VISIBLE);
				if (priceTierList!=null && priceTierList.size() > 0) {
					priceTierList.clear();
					pifaLayoutPrice.removeAllViews();
				}
				
				List<PriceTier> pt = geyeDetail.priceTiers;
				for (int i = 0; i < pt.size(); i++) {
					// Only the tiers of the selected spec are kept. Right after a refresh that is
					// the default spec, id 0.
					if(pt.get(i).specId == selectedGuigeId){
						priceTierList.add(pt.get(i));
					}
				}
				
				for (int i = 0; i < priceTierList.size(); i++) {
					LinearLayout pricelayout = new LinearLayout(this);
					pricelayout.setLayoutParams((new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)));
					pricelayout.setOrientation(LinearLayout.VERTICAL);
					
					TextView priceLabel = new TextView(this);
					LinearLayout.LayoutParams tierParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tierParams.gravity = Gravity.CENTER_VERTICAL;
					priceLabel.setLayoutParams(tierParams);

					SpannableString galleryMsp = new SpannableString("¥"+priceTierList.get(i).price);
					galleryMsp.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					galleryMsp.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice3), 1, galleryMsp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					priceLabel.setText(galleryMsp, BufferType.SPANNABLE);
					
					TextView rangeLabel = new TextView(this);
					rangeLabel.setTextColor(Color.parseColor("#7e7e7e"));
					rangeLabel.setPadding(0, ToastUtil.dip2px(this, 10), 0, 0);
					rangeLabel.setLayoutParams(tierParams);
					// Each tier runs from its minQty to one less than the next tier's minQty, and
					// the last tier is open-ended. For minQty 1, 10 and 50 the labels read 1-9,
					// 10-49 and >=50, each followed by the unit.
					if(i != (priceTierList.size()-1)){
						rangeLabel.setText(priceTierList.get(i).minQty+"-"+(priceTierList.get(i+1).minQty-1)+geyeDetail.unit);
					}else{
						rangeLabel.setText(">="+priceTierList.get(i).minQty+geyeDetail.unit);
					}
					pricelayout.addView(priceLabel);
					pricelayout.addView(rangeLabel);
					pifaLayoutPrice.addView(pricelayout);
				}
				
			}else{
				geyeQgLayout.setVisibility(View.GONE);
				geyeQgIcon.setVisibility(View.GONE);
				gydPriceLayout.setVisibility(View.VISIBLE);
			}

			ImageLoader.with(this).load(geyeDetail.imageUrl.trim()).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(gydImage);
			gydGoodTitle.setText(geyeDetail.name);
			
			gydFreight.setText("运费："+geyeDetail.freight);
			gydStock.setText("库存："+geyeDetail.stock);
			
			SpannableString detailPrice = new SpannableString("¥"+geyeDetail.price);
			detailPrice.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailPrice.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice3), 1, detailPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			gydPrice.setText(detailPrice, BufferType.SPANNABLE);
			gydSprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			gydSprice.setText("市场价  ¥"+geyeDetail.marketPrice);
			
			showGradeStars(geyeDetail.creditLevel, this);
			
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			gydCreditLayout.measure(w, h);
             
			int totalWidth = ToastUtil.getScreenWidth(this) - ToastUtil.dip2px(getApplicationContext(), 15 * 2 + 5)-  gydCreditLayout.getMeasuredWidth();
			gydShopName.setMaxWidth(totalWidth);
			gydShopName.setText(geyeDetail.shopName);
			if(geyeDetail.mjsText.equals("")){
				gydMjsLayout.setVisibility(View.GONE);
			}else{
				gydMjsLayout.setVisibility(View.VISIBLE);
				gydMjs.setText(geyeDetail.mjsText);
			}
			
			// Old spec buttons are removed before the list is replaced with the loaded specs.
			if(specList!=null && specList.size()>0){
				specList.clear();
				guigeLayoutDetail.removeAllViews();
			}
			
			specList = geyeDetail.specs;
			if(specList == null || specList.size() == 0){
				guigeLayout.setVisibility(View.GONE);
			}else{
				guigeLayout.setVisibility(View.VISIBLE);
				guigeLayoutDetail.setOnCheckedChangeListener(new SpecCheckedChangeListener(this));
				
				String defaultSpecName = "默认规格";
				if(!geyeDetail.spec.trim().equals("")){
					defaultSpecName = geyeDetail.spec;
				}
				// the product itself is the first spec
				TimestampedRecord defaultSpec = new TimestampedRecord(0L, geyeDetail.stock, defaultSpecName, geyeDetail.marketPrice, geyeDetail.price);
				// Inserting the default at 0 makes button ids, list indexes and selectGuige
				// positions match. The default carries id 0 and the product's own stock, market
				// price and price.
				specList.add(0, defaultSpec);
				specNames = new String[specList.size()];
				RadioGroup.LayoutParams pp  = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
				pp.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 10), ToastUtil.dip2px(getApplicationContext(), 10));
				for(int i = 0; i < specList.size(); i++){
					RadioButton spec = new RadioButton(this);
					spec.setHeight(ToastUtil.dip2px(getApplicationContext(), 24));
					// The id equals the list index, so a checked id can be used directly as a
					// specList position.
					spec.setId(i);
					spec.setText(specList.get(i).name);
					spec.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					
					if(Build.VERSION.SDK_INT <= 19){
						// setButtonDrawable(null) does not clear the button on old versions
						try {
							// getSuperclass() is CompoundButton, which declares mButtonDrawable.
							// Any reflection failure is printed, and the default button image
							// stays.
							Field field = spec.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
							field.setAccessible(true);
							field.set(spec, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}else{
						spec.setButtonDrawable(null);
					}
					spec.setBackgroundResource(R.drawable.gy_gg_radio);
					spec.setTextColor(getResources().getColorStateList(R.color.gy_gg_text_color));
					spec.setPadding(ToastUtil.dip2px(getApplicationContext(), 10), 0, ToastUtil.dip2px(getApplicationContext(), 10), 0);
					guigeLayoutDetail.addView(spec, pp);
					// The default spec is checked as soon as it is added. RadioGroup.check
					// notifies the listener set above.
					if(i == 0){
						guigeLayoutDetail.clearCheck();
						guigeLayoutDetail.check(spec.getId());
					}
					specNames[i] = specList.get(i).marketPrice;
				}
				// The spec popup is rebuilt on each refresh for the new list, at 70% of the screen
				// height.
				initGuigePopup();
			}
			
			gydComment.setText("评价详情（"+geyeDetail.commentCount+"）");
			// The single-comment preview shows only when commentCount is neither empty nor "0".
			if(geyeDetail.commentCount.equals("") || geyeDetail.commentCount.equals("0")){
				gydCommentOne.setVisibility(View.GONE);
			}else{
				gydCommentOne.setVisibility(View.VISIBLE);
				gydCommentBuyer.setText("买家："+geyeDetail.commentBuyer);
				gydCommentContent.setText(geyeDetail.commentContent);
			}
			
			
			// Coupon rows are rebuilt from geyeDetail.coupons after clearing earlier rows. With no
			// coupons, both coupon areas are hidden.
			if(geyeDetail.coupons != null && geyeDetail.coupons.size() > 0){
				gydCouponLl.setVisibility(View.VISIBLE);
				gydCouponLv.setVisibility(View.VISIBLE);
				if (couponList.size() > 0) {
					couponList.clear();
					gydCouponLayout.removeAllViews();
				}
				couponList.addAll(geyeDetail.coupons);
				for(int i = 0; i < couponList.size(); i++){
					View navView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.coupon_layout, null);
					TextView couponValue = (TextView)navView.findViewById(R.id.coupon_value);
					TextView couponUseVal = (TextView)navView.findViewById(R.id.coupon_usevalue);
					TextView couponUseBegin = (TextView)navView.findViewById(R.id.coupon_usebegin);
					TextView couponUseEnd = (TextView)navView.findViewById(R.id.coupon_useend);
					
					couponValue.setText(couponList.get(i).amount);
					couponUseVal.setText(couponList.get(i).minSpend);
					couponUseBegin.setText(couponList.get(i).useBegin);
					couponUseEnd.setText(couponList.get(i).useEnd);
					LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					pp.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 15),0);
					navView.setLayoutParams(pp);
					gydCouponLayout.addView(navView);
					// Each coupon row gets its own listener holding that coupon's id.
					String couponId = couponList.get(i).id;
					navView.setOnClickListener(new SubmitCommentClickListener(this, couponId));
				}
			}else{
				gydCouponLv.setVisibility(View.GONE);
				gydCouponLl.setVisibility(View.GONE);
			}
			
			gydArea.setText(geyeDetail.area);
			gydCategory.setText(geyeDetail.category);
			gydGuige.setText(geyeDetail.spec);
			
			if(geyeDetail.pics != null && geyeDetail.pics.size() > 0){
				if (geyePicList.size() > 0) {
					geyePicList.clear();
					gydPics.removeAllViews();
				}
				
				gydItsPicsLayout.setVisibility(View.VISIBLE);
				gydPicLine.setVisibility(View.VISIBLE);
				geyePicList = geyeDetail.pics;
				// picUrls[0] is the main image, and the row loop starts at 1 so each row's viewer
				// index matches its URL. Rows with an empty URL are skipped but keep their slot in
				// the viewer list.
				String[] picUrls = new String[geyePicList.size()+1];
				picUrls[0] = geyeDetail.imageUrl;
				for (int i = 1; i < geyePicList.size()+1; i++) {
					picUrls[i] = geyePicList.get(i-1).url;
				}
				for (int i = 1; i < geyePicList.size()+1; i++) {
					View navView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.newsdetail_image_layout, null);
					ImageView imageView = (ImageView) navView.findViewById(R.id.newsdetail_image_iv);
					TextView textView = (TextView) navView.findViewById(R.id.newsdetail_image_tv);
					if (!picUrls[i].equals("")) {
						ImageLoader.with(this).load(picUrls[i].trim()).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(imageView);
						imageView.setOnClickListener(new ShowAlbumClickListener(this, picUrls, i));
						if(geyePicList.get(i-1).name.equals("")){
							textView.setVisibility(View.GONE);
						}else{
							textView.setVisibility(View.VISIBLE);
							textView.setText(geyePicList.get(i-1).name);
						}
						navView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						gydPics.addView(navView);
					}
				}
			}else{
				gydItsPicsLayout.setVisibility(View.GONE);
			}
			gydDetailInfos.setText(Html.fromHtml(geyeDetail.detailHtml));
			
			if(geyeDetail.recommends != null && geyeDetail.recommends.size() > 0){
				shopProductAdapter = new RecommendAdapter2(getApplicationContext(), shopProductList);
				gydGridView.setAdapter(shopProductAdapter);
				if(shopProductList.size() == 0){
					shopProductList.addAll(geyeDetail.recommends);
					shopProductAdapter.notifyDataSetChanged();
				}
			}
		}
		if(auctionDetail != null){
			ImageLoader.with(this).load(auctionDetail.imageUrl.trim()).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(detailImage);
			
			// remindFlag 1 shows the SMS reminder button; any other value hides it.
			if(auctionDetail.remindFlag == 1){
				remindView.setVisibility(View.VISIBLE);
			}else{
				remindView.setVisibility(View.GONE);
			}
			// An ended lot hides the bottom bar. Otherwise stateCode "0" reads as about to start
			// and anything else as in progress, and the bid button is shown.
			if(auctionDetail.statusText.trim().equals("已结束")){
				detailStateIntro.setText(auctionDetail.statusText);
				buyLayout.setVisibility(View.GONE);
			}else{
				if(auctionDetail.stateCode.equals("0")){
					detailStateIntro.setText("即将开拍");
				}else{
					detailStateIntro.setText("正在进行");
				}
				buyButtonLayout.setBackgroundResource(R.drawable.ztdetail_bottom_tv4_bg);
				Drawable drawable = getResources().getDrawable(R.drawable.wyjp);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				buyText.setCompoundDrawables(drawable, null, null, null);
				buyText.setCompoundDrawablePadding(10);
				buyText.setText("我要竞拍");
				buyLayout.setVisibility(View.VISIBLE);
			}
			
			// xtsImageUrl must be non-null. An empty value hides the xts picture row.
			if(!auctionDetail.xtsImageUrl.equals("")){
				detailXtsPicLayout.setVisibility(View.VISIBLE);
				ImageLoader.with(this).load(auctionDetail.xtsImageUrl).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(detailXtsImage);
			}else{
				detailXtsPicLayout.setVisibility(View.GONE);
			}
			String remainingSeconds = auctionDetail.remainingSeconds;
			// the countdown is only shown for the last day
			if (Integer.parseInt(remainingSeconds) > 0 && Integer.parseInt(remainingSeconds)<86400) {
				// The split gives hours, minutes and seconds, so 3725 s becomes {0, 1, 2, 5}. The
				// previous countdown is stopped, and a new one replaces the layout's only child.
				int ls = 0;
				if(!remainingSeconds.equals("")){
					ls = Integer.parseInt(remainingSeconds);
				}
				int ss = ls % 60;
				int fs = (int) Math.floor(ls / 60);
				int ms = fs % 60;
				int hs = 0;
				if (fs != 0) {
					hs = (int) Math.floor(fs / 60);
				}
				int[] times = { 0, hs, ms, ss };
				timeDownLayout.setVisibility(View.VISIBLE);
				if (countdownView != null) {
					countdownView.stopCountdown();
				}
				countdownView = new CountdownView(getApplicationContext());
				countdownView.setTimes(times);
				if (!countdownView.isRunning()) {
					countdownView.run();
				}
				// A new CountdownView is built on every refresh. The previous one is stopped above,
				// and its child is removed so only one is shown.
				if(timeDownLayout.getChildCount()>0){
					timeDownLayout.removeAllViews();
				}
				timeDownLayout.addView(countdownView);
			} else {
				timeDownLayout.setVisibility(View.GONE);
				detailStateRemaintime.setText(auctionDetail.statusText);
			}
			detailGoodTitle.setText(auctionDetail.title);
			// Spans use fixed offsets. Here 当前出价 plus two spaces take indices 0 to 5, ¥ is at 6,
			// and the amount starts at 7. The rows below style their four-character label plus one
			// space as [0,5).
			SpannableString detailPrice = new SpannableString("当前出价  ¥"+auctionDetail.price);
			detailPrice.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailPrice.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice2_1), 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailPrice.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice3_1), 7, detailPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailHeightPrice.setText(detailPrice, BufferType.SPANNABLE);
			
			SpannableString detailSPrice = new SpannableString("起拍价格   "+auctionDetail.startPrice+ "元");
			detailSPrice.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailSPrice.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailSPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailStartPrice.setText(detailSPrice, BufferType.SPANNABLE);
			
			SpannableString detailExtent = new SpannableString("加价幅度   "+auctionDetail.increment+ "元");
			detailExtent.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailExtent.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailExtent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailPriceExtent.setText(detailExtent, BufferType.SPANNABLE);
			
			SpannableString detailShopPlaceMs = new SpannableString("所属地区   "+auctionDetail.region+"  "+auctionDetail.city);
			detailShopPlaceMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailShopPlaceMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailShopPlaceMs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailShopPlace.setText(detailShopPlaceMs, BufferType.SPANNABLE);
			
			SpannableString detailShopNameMs= new SpannableString("商家名称   "+auctionDetail.shopName);
			detailShopNameMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailShopNameMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailShopNameMs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailShopName.setText(detailShopNameMs, BufferType.SPANNABLE);
			
			SpannableString detailAllBidMs = new SpannableString("所有出价（"+auctionDetail.bidCount+"次）");
			detailAllBidMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailAllBidMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 4, detailAllBidMs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailAllBid.setText(detailAllBidMs, BufferType.SPANNABLE);
			
			// The bid section is made visible when bidCount is not "0".
			if(!auctionDetail.bidCount.equals("0")){
				detailAllBidLayout.setVisibility(View.VISIBLE);
				detailAllBidLv.setVisibility(View.VISIBLE);
			}
			

			detailYfIntro.setText(Html.fromHtml(auctionDetail.introHtml));
			// All bids are loaded, and the ListView height is recomputed because it sits inside a
			// scroll view.
			if (auctionDetail.bids != null && auctionDetail.bids.size() > 0) {
				if (bidList.size() > 0) {
					bidList.clear();
				}
				bidList.addAll(auctionDetail.bids);
				bidAdapter.notifyDataSetChanged();
				ListViewUtil.setListViewHeight(detailAllBidLv);
			}
			
			SpannableString detailIdMs= new SpannableString("商品编号   "+auctionDetail.id);
			detailIdMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailIdMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailIdMs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailId.setText(detailIdMs, BufferType.SPANNABLE);

			// The feature row hides only when eye and color are empty and sex is neither "0" nor
			// "1". In the rows below, sex carries the 信鸽特征 label if it is shown, otherwise color
			// does, otherwise eye.
			if (auctionDetail.eye.trim().equals("")&&auctionDetail.color.trim().equals("")&&
					!auctionDetail.sex.trim().equals("0")&&!auctionDetail.sex.trim().equals("1")) {
				detailFeatureLayout.setVisibility(View.GONE);
			}else{
				detailFeatureLayout.setVisibility(View.VISIBLE);
			}
			if (!auctionDetail.sex.trim().equals("0")&&!auctionDetail.sex.trim().equals("1")) {
				detailSex.setVisibility(View.GONE);
			}else{
				detailSex.setVisibility(View.VISIBLE);
				SpannableString detailDetailSex = null;
				if (auctionDetail.sex!=null) {
					// Sex code "0" shows 雌 and "1" shows 雄, each after the label.
					if(auctionDetail.sex.equals("0")){
						detailDetailSex= new SpannableString("信鸽特征   雌    ");
					}else if(auctionDetail.sex.equals("1")){
						detailDetailSex= new SpannableString("信鸽特征   雄    ");
					}else{
						detailDetailSex= new SpannableString("信鸽特征       ");
					}
				}else{
					detailDetailSex= new SpannableString("信鸽特征       ");
				}
				detailDetailSex.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				detailDetailSex.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailDetailSex.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				detailSex.setText(detailDetailSex, BufferType.SPANNABLE);
			}
			if (!auctionDetail.color.trim().equals("")) {
				detailColor.setVisibility(View.VISIBLE);
				if (detailSex.getVisibility()==View.VISIBLE) {
					SpannableString detailDetailColor = null;
					if(auctionDetail.color!=null){
						detailDetailColor= new SpannableString(auctionDetail.color+"    ");
					}else{
						detailDetailColor= new SpannableString("    ");
					}
					detailDetailColor.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 0, detailDetailColor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					detailColor.setText(detailDetailColor, BufferType.SPANNABLE);
				} else {
					SpannableString detailDetailColor = null;
					if(auctionDetail.color!=null){
						detailDetailColor= new SpannableString("信鸽特征   "+auctionDetail.color+"    ");
					}else{
						detailDetailColor= new SpannableString("信鸽特征      ");
					}
					detailDetailColor.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					detailDetailColor.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailDetailColor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					detailColor.setText(detailDetailColor, BufferType.SPANNABLE);
				}
			}else{
				detailColor.setVisibility(View.GONE);
			}
			if (!auctionDetail.eye.trim().equals("")) {
				detailEye.setVisibility(View.VISIBLE);
				if (detailSex.getVisibility()==View.VISIBLE||detailColor.getVisibility()==View.VISIBLE) {
					SpannableString detailEyeDetail = null;
					if(auctionDetail.eye!=null){
						detailEyeDetail= new SpannableString(auctionDetail.eye+"    ");
					}else{
						detailEyeDetail= new SpannableString("    ");
					}
					detailEyeDetail.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 0, detailEyeDetail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					detailEye.setText(detailEyeDetail, BufferType.SPANNABLE);
				} else {
					SpannableString detailEyeDetail = null;
					if(auctionDetail.eye!=null){
						detailEyeDetail= new SpannableString("信鸽特征   "+auctionDetail.eye);
					}else{
						detailEyeDetail= new SpannableString("");
					}
					detailEyeDetail.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					detailEyeDetail.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailEyeDetail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					detailEye.setText(detailEyeDetail, BufferType.SPANNABLE);
				}
			}else{
				detailEye.setVisibility(View.GONE);
			}
			
			SpannableString detailStartTimeMs= new SpannableString("开拍时间   "+auctionDetail.startTime);
			detailStartTimeMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailStartTimeMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailStartTimeMs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailStartTime.setText(detailStartTimeMs, BufferType.SPANNABLE);
			
			SpannableString detailEndTimeMs= new SpannableString("结拍时间   "+auctionDetail.endTime);
			detailEndTimeMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailEndTimeMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailEndTimeMs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailEndTime.setText(detailEndTimeMs, BufferType.SPANNABLE);
			
			// The HTML is converted and then flattened to plain text by string concatenation, so
			// only the label and body spans apply.
			SpannableString detailDetailInfosMs= new SpannableString("详细介绍   "+Html.fromHtml(auctionDetail.detailHtml));
			detailDetailInfosMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice4), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailDetailInfosMs.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice1), 5, detailDetailInfosMs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailDetailInfos.setText(detailDetailInfosMs, BufferType.SPANNABLE);
			
			if(auctionDetail.detailImages != null && auctionDetail.detailImages.size() > 0){
				detailItsPicsLayout.setVisibility(View.VISIBLE);
				detailNoPics.setVisibility(View.GONE);
				if(detailImageList.size()>0){
					detailImageList.clear();
					detailPicsLayout.removeAllViews();
				}
				detailImageList.addAll(auctionDetail.detailImages);
				String[] picUrls = new String[detailImageList.size()];
				for (int i = 0; i < detailImageList.size(); i++) {
					picUrls[i] = detailImageList.get(i).url;
				}
				for (int i = 0; i < detailImageList.size(); i++) {
					ImageView imageView = new ImageView(this);
					// Each picture opens the full image viewer at its own index.
					imageView.setOnClickListener(new ShowAllImagesClickListener(this, i));
					imageView.setAdjustViewBounds(true);
					ImageLoader.with(this).load(picUrls[i].trim()).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(imageView);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					detailPicsLayout.addView(imageView);
				}
			}else{
				detailItsPicsLayout.setVisibility(View.GONE);
				detailNoPics.setVisibility(View.VISIBLE);
			}
			
			if(auctionDetail.recommendations != null && auctionDetail.recommendations.size() > 0){
			    recommendAdapter = new PaigeRecommendAdapter(getApplicationContext(), auctionImageList);
				detailRecommendLv.setAdapter(recommendAdapter);
				if(auctionImageList.size() == 0){
					auctionImageList.addAll(auctionDetail.recommendations);
					recommendAdapter.notifyDataSetChanged();
					ListViewUtil.setListViewHeight(detailRecommendLv);
				}
				
			}
			// Scrolls the auction page back to the top after it is rebuilt.
			detailInfosScroll.scrollTo(0, 0);
		
        }
		// Hides the loading overlay once a refresh completes.
		progressLayout2.setVisibility(View.GONE);
	}
	
	/**
	 * Builds the spec popup at full width and 70% of the screen height, replacing the previous
	 * one.
	 */
	private void initGuigePopup(){
		guigePopup = new SpecPopupWindow(this, this, R.layout.geye_popup_list, ViewGroup.LayoutParams.MATCH_PARENT, (int)(ToastUtil.getScreenHeight(getApplicationContext()) * 0.7));
	}
	
	/**
	 * Applies the spec at the given position to the popup and the product views
	 */
	final void selectGuige(int position){
		// position is a specList index. The value -1, which RadioGroup reports after a clear, does
		// nothing.
		if(position != -1){
			selectedGuigeId = specList.get(position).id;
			// The popup part runs only once guigeRadioGroup is non-null. It updates the buy
			// button, price, stock and count there, while the page views below are updated in
			// either case.
			if(guigeRadioGroup != null){
				guigeRadioGroup.setBackgroundResource(R.color.white);
				if(position == -1){
					return;
				}
				selectedSpec = specList.get(position);
				selectedGuigeId = selectedSpec.id;
				if(!guigeSyncFlag){
					guigeLayoutDetail.check(position);
				}
				if(!guigeCheckedFlag){
					guigeRadioGroup.check(position);
				}
				if(selectedSpec.stock <= 0){
					guigeBuyButton.setBackgroundResource(R.color.grey2);
					guigeBuyButton.setText("已售罄");
				}else{
					guigeBuyButton.setBackgroundResource(R.drawable.ztdetail_bottom_tv2_bg);
					guigeBuyButton.setText(R.string.sure);
				}
				String priceText = selectedSpec.price;
				// Tiered price text shows the last tier's price, a dash, then the first tier's
				// price. Tiers 20, 18 and 15 give 15-20, one tier gives just its price, and with
				// no tiers the spec price stays.
				if(geyeDetail.pifaFlag == 1){
					List<PriceTier> tiers = new ArrayList<PriceTier>();
					for (int i = 0; i < geyeDetail.priceTiers.size(); i++) {
						if(geyeDetail.priceTiers.get(i).specId == selectedGuigeId){
							tiers.add(geyeDetail.priceTiers.get(i));
						}
					}
					if(tiers.size() > 0){
						String firstPrice = tiers.get(0).price;
						priceText = tiers.size() > 1 ? tiers.get(tiers.size()-1).price+"-"+firstPrice : firstPrice;
					}
				}
				guigePrice.setText(priceText);
				guigeStock.setText("库存："+selectedSpec.stock+geyeDetail.unit);
				// A stock of 0 leaves the count unchanged.
				if(selectedCount > selectedSpec.stock && selectedSpec.stock > 0){
					selectedCount = selectedSpec.stock;
					guigeCount.setText(String.valueOf(selectedCount));
				}
			}
			SpannableString priceMsp = new SpannableString("¥"+specList.get(position).price);
			priceMsp.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceMsp.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice3), 1, priceMsp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			gydPrice.setText(priceMsp, BufferType.SPANNABLE);
			gydSprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			gydSprice.setText("市场价  ¥"+specList.get(position).marketPrice);
			gydStock.setText("库存："+specList.get(position).stock);
			if(specList.get(position).stock <= 0){
				buyButtonLayout.setBackgroundResource(R.color.grey2);
				buyText.setText("已售罄");
				addButton.setVisibility(View.GONE);
				buyButtonLayout.setFocusableInTouchMode(false);
				buyButtonLayout.setFocusable(false);
				buyButtonLayout.setClickable(false);
			}else{
				buyButtonLayout.setBackgroundResource(R.drawable.ztdetail_bottom_tv3_bg);
				buyText.setText("立刻购买");
				addButton.setVisibility(View.VISIBLE);
				buyButtonLayout.setFocusableInTouchMode(true);
				buyButtonLayout.setFocusable(true);
				buyButtonLayout.setClickable(true);
			}
			buyButtonLayout.requestFocus();
			// A flash sale that has not started keeps buying disabled even with positive stock.
			// Once the sale has ended, the normal price block returns.
			if(geyeDetail.seckill == 1){
				geyeQgLayout.setVisibility(View.VISIBLE);
				geyeQgIcon.setVisibility(View.VISIBLE);
				gydPriceLayout.setVisibility(View.GONE);
				if(geyeDetail.startCountdown > 0){
					buyButtonLayout.setBackgroundResource(R.color.geye_nostart);
					buyText.setText("暂未开始");
					buyButtonLayout.setFocusableInTouchMode(false);
					buyButtonLayout.setFocusable(false);
					buyButtonLayout.setClickable(false);
					buyButtonLayout.requestFocus();
					addButton.setVisibility(View.GONE);
				}else if(geyeDetail.endCountdown <= 0){
					geyeQgLayout.setVisibility(View.GONE);
					geyeQgIcon.setVisibility(View.GONE);
					gydPriceLayout.setVisibility(View.VISIBLE);
				}
			}else if(geyeDetail.pifaFlag == 1){
				geyeQgLayout.setVisibility(View.GONE);
				geyeQgIcon.setVisibility(View.GONE);
				gydPriceLayout.setVisibility(View.GONE);
				pifaLayout.setVisibility(View.VISIBLE);
				// The tier columns are rebuilt from scratch for the newly selected spec.
				pifaLayoutPrice.removeAllViews();
				if (priceTierList!=null && priceTierList.size() > 0) {
					priceTierList.clear();
				}
				List<PriceTier> pt = geyeDetail.priceTiers;
				for (int i = 0; i < pt.size(); i++) {
					if(pt.get(i).specId == selectedGuigeId){
						priceTierList.add(pt.get(i));
					}
				}
				if(priceTierList.size() == 0){
					// no tier for this spec: one price from a single piece on
					LinearLayout pricelayout = new LinearLayout(this);
					pricelayout.setLayoutParams((new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)));
					pricelayout.setOrientation(LinearLayout.VERTICAL);
					
					TextView priceLabel = new TextView(this);
					LinearLayout.LayoutParams tierParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					tierParams.gravity = Gravity.CENTER_VERTICAL;
					priceLabel.setLayoutParams(tierParams);
					
					SpannableString tierMsp = new SpannableString("¥"+specList.get(position).price);
					tierMsp.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tierMsp.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice3), 1, tierMsp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					priceLabel.setText(tierMsp, BufferType.SPANNABLE);
					
					TextView rangeLabel = new TextView(this);
					rangeLabel.setTextColor(Color.parseColor("#7e7e7e"));
					rangeLabel.setPadding(0, ToastUtil.dip2px(getApplicationContext(), 10), 0, 0);
					rangeLabel.setLayoutParams(tierParams);
					rangeLabel.setText(">=1"+geyeDetail.unit);
					pricelayout.addView(priceLabel);
					pricelayout.addView(rangeLabel);
					pifaLayoutPrice.addView(pricelayout);
				}else{
					for (int i = 0; i < priceTierList.size(); i++) {
						LinearLayout pricelayout = new LinearLayout(this);
						pricelayout.setLayoutParams((new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)));
						pricelayout.setOrientation(LinearLayout.VERTICAL);
						
						TextView priceLabel = new TextView(this);
						LinearLayout.LayoutParams tierParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tierParams.gravity = Gravity.CENTER_VERTICAL;
						priceLabel.setLayoutParams(tierParams);
						
						SpannableString tierMsp = new SpannableString("¥"+priceTierList.get(i).price);
						tierMsp.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tierMsp.setSpan(new TextAppearanceSpan(this, R.style.auction_styleprice3), 1, tierMsp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						priceLabel.setText(tierMsp, BufferType.SPANNABLE);
						
						TextView rangeLabel = new TextView(this);
						rangeLabel.setTextColor(Color.parseColor("#7e7e7e"));
						rangeLabel.setPadding(0, ToastUtil.dip2px(getApplicationContext(), 10), 0, 0);
						rangeLabel.setLayoutParams(tierParams);
						if(i == (priceTierList.size()-1)){
							rangeLabel.setText(">="+priceTierList.get(i).minQty+geyeDetail.unit);
						}else{
							rangeLabel.setText(priceTierList.get(i).minQty+"-"+(priceTierList.get(i+1).minQty-1)+geyeDetail.unit);
						}
						pricelayout.addView(priceLabel);
						pricelayout.addView(rangeLabel);
						pifaLayoutPrice.addView(pricelayout);
					}
				}
			}else{
				geyeQgLayout.setVisibility(View.GONE);
				geyeQgIcon.setVisibility(View.GONE);
				gydPriceLayout.setVisibility(View.VISIBLE);
			}
			// Both flags are cleared so that the next selection updates both radio groups again.
			guigeSyncFlag = false;
			guigeCheckedFlag = false;
		}
	}
	
	/**
	 * Shows the shop credit level as a row of grade icons
	 */
	private void showGradeStars(String level, Context context){
		// Maps each credit level to an icon and a count. s0 gives one grade0 icon, s1 to s3 give
		// one to three grade1_4 icons, s4 to s8 one to five grade5_8, s9 to s11 one to three
		// grade9_12, and s12 one grade12. Any other value leaves the row empty, and level must be
		// non-null.
		gydCreditLayout.removeAllViews();
		LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pp.setMargins(0, 0, ToastUtil.dip2px(getApplicationContext(), 2), 0);
		int count = 0;
		int iconRes = 0;
		if(level.equals("s0")){
			count = 1;
			iconRes = R.drawable.geye_grade0;
		}else if(level.equals("s1")){
			count = 1;
			iconRes = R.drawable.geye_grade1_4;
		}else if(level.equals("s2")){
			count = 2;
			iconRes = R.drawable.geye_grade1_4;
		}else if(level.equals("s3")){
			count = 3;
			iconRes = R.drawable.geye_grade1_4;
		}else if(level.equals("s4")){
			count = 1;
			iconRes = R.drawable.geye_grade5_8;
		}else if(level.equals("s5")){
			count = 2;
			iconRes = R.drawable.geye_grade5_8;
		}else if(level.equals("s6")){
			count = 3;
			iconRes = R.drawable.geye_grade5_8;
		}else if(level.equals("s7")){
			count = 4;
			iconRes = R.drawable.geye_grade5_8;
		}else if(level.equals("s8")){
			count = 5;
			iconRes = R.drawable.geye_grade5_8;
		}else if(level.equals("s9")){
			count = 1;
			iconRes = R.drawable.geye_grade9_12;
		}else if(level.equals("s10")){
			count = 2;
			iconRes = R.drawable.geye_grade9_12;
		}else if(level.equals("s11")){
			count = 3;
			iconRes = R.drawable.geye_grade9_12;
		}else if(level.equals("s12")){
			count = 1;
			iconRes = R.drawable.geye_grade12;
		}
		for(int i = 0; i < count; i++){
			ImageView star = new ImageView(context);
			star.setLayoutParams(pp);
			star.setBackgroundResource(iconRes);
			gydCreditLayout.addView(star);
		}
	}
	
	/**
	 * shareInfo must be loaded before this is called. Its title, content, image and link are
	 * copied into fields and shown in a share popup over contentView.
	 */
	final void showShare(){
		shareTitle = shareInfo.title;
		shareText = shareInfo.content;
		shareImage = shareInfo.imageUrl;
		shareUrl = shareInfo.link;
		   
		new SharePopup(this, shareTitle, shareText, shareImage,shareUrl).show(contentView);
	}
	
	/**
	 * Creates a new cancelable dialog on each call. The reference is kept so dismissProgress can
	 * close it.
	 */
	void showProgress(String desc){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(desc);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	void dismissProgress(){
		// The dialog is only dismissed when ToastUtil.isActivityAlive returns true and a dialog
		// exists. The reference is dropped afterwards.
		if(ToastUtil.isActivityAlive(this) && progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	/**
	 * Pauses only a player that is started and not stopped, and marks it for onResume. Open spec
	 * and service popups are dismissed.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
		videoView.onPause();
		if(playerStarted && !playerStopped){
			livePlayer.pause();
			resumeNeeded = true;
		}
		
		if(guigePopup != null){
			guigePopup.getPopupWindow().dismiss();
		}
		
		if(sharePopup != null){
			sharePopup.getPopupWindow().dismiss();
		}
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	@Override
	public void onNetStatus(Bundle status) {}

	/**
	 * Every event is logged on the video view. Event 2005 is ignored, -2301 shows a network toast,
	 * and 2006 restarts playback.
	 */
	@Override
	public void onPlayEvent(int event, Bundle bundle) {
		if (videoView != null) {
			videoView.setLogText(null, bundle, event);
		}
		
		if(event != 2005){
			if(event == -2301){
				ToastUtil.showToast(getApplicationContext(), "网络异常，请检查网络");
			}else if(event == 2006){
				// playback ended: start again
				stopPlayer(false);
				startPlayer();
			}
		}
	}
	
	/**
	 * Does nothing on pages without a player. It clears the listener before stopping so that no
	 * further events reach onPlayEvent, and marks the player not started so onResume and onPause
	 * skip it.
	 */
	protected void stopPlayer(boolean clearLastFrame) {
		if (livePlayer != null) {
			livePlayer.setPlayListener(null);
			livePlayer.stopPlay(clearLastFrame);
			playerStarted = false;
		}
	}
	
	private boolean startPlayer() {
		// Binds the view, listener and config, then starts playUrl. A result of 0 marks the player
		// started; any other result shows issrtButton and returns false.
		livePlayer.setPlayerView(videoView);
	    livePlayer.setPlayListener(this);
	    livePlayer.enableHardwareDecode(true);    
	    livePlayer.setRenderRotation(0);
	    livePlayer.setRenderMode(1);
	    livePlayer.setConfig(playConfig);
	    int result = livePlayer.startPlay(playUrl, 6);
	    if (result == 0) {
	    	playerStarted = true;
        	return true;
        } else {
        	issrtButton.setVisibility(View.VISIBLE);
        	return false;
        }
	}
	
	/**
	 * Creates a new popup at 60% of the screen height on each call and stores it in sharePopup for
	 * onPause. It slides the popup up from the bottom and dims the window to alpha 0.3.
	 */
	private void showServicePopup(){
		sharePopup = new ServicePopupWindow(this, this,
				R.layout.gydetail_popup, ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (ToastUtil.getScreenHeight(this) * 0.6));
		sharePopup.getPopupWindow().setAnimationStyle(R.style.animTranslate);
		sharePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.3f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
	}
	
	/**
	 * Countdown shown for auctions that end within a day
	 */
	public class CountdownView extends RelativeLayout implements Runnable {
		/**
		 * The countdown is driven by run, which ticks one second, redraws and re-posts itself
		 * every 1000 ms. setTimes must be called before run. A separate ticker thread also sends
		 * messages to tickHandler until stopCountdown.
		 */
		private TextView moreText;
		private TextView hourText;
		private TextView minText;
		private TextView secondText;
		private TextView hourName;
		private TextView minName;
		TextView msecondText;
		private LinearLayout timeLayout;
		
		/**
		 * Remaining time parts. setTimes reads indexes 1 to 3 and ignores the day value at index
		 * 0.
		 */
		private long hours;
		private long minutes;
		private long seconds;

		Context context;

		/**
		 * Is the countdown running
		 */
		private boolean running = false;
		/**
		 * The ticker thread sets threadStarted, so that run starts the thread only on its first
		 * call. stopCountdown clears tickThread, which ends the ticker loop.
		 */
		private boolean threadStarted = false;
		private Thread tickThread = null;
		long intervalMs = 10;
		/**
		 * Receives a message with what = 1 from the ticker thread about every 100 ms.
		 */
		@SuppressLint("HandlerLeak")
		private Handler tickHandler = new CountdownHandler(this);

		/**
		 * Every constructor inflates the same layout through initViews, so the three differ only
		 * in the attributes passed to RelativeLayout.
		 */
		public CountdownView(Context context) {
			super(context);
			initViews(context);
		}

		public CountdownView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initViews(context);
		}

		public CountdownView(Context context, AttributeSet attrs,
				int defStyle) {
			super(context, attrs, defStyle);
			initViews(context);
		}

		private void initViews(Context context) {
			
			this.context = context;
			// Each view builds its ticker thread once, unstarted; run starts it.
			if (tickThread == null)
			{
				tickThread = new Thread(new CountdownTicker());
			}
			
			View child = inflate(context, R.layout.timedown_layout2, this);
			hourText = (TextView)child.findViewById(R.id.timedown_hour);
			minText = (TextView)child.findViewById(R.id.timedown_min);
			secondText =(TextView) child.findViewById(R.id.timedown_second);
			hourName = (TextView)child.findViewById(R.id.timedown_hour_name);
			minName = (TextView)child.findViewById(R.id.timedown_min_name);
			moreText = (TextView)child.findViewById(R.id.more);
			timeLayout = (LinearLayout)child.findViewById(R.id.timedown_layout);
			msecondText =(TextView) child.findViewById(R.id.timedown_msecond);
		}

		/**
		 * times must hold at least four entries: days, hours, minutes and seconds.
		 */
		public void setTimes(int[] times) {
			hours =times[1];
			minutes = times[2];
			seconds = times[3];
		}

		/**
		 * Decrements one second with borrow, so 1:00:00 becomes 0:59:59 and 0:05:00 becomes
		 * 0:04:59. When hours drop below 0 the time is up: the digits give way to moreText, the
		 * countdown stops, and the activity's onResume runs again so the detail is reloaded.
		 */
		private void tick() {
			seconds--;
			if (seconds < 0) {
				minutes--;
				seconds = 59;
				if(minutes<0){
					minutes=59;
					hours--;
					if (hours < 0) {
						timeLayout.setVisibility(View.GONE);
						moreText.setVisibility(View.VISIBLE);
						msecondText.setVisibility(View.GONE);
						this.stopCountdown();
						ZTDetailActivity.this.onResume();
					} else {
						timeLayout.setVisibility(View.VISIBLE);
						moreText.setVisibility(View.GONE);
						msecondText.setVisibility(View.VISIBLE);
					}
				}else {
					timeLayout.setVisibility(View.VISIBLE);
					moreText.setVisibility(View.GONE);
					msecondText.setVisibility(View.VISIBLE);
				}
			} else if(hours < 0||minutes<0) {
				timeLayout.setVisibility(View.GONE);
				moreText.setVisibility(View.VISIBLE);
				msecondText.setVisibility(View.GONE);
			} else {
				timeLayout.setVisibility(View.VISIBLE);
				moreText.setVisibility(View.GONE);
				msecondText.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Tells if the countdown is active
		 * 
		 * @return true=counting, false=stopped
		 */
		public boolean isRunning() {
			// Becomes true on the first run and false after stopCountdown. refreshViews reads it
			// before starting a new view.
			return running;
		}

		/**
		 * Stop the counting thread and release objects
		 */
		public void stopCountdown() {
			// Clearing context makes the next run return, which ends the self-posting loop.
			// Clearing tickThread ends the ticker loop. The view stays attached until refreshViews
			// replaces it.
			running = false;
			context=null;

			tickThread = null;
		}

		@Override
		public void run() {
			// A stopped view, whose context is cleared, does nothing, and this breaks the
			// once-per-second repost chain.
			if(context==null){
				return;
			}
			running = true;
			tick();
			// Single-digit hours get a leading 0, and zero hours hide the hour field. More than
			// two digits show 99. Minutes follow the same rule without the cap, and seconds are
			// only padded, so 1:02:05 shows 01, 02 and 05.
			if (String.valueOf(hours).length() == 1) {
				if (hours == 0) {
					hourText.setVisibility(View.GONE);
					hourName.setVisibility(GONE);
				} else {
					hourText.setVisibility(View.VISIBLE);
					hourName.setVisibility(View.VISIBLE);
					hourText.setText("0" + hours);
				}
			} else if (String.valueOf(hours).length() > 2) {
				hourText.setText("99");
			} else {
				hourText.setText(hours + "");
			}
			if (String.valueOf(minutes).length() == 1) {
				if (minutes == 0) {
					minText.setVisibility(View.GONE);
					minName.setVisibility(GONE);
				} else {
					minText.setVisibility(View.VISIBLE);
					minName.setVisibility(View.VISIBLE);
					minText.setText("0" + minutes);
				}
			} else {
				minText.setText(minutes + "");
			}
			if (String.valueOf(seconds).length() == 1) {
				secondText.setText("0" + seconds);
			} else {
				secondText.setText(seconds + "");
			}
			postDelayed(this, 1000);

			// The ticker thread is started only while threadStarted is false and the view is live,
			// because a Thread may be started only once.
			if (!threadStarted && context!=null) {
				tickThread.start();
			}
		}

		/**
		 * Loops while the current thread is still the view's tickThread, sleeping 100 ms and then
		 * sending message 1. stopCountdown sets tickThread to null, which ends the loop after the
		 * current sleep. Any exception, including an interrupt, is ignored.
		 */
		public class CountdownTicker implements Runnable {
			@Override
			public void run() {
				Thread thisThread = Thread.currentThread();

				while (thisThread == tickThread) {
					try {
						threadStarted = true;
						Thread.sleep(100);
						Message msg = new Message();
						msg.what = 1;
						tickHandler.sendMessage(msg);
					} catch (Exception e) {
					}
				}
			}
		}

	}

}
