/*
 * Shows one news article, picked by the "id" intent extra, together with its images or videos,
 * like and gift actions, a paged comment list, recommended articles, a menu and share buttons.
 * Network work runs on background threads (the content, comment, like, hit-count and share
 * loaders), while view updates go through handler or through showNewsDetail, which reads the
 * fields those loaders fill. Cached detail text is loaded first when present, then a fresh load
 * always follows. Fields such as params, likeAct, shareInfo and commentPage are shared state
 * between the click handlers and those runnables.
 */
package com.jl.sh1.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.shop.FabiaoActivity;
import com.jl.shop.HelpWebActivity;
import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import com.zxw.zxw_xinge.view.AutoListView;
import com.zxw.zxw_xinge.view.LoadingDialog;
import adapter.NewsListAdapter;
import adapter.ReplyAdapter;
import model.ApiResult;
import app.data.CommonUtils;
import app.data.SharePopup;
import model.Comment;
import model.CommentPage;
import model.NewsItem;
import model.ShareInfo;
import model.NewsDetail;
import model.NewsImage;
import app.net.CacheManager;
import app.net.HttpUtil;
import prefs.EncryptedPreferences;
import prefs.GuideStore;
import app.api.ListViewUtil;
import app.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({"InflateParams", "SetJavaScriptEnabled", "NewApi"})
public class NewsDetailActivity extends Activity implements View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener
{
	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	LinearLayout titleRightLayout;
	private ImageView topRightImage;
	private TextView titleText;
	private TextView authorText;
	private TextView timeText;
	TextView contentText;
	TextView seeCommentText;
	private LinearLayout bottomLayout;
	private LinearLayout imagesLayout;
	// Null until a detail load completes; click handlers check it before using title, author or
	// commentCount.
	NewsDetail newsDetail = null;
	
	// Entries already rendered into imagesLayout; its size decides whether a later detail load
	// rebuilds the image views.
	private List<NewsImage> images = new ArrayList<NewsImage>();
	List<NewsItem> recommendList = null;					//推荐列表
	String newsId;									//新闻id
	String shareTitle;								//分享新闻标题
	String shareContent;							//分享新闻内容
	String shareUrl;								//分享链接地址
	String shareImage;								//分享图片地址
	ShareInfo shareInfo = null;							//分享的实体
	View rootView = null;								//页面根视图，分享弹出框依附于它
	// True while the comment list is hidden; the back button and the "see comments" text both read
	// it to decide between closing and hiding.
	boolean commentListHidden = true;
	AutoListView commentListView;
	int commentPage = 1;									//评论分页
	ReplyAdapter replyAdapter;								//回复适配器
	ArrayList<Comment> comments = new ArrayList<Comment>();	//评论实体集合
	CommentPage commentPageInfo = null;
	// Every WebView created for a video entry, kept so the lifecycle methods can pause, resume and
	// destroy all of them.
	List<WebView> videoWebViews = new ArrayList<WebView>();	//视频集合
	private EditText commentEdit;							//发表评论输入框
	private WebView videoWebView;
	LinearLayout progressLayout;
	private ActionMenuPopup menuPopup = null;				//分享、字号设置弹出框
	
	int contentTextSize = 16;									//正文字体默认大小
	int selectedTextSize;
	
	private LinearLayout giveLayout;
	private LinearLayout recommendLayout;
	TextView giveNumText;
	private TextView giveText;
	TextView zanText;
	private TextView recommendMoreText;
	private ListView recommendListView;
	// Cached JSON for this article, filled in onCreate before loadNews(0) is started.
	String cacheData ="";
	// Request parameters shared with likeTask; cleared and refilled before every start of that
	// thread.
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	ApiResult result = null;
	// "0" when onResume starts likeTask and "1" when the like button does.
	String likeAct = "";
	//点赞的状态
	boolean liked = false;
	
	//处理请求信息
	@SuppressLint("HandlerLeak")
	Handler handler = new NewsDetailHandler(this);
	Runnable likeTask = new NewsLikeRequest(this);
	Runnable hitCountTask = new NewsHitCountReporter(this);
	private LoadingDialog loadingDialog = null;
	UMShareListener shareListener = new NewsShareResultListener(this);
	private int guideImageRes = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Inflated by hand and kept because the share popup is shown against this root view.
		rootView = getLayoutInflater().inflate(R.layout.activity_newsdetail, null);
		setContentView(rootView);
		// Runs before the views are bound; it only overlays an image on the window's content
		// frame.
		showGuide(R.drawable.newsdetail_here);
		initViews();
		// Must run before the cache lookup below, because it sets newsId, which forms part of the
		// cache key.
		initData();
		initListeners();
		
		// 查询并加载缓存信息
		CacheManager cache = CacheManager.getInstance(getApplicationContext());
		// Key is "getNewsDetail" plus the article id, so article "12" reads "getNewsDetail12".
		if (cache != null && cache.get("getNewsDetail" + newsId) != null)
	    {
			cacheData = cache.get("getNewsDetail" + newsId);
			loadNews(0);
	   }
		// Runs whether or not cached data was shown, so a cached view is followed by a fresh load.
		loadNews(1);
		// The hit-count request is independent of the detail load and runs on its own thread.
		new Thread(hitCountTask).start();
	}
		
	private void initViews()
	{
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleRightLayout = (LinearLayout) findViewById(R.id.common_title_right);
		topRightImage = (ImageView) findViewById(R.id.top_right);
		
		titleText = (TextView) findViewById(R.id.newsdetail_newstitle);//新闻标题
		authorText = (TextView) findViewById(R.id.newsdetail_newsauth);//新闻作者
		timeText = (TextView) findViewById(R.id.newsdetail_newstime);//新闻时间
		contentText = (TextView) findViewById(R.id.newsdetail_newscontent);//新闻内容
		bottomLayout = (LinearLayout) findViewById(R.id.detail_botttom);//底部布局
		imagesLayout = (LinearLayout) findViewById(R.id.newsdetail_images);//图片视频容器布局
		seeCommentText = (TextView) findViewById(R.id.detail_text_see);//查看评论
		commentListView = (AutoListView) findViewById(R.id.detail_list);//评论列表
		commentEdit = (EditText) findViewById(R.id.detail_edit_pl);//发表评论	
		giveLayout = (LinearLayout) findViewById(R.id.newsdetail_give_layout);//赠送信息布局
		giveText = (TextView) findViewById(R.id.newsdetail_give);//赠送标签
		giveNumText = (TextView) findViewById(R.id.newsdetail_givenum);//赠送数量
		zanText = (TextView) findViewById(R.id.newsdetail_zan);//点赞
		recommendLayout = (LinearLayout) findViewById(R.id.recommond_layout);//推荐布局
		recommendListView = (ListView) findViewById(R.id.recommond_lv);//推荐ListView
		recommendMoreText = (TextView) findViewById(R.id.recommond_more);//更多 
		progressLayout = (LinearLayout) findViewById(R.id.pro);//进度条
	}
	
	@SuppressWarnings("static-access")
	private void initData()
	{	
		topImage.setBackgroundResource(R.drawable.back2);//新闻详情界面的返回按钮
		topRightImage.setBackgroundResource(R.drawable.yuandian);//新闻详情界面的更多按钮
		// Throws if the intent carries no extras; callers must always pass the "id" extra.
		newsId = getIntent().getExtras().getString("id");
		// A stored size of 0 means none was chosen, so the layout's default size stays.
		if(new EncryptedPreferences(getApplicationContext()).getInt("textsize", 0)!=0){
			int textSize = new EncryptedPreferences(getApplicationContext()).getInt("textsize", 0);
			contentText.setTextSize(textSize);
		}
		replyAdapter = new ReplyAdapter(getApplicationContext(), comments);
		commentListView.setAdapter(replyAdapter);
		// The menu popup is 160 dp wide, converted to pixels for the current screen density.
		menuPopup = new ActionMenuPopup(this, ToastUtil.dip2px(getApplicationContext(), 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.addItem(new ActionMenuItem(this,"分享", R.drawable.share1));
		menuPopup.addItem(new ActionMenuItem(this,"正文字号",  R.drawable.textsize));
		
		if (!HttpUtil.isNetworkAvailable(getApplicationContext()))
		{
			// With no network the handler gets message 403 at once, while the loads started in
			// onCreate still run.
			handler.sendEmptyMessage(403);
		}
	}
	
	private void initListeners()
	{
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
		seeCommentText.setOnClickListener(this);//查看评论
		commentListView.setOnRefreshListener(this);
		commentListView.setOnLoadListener(this);
		commentEdit.setOnClickListener(this);//评论框
		giveText.setOnClickListener(this);//赠送
		zanText.setOnClickListener(this);
		recommendMoreText.setOnClickListener(this);
		findViewById(R.id.share_circle).setOnClickListener(this);
		findViewById(R.id.share_wx).setOnClickListener(this);
		
		menuPopup.setItemClickListener(new NewsMenuListener(this));
	}
	
	// Starts a background load; mode 0 is used right after the cache read and mode 1 for the fresh
	// load.
	void loadNews(int mode)
	{
		new Thread(new NewsContentLoader(this, mode)).start();
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// Copies newsDetail into the views, so it must run on the main thread after newsDetail is set,
	// and it is safe to call again after a later load.
	final void showNewsDetail()
	{
		titleText.setText(newsDetail.title);
		authorText.setText(newsDetail.author);
		timeText.setText(newsDetail.time);
		contentText.setText(Html.fromHtml(newsDetail.content));
		
		//正文中的链接加上点击操作，跳转到内置网页
		contentText.setMovementMethod(LinkMovementMethod.getInstance());
		if (newsDetail.giveState == 0)
		{
			giveLayout.setVisibility(View.GONE);
		}
		else
		{
			giveLayout.setVisibility(View.VISIBLE);
			giveNumText.setText(newsDetail.giveNum);
		}
		// Html.fromHtml yields a Spannable with URLSpans; these are swapped for LinkSpans so links
		// open in the app's own web page.
		CharSequence linkHtml = contentText.getText();
		if(linkHtml instanceof Spannable)
		{
			int end=linkHtml.length();
			Spannable spannable= (Spannable) contentText.getText();
			URLSpan[] urlItems=  spannable.getSpans(0,end, URLSpan.class);
			SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(linkHtml);
			// clearSpans drops every span, bold or color included, so the rebuilt text keeps only
			// the re-added link spans.
			spannableBuilder.clearSpans();
		
			for (URLSpan urlItem: urlItems)
			{
				LinkSpan clickableSpan=new LinkSpan(urlItem.getURL());
				// Each LinkSpan gets the exact start and end of the URLSpan it replaces, read from
				// the original spannable.
				spannableBuilder.setSpan(clickableSpan, spannable.getSpanStart(urlItem),spannable.getSpanEnd(urlItem),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			contentText.setText(spannableBuilder);
		}
		
		//评论数
		Integer commentCount = newsDetail.commentCount;
		if (commentCount != null && !commentCount.equals(""))
		{
			seeCommentText.setText("评论" + commentCount);
		}
		else
		{
			seeCommentText.setText("评论" + 0);
		}
		// Flag 2 hides the bottom bar holding the comment box and like and gift controls.
		if (newsDetail.flag == 2)
		{
			bottomLayout.setVisibility(View.GONE);			
		}
		else
		{
			bottomLayout.setVisibility(View.VISIBLE);
		}
		//图片和视频
		if (images.size() == 0 && newsDetail.images != null && newsDetail.images.size() > 0 || newsDetail.images != null && newsDetail.images.size() > images.size())
		{
			images.clear();	
			imagesLayout.removeAllViews();// 清除图片 Container中的View
			images = newsDetail.images;
			
			//以只包含图片的数组为数据源
			String[] urls = new String[images.size()];
			for (int index = 0; index < images.size(); index++)
			{
				urls[index] = images.get(index).imageUrl;
			}
			for (int index = 0; index < images.size(); index++)
			{
				View v = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.newsdetail_image_layout, null);
				ImageView iv = (ImageView) v.findViewById(R.id.newsdetail_image_iv);
				videoWebView = (WebView) v.findViewById(R.id.newsdetail_video);
				TextView tv = (TextView)v.findViewById(R.id.newsdetail_image_tv);
				
				// 视频和图片
				if(images.get(index).imageUrl.trim().equals("")){
					videoWebView.setVisibility(View.VISIBLE);
					iv.setVisibility(View.GONE);
					videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 设置滚动条风格
					videoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存模式
					videoWebView.getSettings().setJavaScriptEnabled(true);// webView允许执行Javascript脚本
					videoWebView.getSettings().setBuiltInZoomControls(true);  //用于设置电子缩放控制
			 		videoWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //设置布局规则
			 		videoWebView.getSettings().setLoadWithOverviewMode(true); //让内容缩放到屏幕大小
			 		videoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
					if (android.os.Build.VERSION.SDK_INT >= 21)
					{//允许混合加载http和https内容
						videoWebView.getSettings().setMixedContentMode(0);
					}
					videoWebView.setBackgroundColor(0);// 去除背景色彩
					videoWebView.setWebChromeClient(new NewsWebChromeClient(this));
			 		videoWebView.setWebViewClient(new ClearHistoryWebViewClient());
					videoWebView.loadUrl("http://m.newsapp.example/androidapk/app_mov.asp?id="+images.get(index).id);
					// videoWebView is overwritten on each pass, so this list is the only place
					// that holds every video view.
					videoWebViews.add(videoWebView);
				}else{
					videoWebView.setVisibility(View.GONE);
					iv.setVisibility(View.VISIBLE);
					// Glide.with on a finishing Activity is skipped, so no image request starts
					// while the page is closing.
					if (!isFinishing())
					{
						com.bumptech.glide.Glide.with(this).load(images.get(index).imageUrl.trim()).placeholder(R.color.grey_bg)
								.error(R.color.grey_bg).into(iv);
					}
					iv.setOnClickListener(new ImageGalleryClickListener(this, urls, index));
				}
				
				if (images.get(index).description.equals(""))
				{
					tv.setVisibility(View.GONE);
				}
				else
				{
					tv.setVisibility(View.VISIBLE);
					tv.setText(images.get(index).description);
				}
				v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				imagesLayout.addView(v);
			}
		}
		if (newsDetail.recommends == null)
		{
			recommendLayout.setVisibility(View.GONE);
		}
		else
		{
			recommendLayout.setVisibility(View.VISIBLE);
			// The recommend adapter is built only on the first detail load; later loads keep the
			// first list.
			if (recommendList == null)
			{
				recommendList = newsDetail.recommends;
				NewsListAdapter recommendAdapter = new NewsListAdapter(getApplicationContext(), recommendList);
				recommendListView.setAdapter(recommendAdapter);
				ListViewUtil.setListViewHeight(recommendListView);
				recommendListView.setOnItemClickListener(new NewsListItemClickListener(this));
			}
		}
	}
	
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Each WebView is removed from its parent before destroy so no layout still holds a
		// destroyed view.
		if(videoWebViews != null && videoWebViews.size() > 0){
			for(int j=0;j<videoWebViews.size();j++){
				WebView webView = videoWebViews.get(j);
				if(webView != null){
					webView.setVisibility(View.GONE);
					ViewParent webParent = webView.getParent();
					if (webParent instanceof ViewGroup) {
						((ViewGroup) webParent).removeView(webView);
					}
					webView.destroy();
				}
			}
			videoWebViews.clear();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		// Pausing the WebViews stops video playback and scripts while the page is not visible.
		if(videoWebViews != null && videoWebViews.size() > 0){
			for(int j=0;j<videoWebViews.size();j++){
				WebView webView = videoWebViews.get(j);
				if(webView != null){
					webView.onPause();
				}
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		if(videoWebViews != null && videoWebViews.size() > 0){
			for(int j=0;j<videoWebViews.size();j++){
				WebView webView = videoWebViews.get(j);
				if(webView != null){
					webView.onResume();
				}
			}
		}
		// Only for a logged-in user, likeTask is started with act "0" each time the page resumes.
		if (CommonUtils.isLoggedIn(getApplicationContext())) {
			//查询新闻点赞的情况
			likeAct = "0";
			if (params.size() > 0) {
				params.clear();
			}
			params.add(new BasicNameValuePair("us_id", new EncryptedPreferences(getApplicationContext()).getString("USERID", "")));
			params.add(new BasicNameValuePair("news_id", newsId));
			params.add(new BasicNameValuePair("act",likeAct));
			new Thread(likeTask).start();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.common_title_left:
			// When comments are shown, back hides them and restores the comment-count label
			// instead of closing.
			if (commentListHidden)
			{
				finish();
			}
			else
			{
				if(newsDetail != null){
				seeCommentText.setText("评论" + newsDetail.commentCount);
				seeCommentText.setBackgroundResource(R.drawable.detail_shape);//设置背景
				commentListView.setVisibility(View.GONE);
				commentListHidden = true;
				}
			}
			
			break;

		case R.id.common_title_right:
			if (!isFinishing() && menuPopup != null)
			{
				menuPopup.showAsDropDown(v);
			}
			break;
			
		case R.id.detail_edit_pl://跳转到发表评论界面
			Intent startIntent = new Intent(getApplicationContext(), FabiaoActivity.class);
			startIntent.putExtra("newsId", newsId);
			startIntent.putExtra("cid", 0);
			startIntent.putExtra("isFrom", 0);
			startActivity(startIntent);
			break;
			
		case R.id.detail_text_see://查看评论
			// Opening the list resets to page 1 and shows the loading dialog, with load type 4.
			if (commentListHidden)
			{
				showLoading("加载中");
				commentPage = 1;//加载第一页
				loadComments(4);
			}
			else
			{	
				if(newsDetail != null){
				seeCommentText.setText("评论" + newsDetail.commentCount);
				seeCommentText.setBackgroundResource(R.drawable.detail_shape);//背景形状
				commentListView.setVisibility(View.GONE);
				commentListHidden = true;
				}
			}
			break;
		case R.id.newsdetail_zan:
			if (!CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
			}else{
				// Once liked is true or no detail is loaded, a tap does nothing; the request also
				// sends title, so newsDetail must be set.
				if (!liked && newsDetail != null) {
					likeAct = "1";
					showLoading("提交中...");
					if (params.size() > 0) {
						params.clear();
					}
					params.add(new BasicNameValuePair("us_id", new EncryptedPreferences(getApplicationContext()).getString("USERID", "")));
					params.add(new BasicNameValuePair("uname", new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "")));
					params.add(new BasicNameValuePair("title", newsDetail.title));
					params.add(new BasicNameValuePair("news_id", newsId));
					params.add(new BasicNameValuePair("act",likeAct));
					new Thread(likeTask).start();
				}
			}
			break;
		case R.id.newsdetail_give:
			if (!CommonUtils.isLoggedIn(getApplicationContext())) {
				CommonUtils.openLogin(getApplicationContext());
			}else{
				if (newsDetail != null) {
					Intent giveIntent = new Intent(getApplicationContext(), GiveActivity.class);
					giveIntent.putExtra("id", newsId);
					giveIntent.putExtra("flag", 0);
					giveIntent.putExtra("giveusname", newsDetail.author);
					giveIntent.putExtra("title", newsDetail.title);
					startActivity(giveIntent);
				}
			}
			break;	
		case R.id.share_wx://微信分享
			// With no share info yet it is fetched on a thread; otherwise message 7 (WeChat
			// button) or message 6 (circle button) goes straight to the handler.
			if (shareInfo == null) {
				new Thread(new NewsDetailWeixinLoader(this)).start();
			}
			else
			{
				handler.sendEmptyMessage(7);
			}
			break;
			
		case R.id.share_circle://圈子分享
			if (shareInfo == null)
			{
				new Thread(new NewsDetailLoader(this)).start();
			}
			else
			{
				handler.sendEmptyMessage(6);
			}
			break;
		case R.id.recommond_more:
			startActivity(new Intent(getApplicationContext(), RecommondActivity.class).putExtra("vAbout", newsDetail.about));
			break;
		}
	}
	
	/**
	 * 加载评论，loadType为4时从第一页加载
	 * @param loadType
	 */
	private void loadComments(int loadType)
	{
		// Type 4 restarts from page 1; other types step forward one 20-item page only while more
		// remain. Example: total "45" on page 2 gives 45 > 40, so page 3 loads; total "40" on page
		// 2 keeps page 2.
		if (loadType == 4)
		{
			commentPage = 1;
		} 
		else if (commentPageInfo != null)
		{
			// total is a string from the page info; a non-numeric value makes parseInt throw
			// NumberFormatException.
			int count = Integer.parseInt(commentPageInfo.total);
			if (count > commentPage * 20)
			{
				commentPage++;
			}
		}
		new Thread(new NewsCommentsLoader(this, loadType)).start();
	}
	
	@Override
	public void onLoad()
	{
		loadComments(2);
	}
	
	@Override
	public void onRefresh()
	{
		loadComments(4);
	}
	
	// The hint is set only when a new dialog is built; dismissLoading nulls the dialog so the next
	// call builds a fresh one.
	void showLoading(String hint)
	{
		if (!isFinishing())
		{
			if (loadingDialog == null)
			{
				loadingDialog = LoadingDialog.create(this);
				loadingDialog.setMessage(hint);
			}
			loadingDialog.show();
		}
	}

	void dismissLoading()
	{
		if (!isFinishing() && loadingDialog != null)
		{
			loadingDialog.dismiss();//隐藏
			loadingDialog = null;
		}
	}
	
	//分享弹出框
	final void showSharePopup()
	{
		// Assumes shareInfo is already set; the share fields are copied from it before the popup
		// is built.
		if (!isFinishing())
		{	
			shareTitle = shareInfo.title;
			shareContent = shareInfo.content;	
			shareImage = shareInfo.imageUrl;
			shareUrl = shareInfo.link;
			SharePopup shareMenu = new SharePopup(this, shareTitle,shareContent,shareImage,shareUrl);
			shareMenu.show(rootView);
		}
	}
	
	protected void showGuide(int imageRes)
	{
		guideImageRes = imageRes;
		addGuideView();
	}

	protected void showNextGuide(int imageRes)
	{
		guideImageRes = imageRes;
		addNextGuideView();
	}

	// Two-step guide: if the first guide (key class name plus 0) was already shown, it moves
	// straight to the second image; otherwise a full-screen image goes over the FrameLayout parent
	// of my_content_view.
	private void addGuideView()
	{
		final View windowView = getWindow().getDecorView().findViewById(R.id.my_content_view);
		if (windowView != null)
		{
			if (GuideStore.isGuideShown(this, getClass().getName() + 0))
			{
				showNextGuide(R.drawable.newsdetail_here2);
			}
			else
			{
				final ViewParent parent = windowView.getParent();
				if (parent instanceof FrameLayout)
				{
					final FrameLayout container = (FrameLayout) parent;
					if (guideImageRes != 0)
					{
						final ImageView GuideImage = new ImageView(this);
						GuideImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						GuideImage.setPadding(0, 0, 0, 0);
						GuideImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
						GuideImage.setImageResource(guideImageRes);
						GuideImage.setBackgroundColor(getResources().getColor(R.color.tran_90));
						GuideImage.setOnClickListener(new NewsImageCloseClickListener(this, container, GuideImage));
						container.addView(GuideImage);
					}
				}
			}
		}

	}

	private void addNextGuideView()
	{
		final View windowView = getWindow().getDecorView().findViewById(R.id.my_content_view);
		if (windowView != null)
		{
			// Checks the same key as addGuideView; nothing is added once that key reads as shown.
			if (GuideStore.isGuideShown(this, getClass().getName() + 0))
			{
			}
			else
			{
				final ViewParent parent = windowView.getParent();
				if (parent instanceof FrameLayout)
				{
					final FrameLayout container = (FrameLayout) parent;
					if (guideImageRes != 0)
					{
						final ImageView GuideImage = new ImageView(this);
						GuideImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						GuideImage.setPadding(0, 0, 0, 0);
						GuideImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
						GuideImage.setImageResource(guideImageRes);
						GuideImage.setBackgroundColor(getResources().getColor(R.color.tran_90));
						// Tapping the overlay hands the container and image to the close listener.
						GuideImage.setOnClickListener(new NewsBannerCloseClickListener(this, container, GuideImage));
						container.addView(GuideImage);
					}
				}
			}
		}

	}
	
	//正文链接点击后在内置网页中打开
	private class LinkSpan extends ClickableSpan
	{
		private String url;
	
		/**
		 * Holds the link target taken from the replaced URLSpan.
		 */
		LinkSpan(String url)
		{
			this.url=url;
		}
			
		@Override
		public void onClick(View widget)
		{
			// Opens HelpWebActivity with an empty title and the link passed in the "str" extra.
			Intent intent=new Intent(getApplicationContext(), HelpWebActivity.class);
			intent.putExtra("title","");
			intent.putExtra("str",url);
			startActivity(intent);					
		}
	}
	
	//页面加载完成后清除WebView历史记录
	@SuppressWarnings("unused")
	public class ClearHistoryWebViewClient extends WebViewClient
	{
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			// Clearing history after each page finishes leaves the video WebView with no back
			// stack to step through.
			view.clearHistory();
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			return super.shouldOverrideUrlLoading(view, url);
		}
			
		@Override
		public void onFormResubmission(WebView view, Message dontResend,
				Message resend)
		{
			super.onFormResubmission(view, dontResend, resend);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

}
