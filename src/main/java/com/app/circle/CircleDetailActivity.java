/*
 * Shows one circle post with its comment list. onCreate reads the post id from the launching
 * intent, builds the views and adds two list headers: post details and a three-tab filter row. A
 * second copy of that tab row lives in the activity layout. onResume starts background loads for
 * the post and for the first comment page, and renderNews then fills the header from the news
 * field while setupMorePopup builds the overflow menu. Tab clicks, pull-to-refresh, load-more and
 * returns from the publish screen all go through loadDetail, which reads the shared page,
 * filterType and filterMode fields; forward, reply and like require login first.
 */
package com.app.circle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.circle.ui.CommentListAdapter;
import app.circle.ui.ImageGridAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import com.zxw.zxw_xinge.view.AutoListView2;
import com.zxw.zxw_xinge.view.EmojiTextView1;
import com.zxw.zxw_xinge.view.MyGridView;
import com.jl.shop.R;
import app.api.ToastUtil;
import app.data.CommonUtils;
import app.net.CacheManager;
import image.ImageLoader;
import prefs.EncryptedPreferences;
import app.data.SharePopup;
import model.ShareInfo;
import model.ApiResult;
import model.CircleComment;
import model.CircleNews;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class CircleDetailActivity extends Activity implements View.OnClickListener,
		AutoListView2.OnRefreshListener,AutoListView2.OnLoadListener {
	/**
	 * Stays null until a load fills it; every click case that uses it checks for null first, while
	 * renderNews assumes it is already set.
	 */
	CircleNews news;
	String newsId;
	AutoListView2 listView;
	CommentListAdapter adapter;
	/**
	 * Comment rows shown by the adapter; onResume checks whether it is empty and onLoadMore reads
	 * the paging figures stored on its first item.
	 */
	ArrayList<CircleComment> newsItems=new ArrayList<CircleComment>();
	/**
	 * Finds views in the activity layout, including the floating copy of the filter tabs inside
	 * filterBar, and attaches the comment adapter; must run before initHeader and bindListeners,
	 * which use listView and these tabs.
	 */
	private void initViews(){
		titleLeftLayout=(LinearLayout)findViewById(R.id.common_title_left);
		titleImage=(ImageView)findViewById(R.id.top_img);
		titleMiddle=(TextView)findViewById(R.id.common_title_middle);
		titleRightLayout=(LinearLayout)findViewById(R.id.common_title_right);
		topRightImage=(ImageView)findViewById(R.id.top_right);
		filterBar=(LinearLayout)findViewById(R.id.invis);
		categoryTab=(TextView)filterBar.findViewById(R.id.tv_category);
		sortTab=(TextView)filterBar.findViewById(R.id.tv_sort);
		filterTab=(TextView)filterBar.findViewById(R.id.tv_filter);
		listView=(AutoListView2) findViewById(R.id.listView);
		forwardLayout=(RelativeLayout)findViewById(R.id.circlenews_forward);
		replyLayout=(RelativeLayout)findViewById(R.id.circlenews_reply);
		likeLayout=(RelativeLayout)findViewById(R.id.circlenews_like);
		likeNumText=(TextView)findViewById(R.id.circlenews_likenum);
		progressLayout=(LinearLayout)findViewById(R.id.pro);
		adapter=new CommentListAdapter(getApplicationContext(), newsItems);
		listView.setAdapter(adapter);
	}

	/**
	 * The headers are added in order, post details first and filter tabs second, so they take the
	 * first two header slots of the list.
	 */
	private void initHeader(){
		titleMiddle.setText("");
		titleImage.setBackgroundResource(R.drawable.back2);
		View detailHeader=View.inflate(this, R.layout.circle_detail_head, null);
		bindHeaderViews(detailHeader);
		listView.addHeaderView(detailHeader);
		// The inflated filter row reuses the tv_category, tv_sort and tv_filter ids of the
		// floating bar, so one onClick case serves both copies of each tab.
		View filterHeader=View.inflate(this, R.layout.view_filter_layout, null);
		categoryTabHead=(TextView)filterHeader.findViewById(R.id.tv_category);
		sortTabHead=(TextView)filterHeader.findViewById(R.id.tv_sort);
		filterTabHead=(TextView)filterHeader.findViewById(R.id.tv_filter);
		listView.addHeaderView(filterHeader);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView=getLayoutInflater().inflate(R.layout.activity_circle_detail, null);
		setContentView(rootView);
		// The caller must pass a bundle holding "newsid"; without extras getExtras returns null
		// and this line throws.
		newsId=getIntent().getExtras().getString("newsid");
		// Order matters: initHeader needs listView and titleMiddle from initViews, and
		// bindListeners needs the header tab views created in initHeader.
		initViews();
		initHeader();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// hasCache ends true only when the cache already holds this post for the current user.
		hasCache=true;
		// The cache key joins a fixed prefix, the stored user id and the post id, so each user and
		// post pair has its own entry.
		Object resultTemp = CacheManager.getInstance(getApplicationContext()).get(
					"getCircleNews_v1" + new EncryptedPreferences(getApplicationContext()).getString("USERID", "")+newsId);
		// A cache hit leads to loadNews(0); a miss clears hasCache and uses loadNews(1).
		if(resultTemp!=null){
			this.loadNews(0);
		}
		else{
			hasCache=false;
			this.loadNews(1);
		}
		// Comments are fetched only when none are shown yet, so resuming after another screen
		// keeps the loaded pages; page is reset so the fetch starts at the first page.
		if(newsItems == null || newsItems.size() == 0){
			page = 1;
			loadDetail(0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private TextView titleMiddle;
	private LinearLayout titleLeftLayout,titleRightLayout;
	private ImageView titleImage,topRightImage;
	
	LinearLayout filterBar;
	private TextView categoryTabHead, sortTabHead;
	TextView filterTabHead;
	private TextView categoryTab, sortTab;
	TextView filterTab;
	
	private RelativeLayout likeLayout,forwardLayout,replyLayout;
		
	TextView nickText,attentionText,createTimeText,fromText,forwardNumText,replyNumText,
						likeNumHeadText,likeText,likeLine,forwardUsername,likeNumText;
	private TextView locationText;
	ImageView headImage,singleImage,videoThumb;
	private ImageView authIcon;
	FrameLayout videoLayout;
	LinearLayout mediaLayout, replyBlock, replyContentLayout, forwardContentLayout,detailInfoLayout;
	
	EmojiTextView1 newsContent;
	EmojiTextView1 forwardContent;
	MyGridView imageGrid;
	
	List<NameValuePair> actionParams=new ArrayList<NameValuePair>();
	List<NameValuePair> menuParams=new ArrayList<NameValuePair>();
	List<NameValuePair> detailParams=new ArrayList<NameValuePair>();
	
	LinearLayout progressLayout;
	
	String newsFrom;
	private View rootView;

	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private String shareImage;
	ShareInfo shareInfo = null;
	
	/**
	 * Paging and filter state: page counts from 1 and is reset on refresh, tab change and return
	 * from publishing; filterType and filterMode are set only by the tab clicks.
	 */
	int page = 1;
	String filterType = "";
	int filterMode = 0;
	
	/**
	 * Keeps the detail header's views for renderNews to fill; the header's own like counter is
	 * held as likeNumHeadText, apart from likeNumText in the activity layout that carries the like
	 * icon.
	 */
	private void bindHeaderViews(View header){
		detailInfoLayout=(LinearLayout)header.findViewById(R.id.circle_detail_info);
		nickText=(TextView)header.findViewById(R.id.circle_news_nick);
		attentionText=(TextView)header.findViewById(R.id.circle_news_attention);
		createTimeText=(TextView)header.findViewById(R.id.circle_news_creattime);
		fromText=(TextView)header.findViewById(R.id.circle_news_from);
		
		newsContent=(EmojiTextView1)header.findViewById(R.id.circle_news_content);
		
		forwardNumText=(TextView)header.findViewById(R.id.circlenews_forwardnum);
		replyNumText=(TextView)header.findViewById(R.id.circlenews_replynum);
		likeNumHeadText=(TextView)header.findViewById(R.id.circlenews_likenum);
		headImage=(ImageView)header.findViewById(R.id.circle_news_head);
		authIcon=(ImageView)header.findViewById(R.id.circle_auth_icon);
		mediaLayout=(LinearLayout)header.findViewById(R.id.circle_news_media);		
		singleImage=(ImageView)header.findViewById(R.id.circle_news_image);
		imageGrid=(MyGridView)header.findViewById(R.id.circle_news_grid);
		forwardContent=(EmojiTextView1)header.findViewById(R.id.forward_content);
		forwardUsername=(TextView)header.findViewById(R.id.forward_username);
		forwardContentLayout=(LinearLayout)header.findViewById(R.id.circlenews_forward_content);
		replyBlock=(LinearLayout)header.findViewById(R.id.circlenews_reply_layout);
		replyContentLayout=(LinearLayout)header.findViewById(R.id.circlenews_reply_content_layout);
		likeText=(TextView)header.findViewById(R.id.circlenews_like_text);
		likeLine=(TextView)header.findViewById(R.id.circlenews_like_line);
		videoLayout=(FrameLayout)header.findViewById(R.id.circlenews_video_layout);
		videoThumb=(ImageView)header.findViewById(R.id.circlenews_video);	
		locationText=(TextView)header.findViewById(R.id.circlenews_location);
		newsContent.setOnClickListener(new HelpClickListener(this));
	}
	
	/**
	 * Both copies of the filter tabs get this activity as listener. titleRightLayout is not wired
	 * here but in setupMorePopup, so the overflow button does nothing until a post has been
	 * rendered.
	 */
	private void bindListeners(){
		titleLeftLayout.setOnClickListener(this);
		categoryTabHead.setOnClickListener(this);
		sortTabHead.setOnClickListener(this);
		filterTabHead.setOnClickListener(this);
		categoryTab.setOnClickListener(this);
		sortTab.setOnClickListener(this);
		filterTab.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		forwardLayout.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		forwardContentLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		findViewById(R.id.circlenews_likenum).setOnClickListener(this);
		findViewById(R.id.detail_edit_pl).setOnClickListener(this);
		listView.setOnItemClickListener(new CommentItemClickListener(this));
		listView.setOnScrollListener(new DetailScrollListener(this));
	}

	ApiResult editResult = null;
	ApiResult resultData = null;
	String action = "";
	
	Handler listHandler=new DetailListHandler(this);	
	/**
	 * DetailLoadTask runs on a new thread with the given cacheMode, so any view update from it has
	 * to be posted back to the main thread.
	 */
	void loadNews(int cacheMode){
		new Thread(new DetailLoadTask(this, cacheMode)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode 0 is used, by both the forward and the reply launches, and only a
		// successful result triggers the reload.
		if (resultCode == Activity.RESULT_OK) {
		switch(requestCode){
		case 0:
			// initHeader adds two headers, so when any header is present the list jumps to
			// position 2, otherwise to the top; the first comment page is then reloaded.
			if(listView.getHeaderViewsCount() > 0)
				listView.setSelection(2);
			else
				listView.setSelection(0);
			page=1;
			loadDetail(0);
			break;
		}
		}
	}

	boolean hasCache = true;
	ApiResult pendingResult = null;
	Runnable editTask = new EditNewsRunnable(this);
	Handler newsHandler = new DetailStateHandler(this);
	Handler actionHandler = new DetailActionHandler(this);
	
	/**
	 * Each call starts a new thread; cacheType 0 is passed for every first-page load (resume,
	 * refresh, tab change, return from publishing) and 1 only by onLoadMore after page has been
	 * advanced.
	 */
	void loadDetail(int cacheType) {
		
		new Thread(new DetailPageLoader(this, cacheType)).start();
	}
	
	@Override
	public void onClick(View v) {
		// Forward, reply and like first check login and return right after opening the login
		// screen, so nothing else runs for a logged-out user.
		switch (v.getId()) {
		case R.id.common_title_left:
			this.finish();
			break;
		case R.id.common_title_right:
			// morePopup stays null until setupMorePopup runs from renderNews.
			if(news!=null && morePopup != null)
				morePopup.showAsDropDown(v);
			break;
		case R.id.circlenews_forward:
			if(!CommonUtils.isLoggedIn(this)){
				CommonUtils.openLogin(this);
				return;
			}
			if(news!=null){
				// The forward button sends flag 0 with the post id, author and text; the reply
				// case below sends flag 1 with the id only, and both use request code 0.
				Intent forwardIntent = new Intent(this,PublishActivity.class);
				forwardIntent.putExtra("forwardId", news.newsId);
				forwardIntent.putExtra("flag",0);
				forwardIntent.putExtra("name", news.nickName);
				forwardIntent.putExtra("intro", news.content);
				startActivityForResult(forwardIntent, 0);
			}
			break;
		// The comment edit box and the reply button fall through to the same reply launch.
		case R.id.detail_edit_pl:	
		case R.id.circlenews_reply:
			if(!CommonUtils.isLoggedIn(this)){
				CommonUtils.openLogin(this);
				return;
			}
			if(news!=null)
			{
				Intent replyIntent = new Intent(CircleDetailActivity.this,PublishActivity.class);
				replyIntent.putExtra("forwardId", news.newsId);
				replyIntent.putExtra("flag",1);
				startActivityForResult(replyIntent, 0);
			}
			break;
		case R.id.circlenews_like:
		case R.id.circlenews_likenum:
			if(!CommonUtils.isLoggedIn(this)){
				CommonUtils.openLogin(this);
				return;
			}
			if(news!=null){
				// The like request runs off the main thread through DetailInfoRunnable, and only
				// once the post has loaded.
				new Thread(new DetailInfoRunnable(this)).start();
			}
			break;
		case R.id.circlenews_forward_content:
			// The nested post opens only when forwardNews is non-null, by starting this same
			// activity again with forwardId as its "newsid".
			if(news != null && news.forwardNews != null){
				Intent fintent = new Intent(CircleDetailActivity.this,CircleDetailActivity.class);
				Bundle bundle=new Bundle();			
				bundle.putString("newsid", news.forwardId);
				fintent.putExtras(bundle);
				fintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(fintent);
			}
			break;
		// Each case restyles the header row with selectTab and the floating row with selectSortTab
		// so both show the same active tab, then restarts paging at 1. Category sets "forward"
		// with mode 1, sort sets an empty type with mode 0, and filter sets an empty type with
		// mode 1.
		case R.id.tv_category:
			selectTab(categoryTabHead);
			selectSortTab(categoryTab);
			page=1;
			filterType = "forward";
			filterMode = 1;
			loadDetail(0);
			break;
		case R.id.tv_sort:
			page=1;
			selectTab(sortTabHead);
			selectSortTab(sortTab);
			filterType = "";
			filterMode = 0;
			loadDetail(0);
			break;
		case R.id.tv_filter:
			page=1;
			selectTab(filterTabHead);
			selectSortTab(filterTab);
			filterType = "";
			filterMode = 1;
			loadDetail(0);
			break;
		}
	}

	/**
	 * Needs news set; locationName, isLiked, userId, attentionFlag, forwardId and mediaSrc must be
	 * non-null because equals is called on each, while authFlag is null-checked.
	 */
	final void renderNews() {
		// Rebuilt on each render so the menu matches the current author and comment status.
		setupMorePopup();
		nickText.setText(Html.fromHtml(news.nickName));
		createTimeText.setText(news.time);
		fromText.setText(news.fromName);
		// emojiMode 0 uses the plain overload; any other value also passes the emoji list and
		// mode.
		if(news.emojiMode == 0){
			newsContent.setEmojiText(Html.fromHtml(news.content).toString());
		}
		else{
			newsContent.setEmojiText(Html.fromHtml(news.content).toString(), news.emojiList, news.emojiMode);
		}
		
		// The same forward, reply and like counts go to both tab rows, and string concatenation
		// turns the numbers into text.
		categoryTabHead.setText("" + news.forwardCount);
		sortTabHead.setText("" + news.replyCount);
		filterTabHead.setText("" + news.likeCount);
		
		categoryTab.setText("" + news.forwardCount);
		sortTab.setText("" + news.replyCount);
		filterTab.setText("" + news.likeCount);
		
		// The location line shows only when locationFlag is nonzero and locationName is non-empty;
		// tapping it runs MapOpenListener.
		if(news.locationFlag == 0){
			locationText.setVisibility(View.GONE);
		}
		else{
			if(!news.locationName.equals("")){
				locationText.setVisibility(View.VISIBLE);
				locationText.setText(news.locationName);
				locationText.setOnClickListener(new MapOpenListener(this));
			}
			else{
				locationText.setVisibility(View.GONE);
			}
		}
		
		Drawable drawable;
		if(news.isLiked.equals("1"))
			drawable= getResources().getDrawable(R.drawable.circle_liked);
		else
			drawable= getResources().getDrawable(R.drawable.circle_like);
		// setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
		// minimum size; without that the icon would not appear.
		drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		likeNumText.setCompoundDrawables(drawable, null, null, null);
		
		ImageLoader.with(this).load(news.headUrl).placeholder(R.drawable.tx1_120).error(R.drawable.tx1_120)
				.into(headImage);
		
		if(news.authFlag!=null&&!news.authFlag.equals("0"))
			authIcon.setVisibility(View.VISIBLE);
		else
			authIcon.setVisibility(View.GONE);
		
		// The follow control is hidden on the reader's own post, but its text, color and
		// background are still set below, with attentionFlag "1" giving the grey style.
		if(news.userId.equals(new EncryptedPreferences(getApplicationContext()).getString("USERID", ""))){
			attentionText.setVisibility(View.GONE);
		}
		if(news.attentionFlag.equals("1")){
			attentionText.setText("");
			attentionText.setTextColor(getResources().getColor(R.color.grey1));
			attentionText.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_atten_shape2));
		}
		else{
			attentionText.setText("");
			attentionText.setTextColor(getResources().getColor(R.color.circle_green));
			attentionText.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_atten_shape));
		}
		// forwardId "0" marks an original post and hides the forward block. Any other id shows it,
		// with the original author and text, or with a fixed notice and no author when forwardNews
		// is null.
		if(!news.forwardId.equals("0")){
			forwardContentLayout.setVisibility(View.VISIBLE);
			if(news.forwardNews != null){
				forwardUsername.setVisibility(View.VISIBLE);
				forwardUsername.setText(""+news.forwardNews.userName);
				forwardContent.setEmojiText(Html.fromHtml(news.forwardNews.content).toString());
			}
			else{
				forwardUsername.setVisibility(View.GONE);
				forwardContent.setText("原微博已被删除");
			}
		}
		else
			forwardContentLayout.setVisibility(View.GONE);
		// A new handler and new click listeners are created on every render and bound to the
		// current post's views.
		AttentionStateHandler attentionHandler = new AttentionStateHandler(this);
		attentionText.setOnClickListener(new AttentionClickListener(this, attentionHandler));
		detailInfoLayout.setOnClickListener(new MineOpenListener(this));
		
		String mediaSrc = news.mediaSrc;
		// An empty mediaSrc hides both media containers.
		if(mediaSrc.equals(""))
		{
			videoLayout.setVisibility(View.GONE);
			mediaLayout.setVisibility(View.GONE);
		}
		else{
			mediaLayout.setVisibility(View.VISIBLE);
			final int mode = news.mediaType;
			String[] srcStrings = ToastUtil.split(mediaSrc,"");
			// mediaType 0 shows images: exactly one part goes to singleImage and two or more go to
			// the grid, each with a click listener given all parts. mediaType 1 is video:
			// mediaLayout is hidden again, videoLayout shown, and the thumbnail comes from the
			// second part, so such a source needs at least two parts.
			switch (mode){
			case 0:
				videoThumb.setVisibility(View.GONE);
				if(srcStrings.length == 1){
					singleImage.setVisibility(View.VISIBLE);
					imageGrid.setVisibility(View.GONE);
					ImageLoader.with(this).load(srcStrings[0]).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(singleImage);
					singleImage.setOnClickListener(new ImageClickListener(this,srcStrings));
				}
				else{
					singleImage.setVisibility(View.GONE);
					imageGrid.setVisibility(View.VISIBLE);
					ImageGridAdapter nadapter = new ImageGridAdapter(this,srcStrings);
					imageGrid.setAdapter(nadapter);
					imageGrid.setOnItemClickListener(new ImageItemClickListener(this,srcStrings));
				}
				break;
			case 1:
				mediaLayout.setVisibility(View.GONE);
				videoLayout.setVisibility(View.VISIBLE); 
				ImageLoader.with(this).load(srcStrings[1]).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(videoThumb);
				videoLayout.setOnClickListener(new VideoOpenListener(this,srcStrings));
				break;
			}
		}
	}

	
	private ActionMenuPopup morePopup = null;
	
	/**
	 * Does nothing while news is null. The width is 160 dp converted to pixels. Every reader gets
	 * the first item, and the author (a non-empty stored id equal to news.userId) gets three more,
	 * the middle one chosen by commentStatus, so the menu has one or four items.
	 */
	private void setupMorePopup() {
		
		if(news != null){
			String uid = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
			String fuid = news.userId;
			
			topRightImage.setImageResource(R.drawable.yuandian);
			
			morePopup = new ActionMenuPopup(this, ToastUtil.dip2px(getApplicationContext(), 160.0F), LayoutParams.WRAP_CONTENT);

			morePopup.addItem(new ActionMenuItem(this, "", R.color.transparent));
			
			// the owner of the news gets extra menu items
			if(!uid.equals("") && fuid.equals(uid)){
			
				morePopup.addItem(new ActionMenuItem(this, "", R.color.transparent));
				
				if(news.commentStatus.equals("0")){
					morePopup.addItem(new ActionMenuItem(this, "", R.color.transparent));
				}
				else{
					morePopup.addItem(new ActionMenuItem(this, "", R.color.transparent));
				}
				
				morePopup.addItem(new ActionMenuItem(this, "", R.color.transparent));
			}
			
			morePopup.setOnMenuItemClickListener(new MoreMenuListener(this,uid));
			titleRightLayout.setOnClickListener(this);
		}
	}
	
	/**
	 * Requires shareInfo to be non-null; copies its title, content, image and link into the share
	 * fields and shows the share popup anchored at the root view.
	 */
	final void shareNews() {
		shareTitle = shareInfo.title;
		shareContent = shareInfo.content;
		shareImage = shareInfo.imageUrl;
		shareUrl = shareInfo.link;
		
		SharePopup sharePop=new SharePopup(this,shareTitle,shareContent,shareImage,shareUrl);
		sharePop.show(rootView);
	}
	
	/**
	 * Restyles the header tab row: all three tabs get the default underline and grey text, then
	 * the chosen one gets the selected underline and black text, so exactly one looks active.
	 */
	private void selectTab(TextView textView) {
		Drawable defalutDrawable = getResources().getDrawable(R.drawable.main_color2);
		defalutDrawable.setBounds(0, 0, defalutDrawable.getMinimumWidth(), defalutDrawable.getMinimumHeight());
		categoryTabHead.setCompoundDrawables(null, null, null, defalutDrawable);
		sortTabHead.setCompoundDrawables(null, null, null, defalutDrawable);
		filterTabHead.setCompoundDrawables(null, null, null, defalutDrawable);
		
		categoryTabHead.setTextColor(getResources().getColor(R.color.grey2));
		sortTabHead.setTextColor(getResources().getColor(R.color.grey2));
		filterTabHead.setTextColor(getResources().getColor(R.color.grey2));

		Drawable selectedDrawable = getResources().getDrawable(R.drawable.main_color1);
		selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
		textView.setCompoundDrawables(null, null, null, selectedDrawable);
	
		textView.setTextColor(getResources().getColor(R.color.black));
	}
	
	/**
	 * Same steps as selectTab, applied to the floating bar's tabs.
	 */
	private void selectSortTab(TextView textView) {
		Drawable defalutDrawable = getResources().getDrawable(R.drawable.main_color2);
		defalutDrawable.setBounds(0, 0, defalutDrawable.getMinimumWidth(), defalutDrawable.getMinimumHeight());
		categoryTab.setCompoundDrawables(null, null, null, defalutDrawable);
		sortTab.setCompoundDrawables(null, null, null, defalutDrawable);
		filterTab.setCompoundDrawables(null, null, null, defalutDrawable);
		
		categoryTab.setTextColor(getResources().getColor(R.color.grey2));
		sortTab.setTextColor(getResources().getColor(R.color.grey2));
		filterTab.setTextColor(getResources().getColor(R.color.grey2));
		
		Drawable selectedDrawable = getResources().getDrawable(R.drawable.main_color1);
		selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
		textView.setCompoundDrawables(null, null, null, selectedDrawable);
	
		textView.setTextColor(getResources().getColor(R.color.black));
	}
	
	/**
	 * Another page is requested only while total exceeds page*pageSize, both read from the first
	 * comment. E.g. total 45 and pageSize 20: at page 2, 45 > 40 so page 3 loads; at page 3, 45 >
	 * 60 fails and paging stops. Both fields must be numeric strings or parseInt throws.
	 */
	@Override
	public void onLoadMore() {
		if(newsItems!=null&&newsItems.size()!=0){
			int count=Integer.parseInt(newsItems.get(0).total);
			if(count>page*Integer.parseInt(newsItems.get(0).pageSize)){
				page+=1;
				loadDetail(1);
			}
		}
		
	}

	private ProgressDialog progressDialog;
	
	/**
	 * Each call creates a new non-cancelable dialog and replaces the reference, so each show needs
	 * its own matching hideProgress.
	 */
	void showProgress(String message) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	void hideProgress() {
		// Dismisses only when ToastUtil.isActivityAlive reports true and a dialog exists, then
		// clears the reference so further calls do nothing.
		if(ToastUtil.isActivityAlive(this)&&progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * Pull-to-refresh restarts at the first comment page and keeps the current filter.
	 */
	@Override
	public void onRefresh() {
		page=1;
		loadDetail(0);
	}
	
}
