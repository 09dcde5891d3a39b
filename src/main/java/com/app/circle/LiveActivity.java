/*
 * Shows one live post with two switchable lists: its live updates and its replies. Both lists
 * share one inflated post header and one tab header. A second tab pair inside filterLayout mirrors
 * the header tabs, and clicks on either pair arrive through the same ids. Lists load on background
 * threads through LiveLoadTask and LiveCommentLoadTask, each built with this activity, and the
 * package-private list, page and handler fields are open to those same-package classes.
 * bindFirstItem fills the post header from the first loaded item. onResume reads the stored user
 * id before any click can use it, and loads each list whose counter is still on page one.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ToastUtil;
import app.circle.ui.CommentListAdapter;
import app.circle.ui.ImageGridAdapter;
import app.circle.ui.NewsListAdapter;
import app.data.CommonUtils;
import image.ImageLoader;
import model.CircleComment;
import model.CircleNews;
import app.net.CacheManager;
import model.ApiResult;
import app.session.LiveSession;
import com.jl.shop.R;
import com.jl.shop.SeclectPicActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import com.zxw.zxw_xinge.view.AutoListView2;
import com.zxw.zxw_xinge.view.EmojiTextView1;
import com.zxw.zxw_xinge.view.MyGridView;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class LiveActivity extends Activity implements OnClickListener, AutoListView2.OnRefreshListener, AutoListView2.OnLoadListener {

	/**
	 * Request code for the picture picker started from onClick; onActivityResult acts only on this
	 * code.
	 */
	public static final int PICK_IMAGE_REQUEST_CODE = 3;
	private LinearLayout titleLeftLayout;
	private LinearLayout titleRightLayout;
	private ImageView titleImage;
	private ImageView titleRightImage;
	private TextView titleText;
	AutoListView2 liveListView;
	AutoListView2 replyListView;
	CommentListAdapter replyAdapter;
	LinearLayout filterLayout;
	private TextView liveTabHeader;
	private TextView replyTabHeader;
	private TextView liveTabText;
	private TextView replyTabText;
	private Button moreButton;
	
	private ImageView headImage;
	private TextView floorText;
	private TextView timeText;
	private EmojiTextView1 contentText;
	private MyGridView imageGrid;
	private ImageView authIcon;
		
	String newsId;
	private String currentUserId;
	LiveSession uploadResult;
	NewsListAdapter liveAdapter = null;
	/**
	 * Backing lists handed to the adapters in initListHeaders, so the adapters show whatever is
	 * placed in them.
	 */
	ArrayList<CircleNews> liveItems = new ArrayList<CircleNews>();
	List<NameValuePair> liveParams = new ArrayList<NameValuePair>();
	ArrayList<CircleComment> replyItems = new ArrayList<CircleComment>();
	List<NameValuePair> replyParams = new ArrayList<NameValuePair>();
	private LinearLayout headLayout;
	/**
	 * User id from the usid extra, compared with the stored USERID to decide what the more button
	 * does and how it looks.
	 */
	private String targetUserId = "";
	/**
	 * One-based page counters. A list counts as unloaded while its counter is 1 or the list is
	 * empty, and that is when onResume and the tab clicks load it.
	 */
	int livePage = 1;
	int replyPage = 1;
	/**
	 * True while the live tab is selected; onRefresh and onLoad use it to pick which list to page.
	 */
	private boolean showingLive = true;
	private ActionMenuPopup popupMenu = null;
	/**
	 * First item of the last bound live list, set by bindFirstItem. It stays null until then, and
	 * the more button checks for that.
	 */
	CircleNews currentLive = null;
	Handler liveHandler = new LiveListHandler(this);
	List<NameValuePair> detailParams = new ArrayList<NameValuePair>();
	String editAction;
	ApiResult editResult = null;
	/**
	 * The edit runnable and the handlers are built at field initialization, and each holds this
	 * activity.
	 */
	Runnable editTask = new LiveEditTask(this);
	Handler editHandler = new LiveMessageHandler(this);
	/**
	 * Path returned by the picker; the upload thread starts only when it is non-empty.
	 */
	String imagePath = "";
	Handler commentHandler = new LiveListHandler2(this);
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_livelist);
		this.initTitleViews();
		this.initListHeaders();
		this.bindClickListeners();
	}
	
	private void initTitleViews() {
		this.titleLeftLayout = (LinearLayout) this.findViewById(R.id.common_title_left);
		this.titleImage = (ImageView) this.findViewById(R.id.top_img);
		this.titleText = (TextView) this.findViewById(R.id.common_title_middle);
		this.titleRightLayout = (LinearLayout) this.findViewById(R.id.common_title_right);
		this.titleRightImage = (ImageView) this.findViewById(R.id.top_right);
		
		liveListView = (AutoListView2) this.findViewById(R.id.livelist_listview);
		replyListView = (AutoListView2) this.findViewById(R.id.livereply_listview);
		filterLayout = (LinearLayout) this.findViewById(R.id.invis);
		liveTabText = (TextView) filterLayout.findViewById(R.id.tv_live);
		replyTabText = (TextView) filterLayout.findViewById(R.id.tv_reply);
		moreButton = (Button) this.findViewById(R.id.live_more);
	}
	
	private void initListHeaders() {
		targetUserId = this.getIntent().getExtras().getString("usid");
		newsId = this.getIntent().getExtras().getString("newsid");
		titleText.setText("");
		titleImage.setBackgroundResource(R.drawable.back2);
		// One header instance is added to both lists, so the fields below refer to a single set of
		// views whichever list shows it.
		View topHeader = View.inflate(this, R.layout.live_list_item_head, null);
		headLayout = (LinearLayout) topHeader.findViewById(R.id.live_head_layout);
		headImage = (ImageView) topHeader.findViewById(R.id.circle_news_head);
		authIcon = (ImageView) topHeader.findViewById(R.id.circle_auth_icon);
		floorText = (TextView) topHeader.findViewById(R.id.live_item_lou);
		timeText = (TextView) topHeader.findViewById(R.id.live_item_time);
		contentText = (EmojiTextView1) topHeader.findViewById(R.id.live_item_content);
		imageGrid = (MyGridView) topHeader.findViewById(R.id.circle_news_grid);
		liveListView.addHeaderView(topHeader);
		replyListView.addHeaderView(topHeader);
		
		// This tab header is also shared by both lists. Its tabs carry the same ids as the
		// filterLayout pair, so onClick handles both.
		View header = View.inflate(this, R.layout.liveview_filter_layout2, null);
		liveTabHeader = (TextView) header.findViewById(R.id.tv_live);
		replyTabHeader = (TextView) header.findViewById(R.id.tv_reply);
		liveListView.addHeaderView(header);
		replyListView.addHeaderView(header);
		liveAdapter = new NewsListAdapter(this, liveItems);
		liveListView.setAdapter(liveAdapter);
		replyAdapter = new CommentListAdapter(getApplicationContext(), replyItems);
		replyListView.setAdapter(replyAdapter);
		// show the cached first page right away if there is one
		if (CacheManager.getInstance(this).get("getCircle_news_v17"+new EncryptedPreferences(this).getString("USERID", "")+livePage+newsId) != null) {
			// The cache key joins a prefix, the stored USERID, the page and newsId; user 42, page
			// 1 and news 7 give getCircle_news_v174217. onResume still starts its own loadData(0,
			// 1) afterwards, since livePage is still 1.
			loadData(0, 0);
		}
	}
	
	private void bindClickListeners() {
		this.titleLeftLayout.setOnClickListener(this);
		this.liveTabHeader.setOnClickListener(this);
		this.replyTabHeader.setOnClickListener(this);
		this.liveTabText.setOnClickListener(this);
		this.replyTabText.setOnClickListener(this);
		this.moreButton.setOnClickListener(this);
		this.liveListView.setOnRefreshListener(this);
		this.replyListView.setOnRefreshListener(this);
		this.liveListView.setOnLoadListener(this);
		this.replyListView.setOnLoadListener(this);
		this.liveListView.setOnScrollListener(new LiveListScrollListener(this));
		this.replyListView.setOnScrollListener(new LiveSecondaryScrollListener(this));
		this.replyListView.setOnItemClickListener(new LiveItemClickListener(this));
	}
	
	/**
	 * Runs LiveLoadTask on a new thread and passes both arguments through. Callers use (0, 0)
	 * after a cache hit, (0, 1) for a first-page load and (1, 1) for the next page.
	 */
	private void loadData(int what, int cached) {
		new Thread(new LiveLoadTask(this, what, cached)).start();
	}
	
	/**
	 * A null list leaves the header untouched. Otherwise the first item becomes currentLive and
	 * drives the header, the pictures and the author menu.
	 */
	void bindFirstItem(List<CircleNews> items) {
		if (items != null) {
			currentLive =items.get(0);
			headLayout.setOnClickListener(new LiveMineClickListener(this));
			// The auth icon shows for any non-null authFlag other than "0".
			if (currentLive.authFlag != null && !currentLive.authFlag.equals("0")) {
				authIcon.setVisibility(View.VISIBLE);
			} else {
				authIcon.setVisibility(View.GONE);
			}
			ImageLoader.with(this).load(currentLive.headUrl).placeholder(R.drawable.tx1_120).error(R.drawable.tx1_120).into(headImage);
			floorText.setText(currentLive.replyCount);
			timeText.setText(currentLive.time);
			contentText.setEmojiText(Html.fromHtml(currentLive.content).toString());
			String pictures = currentLive.mediaSrc;
			String pictures_s = currentLive.mediaSrc2;
			// An empty mediaSrc hides the grid. Otherwise the grid displays the split mediaSrc2
			// pieces, while taps receive the split mediaSrc pieces through LiveImageClickListener.
			if (pictures.equals("")) {
				imageGrid.setVisibility(View.GONE);
			} else {
				imageGrid.setVisibility(View.VISIBLE);
				final String[] pics = ToastUtil.split(pictures, "");
				String[] pics_s = ToastUtil.split(pictures_s, "");
				ImageGridAdapter adapter = new ImageGridAdapter(getApplicationContext() ,pics_s);
				imageGrid.setAdapter(adapter);
				imageGrid.setOnItemClickListener(new LiveImageClickListener(this, pics));
			}
			String uid = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
			String news_userid = currentLive.userId;
			// the author gets the menu in the title bar
			if (!uid.equals("") && news_userid.equals(uid)) {
				// Reached only when a user is stored and that user wrote this item.
				titleRightImage.setImageResource(R.drawable.yuandian);
				
				// The popup is 160dp wide, converted to pixels, and its height wraps its items.
				popupMenu = new ActionMenuPopup(this, ToastUtil.dip2px(getApplicationContext(), 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
				popupMenu.addItem(new ActionMenuItem(this, "", R.color.transparent));
				// The second menu item is chosen by the post's commentStatus.
				if (currentLive.commentStatus.equals("0")) {
					popupMenu.addItem((new ActionMenuItem(this, "", R.color.transparent)));
				} else {
					popupMenu.addItem((new ActionMenuItem(this, "", R.color.transparent)));
				}
				popupMenu.setItemOnClickListener(new LiveMenuListener(this));
				// The title-right click listener is set only here, so the menu can open only for
				// the author.
				titleRightLayout.setOnClickListener(this);
			}			
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Refreshed on every resume, before any click can read currentUserId.
		currentUserId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		// A signed-out viewer, or any viewer other than targetUserId, gets the greyed more button.
		if (currentUserId.equals("") || !currentUserId.equals(targetUserId)) {
			moreButton.setBackgroundColor(getResources().getColor(R.color.grey_bg));
			moreButton.setText("");
			moreButton.setTextColor(getResources().getColor(R.color.grey2));
		} else {
			moreButton.setText("");
		}
		// Loads page one when the counter is 1 or the list is empty. While livePage stays at 1,
		// this reloads on every resume.
		if (livePage == 1 || liveItems == null || liveItems.size() == 0) {
			loadData(0, 1);
		}
		if (replyPage == 1 || replyItems == null || replyItems.size() == 0) {
			loadReplies(0);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		case R.id.common_title_right:
			if (liveItems != null && popupMenu != null) {
				popupMenu.showAsDropDown(v);
			}
			break;
		case R.id.live_more:
			// The owner opens PublishActivity with flag 6 and this newsId. Anyone else may reply
			// only once currentLive is bound, and gets the toast instead when its commentStatus is
			// "1".
			if (!currentUserId.equals("") && currentUserId.equals(targetUserId)) {
				Intent i = new Intent(getApplicationContext(), PublishActivity.class);
				i.putExtra("flag", 6);
				i.putExtra("newsid", newsId);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			} else if (currentLive != null) {
				if (currentLive.commentStatus.equals("1")) {
					ToastUtil.showToast(getApplicationContext(), "\u8be5\u5e16\u4f5c\u8005\u5df2\u5173\u95ed\u8bc4\u8bba\uff01");
				} else {
					CommonUtils.openPublish(this.getApplicationContext(), currentLive.newsId, 1);
				}
			}
			break;
		case R.id.pic_upload_img:
			// Only the author of the bound post may pick a picture; the result returns through
			// onActivityResult with PICK_IMAGE_REQUEST_CODE.
			if (liveItems != null && currentLive.userId.equals(currentUserId)) {
				startActivityForResult(new Intent(this, SeclectPicActivity.class), PICK_IMAGE_REQUEST_CODE);
			}
			break;
		case R.id.tv_live:
			showingLive = true;
			// Both tab pairs are updated, so the header tabs and the filterLayout tabs show the
			// same selection.
			highlightLiveTab(liveTabHeader);
			highlightReplyTab(liveTabText);
			// Hiding replyListView leaves the live list in view; the reply tab reverses this.
			replyListView.setVisibility(View.GONE);
			if (livePage == 1 || liveItems == null || liveItems.size() == 0) {
				loadData(0, 1);
			}
			break;
		case R.id.tv_reply:
			showingLive = false;
			highlightLiveTab(replyTabHeader);
			highlightReplyTab(replyTabText);
			replyListView.setVisibility(View.VISIBLE);
			if (replyPage == 1 || replyItems == null || replyItems.size() == 0) {
				loadReplies(0);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PICK_IMAGE_REQUEST_CODE:
				imagePath = data.getStringExtra("image/*");
				if (imagePath != null && !imagePath.equals("")) {
					showProgress("");
					new Thread(new LiveFileUploadTask(this)).start();
				}
				break;
			default:
				break;
			}
		}
		
		// The superclass call runs for every result, whether handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void loadReplies(int what) {
		new Thread(new LiveCommentLoadTask(this, what)).start();
	}
	
	private void highlightLiveTab(TextView view) {
		// Resets both header tabs to the main_color2 underline and grey text, then gives the
		// chosen view the main_color underline and orange text. setBounds is needed because
		// setCompoundDrawables uses each drawable's existing bounds.
		Drawable drawable = getResources().getDrawable(R.drawable.main_color2);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		liveTabHeader.setCompoundDrawables(null, null, null, drawable);
		replyTabHeader.setCompoundDrawables(null, null, null, drawable);
		liveTabHeader.setTextColor(getResources().getColor(R.color.grey2));
		replyTabHeader.setTextColor(getResources().getColor(R.color.grey2));
		
		drawable = getResources().getDrawable(R.drawable.main_color);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(null, null, null, drawable);
		view.setTextColor(getResources().getColor(R.color.live_orange));
	}
	
	private void highlightReplyTab(TextView view) {
		// Same steps as highlightLiveTab, applied to the filterLayout pair liveTabText and
		// replyTabText.
		Drawable drawable = getResources().getDrawable(R.drawable.main_color2);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		liveTabText.setCompoundDrawables(null, null, null, drawable);
		replyTabText.setCompoundDrawables(null, null, null, drawable);
		liveTabText.setTextColor(getResources().getColor(R.color.grey2));
		replyTabText.setTextColor(getResources().getColor(R.color.grey2));
		
		drawable = getResources().getDrawable(R.drawable.main_color);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(null, null, null, drawable);
		view.setTextColor(getResources().getColor(R.color.live_orange));
	}

	@Override
	public void onRefresh() {
		// fetch the next page only while more items remain on the server
		if (showingLive) {
			// For live, page size and total come from currentLive. With pageSize 10, livePage 1
			// and total 25, 10 < 25, so loadData(1, 1) runs. livePage itself is not changed in
			// this method.
			if (liveItems != null && liveItems.size() > 0) {
				int pageSize = Integer.parseInt(currentLive.pageSize);
				int total = Integer.parseInt(currentLive.totalCount);
				if (pageSize*livePage < total) {
					loadData(1, 1);
				}
			}
		} else {
			if (replyItems != null && replyItems.size() != 0) {
				// For replies, the counts come from the first reply and replyPage advances before
				// loading. With total 25 and pageSize 10, the counter goes from 1 to 2 and then to
				// 3, since 25 > 10 and 25 > 20, and stops because 25 > 30 fails.
				int total = Integer.parseInt(replyItems.get(0).total);
				if (total > Integer.parseInt(replyItems.get(0).pageSize)*replyPage) {
					++replyPage;
					loadReplies(1);
				}
			}
		}
	}

	@Override
	public void onLoad() {
		if (showingLive) {
			// Resets the selected list to page one and reloads it with what set to 0.
			livePage = 1;
			loadData(0, 1);
		} else {
			replyPage = 1;
			loadReplies(0);
		}
	}
	
	void showProgress(String msg) {
		// Each call builds a new non-cancelable dialog and replaces the stored reference, so it
		// should be paired with dismissProgress.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	void dismissProgress() {
		// Dismisses only while the activity is still alive and a dialog exists. Clearing the field
		// makes a repeated call do nothing.
		if (ToastUtil.isActivityAlive(this) && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
