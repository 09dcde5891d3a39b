/*
 * Image gallery for one news item: a ViewPager of ImageDetailFragment pages, title and scrollable
 * content text, a comment box, a comment count and a share button. The detail loads on
 * DetailLoader threads, once with network flag 0 during setup when the cache holds
 * "getNewsDetail"+id, and with flag 1 on every resume. ImagesHandler serves loads and sharing, and
 * commentHandler serves comment posting. Comments post on an AccountInfo thread, and share data is
 * fetched by ShareLoader only while shareInfo is null. The pager position is saved under
 * "position" and restored at setup.
 */
package com.jl.sh1.news;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import app.net.CacheManager;
import app.data.SharePopup;
import model.NewsDetail;
import app.news.ImageDetailFragment;
import model.ShareInfo;

@SuppressLint({ "RtlHardcoded", "InflateParams" })
public class ImagesActivity extends FragmentActivity implements View.OnClickListener {
	
	private ProgressDialog progressDialog;
	private LinearLayout backLayout;
	private ImageView topImage;
	
	String newsId;
	
	HackyViewPager pager;
	TextView indicator;
	TextView titleText, contentText;
	
	EditText commentEdit;
	ImageView shareButton;
	TextView sendButton, commentCount;
	LinearLayout bottomLayout, detailLayout;
	
	private String shareTitle, shareImage, shareLink, shareContent;
	int currentPosition;
	List<String> imageUrls = new ArrayList<String>();
	// Used only to restore the pager page at setup; it is 0 on a fresh start.
	private int position = 0;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	NewsDetail newsDetail = null;
	ShareInfo shareInfo = null;
	View rootView = null;
	@SuppressLint("HandlerLeak")
	Handler handler = new ImagesHandler(this);
	// Html.fromHtml calls an ImageGetter to resolve each img tag it meets.
	final Html.ImageGetter imageGetter = new PageImageGetter(this);
	@SuppressLint("HandlerLeak")
	Handler commentHandler = new ShareHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent and kept, because shareNews passes rootView to SharePopup.show.
		rootView = getLayoutInflater().inflate(R.layout.activity_images, null);
		setContentView(rootView);
		initViews();
		initData();
		setupListeners(savedInstanceState);
	}

	private void initViews(){
		backLayout = (LinearLayout)findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		
		pager = (HackyViewPager) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
		
		titleText = (TextView) findViewById(R.id.title);
		contentText = (TextView) findViewById(R.id.content);
		
		commentEdit = (EditText) findViewById(R.id.detail_edit_pl);
		shareButton = (ImageView) findViewById(R.id.newsdetail_share);
		sendButton = (TextView) findViewById(R.id.detail_text_see);
		commentCount = (TextView) findViewById(R.id.newsdetail_plnum);
		bottomLayout = (LinearLayout) findViewById(R.id.detail_botttom);
		detailLayout = (LinearLayout) findViewById(R.id.newsdetail_layout);
	}
	
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back);
		//得到新闻的编号
		newsId = getIntent().getExtras().getString("id");
		CacheManager cache = CacheManager.getInstance(getApplicationContext());
		// The cached load runs only when an entry exists; onResume asks the network in any case.
		if (cache != null) {
			if (cache.get("getNewsDetail"+newsId) != null) {
				loadDetail(0);
			}
		}
	}
	
	private void setupListeners(Bundle savedInstanceState) {
		backLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		commentCount.setOnClickListener(this);
		contentText.setMovementMethod(new ScrollingMovementMethod());
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
		// Reads back the key written in onSaveInstanceState, so a recreated screen returns to the
		// same image.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt("position");
		}
		pager.setCurrentItem(position);
		commentEdit.setOnFocusChangeListener(new CommentFocusChangeListener(
				this));
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pager's live page, not the field position, so the page the user swiped to is
		// what survives.
		outState.putInt("position", pager.getCurrentItem());
	}
	
	void loadDetail(int network) {
		Thread loadThread = new Thread(new DetailLoader(this, network));
		loadThread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left: {
			finish();
			break;
		}
		case R.id.detail_text_see: {
			// The send button is disabled before the text is checked, so a repeated tap cannot
			// start a second post.
			sendButton.setClickable(false);
			// Trimmed, so a comment of only spaces counts as empty and goes to commentHandler as
			// message 5.
			String comment = commentEdit.getText().toString().trim();
			if (!comment.equals("")) {
				// 发表评论
				showProgress();
				Thread commentThread = new Thread(new AccountInfo(this,
						comment));
				commentThread.start();
			} else {
				commentHandler.sendEmptyMessage(5);

			}
			break;
		}
		case R.id.newsdetail_plnum: {
			Intent intent = new Intent(getApplicationContext(),
					CommentActivity.class);
			// The comment list reads this same "id" extra to know which news item to load.
			intent.putExtra("id", newsId);
			startActivity(intent);
			break;
		}
		case R.id.newsdetail_share: {
			shareButton.setClickable(false);
			// Share data is fetched once. Later taps skip the loader and post message 3 to handler
			// directly.
			if (shareInfo == null) {
				Thread loadThread = new Thread(new ShareLoader(this));
				loadThread.start();
			} else {
				handler.sendEmptyMessage(3);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, after any cached load from onCreate, so the detail is refreshed
		// from the network each time the screen returns.
		loadDetail(1);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	// Pages come from a FragmentStatePagerAdapter, which drops off-screen fragments and keeps only
	// their saved state.
	class ImagePagerAdapter extends FragmentStatePagerAdapter {
		
		public List<String> imageUrls;

		public ImagePagerAdapter(FragmentManager fm,List<String> imageUrls) {
			super(fm);
			this.imageUrls = imageUrls;
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages, so the pager shows nothing instead of throwing.
			return imageUrls == null ? 0 : imageUrls.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Builds a fresh fragment from the URL at that index each time the pager asks for a
			// page.
			return ImageDetailFragment.newInstance(imageUrls.get(position));
		}
	}
	
	void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		// Not cancelable, so it stays up until dismissProgress is called.
		progressDialog.setCancelable(false); // 设置不得按返回按钮取消
		progressDialog.show();
	}

	void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	// Needs shareInfo to be set. Its four fields are copied into this activity, and the popup is
	// anchored on rootView.
	final void shareNews() {
		shareTitle = shareInfo.title;
		shareImage = shareInfo.imageUrl;
		shareContent = shareInfo.content;
		shareLink = shareInfo.link;
		new SharePopup(ImagesActivity.this, shareTitle, shareImage,
				shareContent, shareLink).show(rootView);

	}

}
