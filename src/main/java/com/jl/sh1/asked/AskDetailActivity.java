/*
 * Shows one question in detail, with its header, images and answer list, and lets the viewer share
 * it, start a text answer or record, preview and send a voice answer. onCreate reads the question
 * id, binds the views, builds the list with a header row and starts background loads. Worker
 * runnables built with this activity (PromotionInfo, ShareInfoTask, SendAnswerTask) run off the
 * main thread, and the Handler field is created from this activity as well. fillData fills every
 * header view from askItem. The static fields askId, authorId, answerStatus and paidFlag are
 * class-wide, so each detail screen overwrites them, and onResume puts the current screen's values
 * back.
 */
package com.jl.sh1.asked;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.shop.R;
import com.jl.sh1.view.AudioPlayer;
import com.jl.sh1.view.AudioRecordButton;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.CircleImageView;

import ask.ui.AskListAdapter;
import model.ApiResult;
import app.net.CacheManager;
import app.data.CommonUtils;
import app.data.SharePopup;
import data.AskLoader;
import model.ShareInfo;
import image.ImageLoader;
import app.media.MediaManager;
import model.AskItem;
import prefs.EncryptedPreferences;
import app.api.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

@SuppressLint("InflateParams") 
public class AskDetailActivity extends Activity implements View.OnClickListener {

	//title
	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	private TextView titleMiddleText;
	private LinearLayout titleRightLayout;
	private ImageView topRightImage;
	
	
	//head views
	private TextView askNameView,askResultView,askTitleView,askContentView,askTimeView,askAnswerNumView,askValueView,askRenewView;
	ImageView askHeadView;
	private LinearLayout imageLayout,answerNumLayout;
	private ImageView askImage1View,askImage2View,askImage3View;
	
	//bottom views
	private LinearLayout bottomLayout,editLayout;
	private ImageView askWriteButton;
	private AudioRecordButton recordButton;
	TextView auditionView,sendView;
	
	//data
	public static final int addAnswerRequest = 10;
	private List<AskItem> answers = new ArrayList<AskItem>();
	private AskListAdapter adapter;
	/**
	 * Static, so any later instance of this activity replaces these values; authorId starts at -1
	 * until fillData or onResume copies askItem.askerId.
	 */
	public static long askId = 0,authorId = -1;
	// The question this screen shows; onResume puts it back into askId.
	private long ownAskId = 0;
	/**
	 * Class-wide as well: fillData copies askItem.status into answerStatus, and sets paidFlag to 1
	 * when the question has an expert and to 0 otherwise; onDestroy sets paidFlag back to 0.
	 */
	public static int answerStatus = -1,paidFlag = 0;
	private ListView listView;
	private String askIdText,contentText,titleText,authorText;
	ShareInfo askInfo = null;
	/**
	 * Path that the audition button plays; it starts empty.
	 */
	String audioPath = "";
	ApiResult answerResult;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	String draft = "";
	private ProgressDialog progressDialog;
	/**
	 * Shared by every instance: the first initData fetches it, and onDestroy releases it without
	 * clearing the field.
	 */
	public static MediaManager mediaManager = null;
	private CacheManager cache = null;
	AskItem askItem;
	AskLoader askLoader = null;
	LinearLayout progressLayout; 
	Map<String, File> fileCache = new HashMap<String, File>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.activity_ask_detail, null);
		setContentView(rootView);
		// getExtras() must not be null, because the intent has to carry the long "newsid";
		// ownAskId keeps this screen's copy of the shared static value.
		askId = getIntent().getExtras().getLong("newsid");
		ownAskId = askId;
		// Order matters: initData uses the views found by initViews, and initListeners attaches
		// handlers to those same views.
		initViews();
		initData();
		initListeners();
	}
	
	/**
	 * Inflated in onCreate and passed to the share popup as the view it shows against.
	 */
	private View rootView;
	private void initViews() {
		titleLeftLayout = (LinearLayout) this.findViewById(R.id.common_title_left);
		topImage = (ImageView) this.findViewById(R.id.top_img);
		titleMiddleText = (TextView) this.findViewById(R.id.common_title_middle);
		titleRightLayout = (LinearLayout) this.findViewById(R.id.common_title_right);
		topRightImage = (ImageView) this.findViewById(R.id.top_right);
		progressLayout = (LinearLayout) this.findViewById(R.id.pro);
		listView = (ListView) this.findViewById(R.id.listView);
		recordButton = (AudioRecordButton) this.findViewById(R.id.recordButton);
		auditionView = (TextView) this.findViewById(R.id.ask_audition);
		sendView = (TextView) this.findViewById(R.id.ask_send);
		bottomLayout = (LinearLayout) this.findViewById(R.id.bottom_layout);
		editLayout = (LinearLayout) this.findViewById(R.id.ed_layout);
		askWriteButton = (ImageView) this.findViewById(R.id.ask_write); 
	}
	
	private void initData() {
		titleMiddleText.setText("问题详情");
		topImage.setBackgroundResource(R.drawable.back2);
		topRightImage.setImageResource(R.drawable.share);
		// Fetched only when no earlier instance has set the static field.
		if(mediaManager==null)mediaManager = MediaManager.getInstance();
		
		// The header must be bound before loading starts, so fillData finds every header field
		// set.
		adapter = new AskListAdapter(this, answers,1);
		listView.setAdapter(adapter);
		View newsHead = View.inflate(this, R.layout.asklist_item_head,
				null);
		bindHeadViews(newsHead);
		listView.addHeaderView(newsHead);
		
		cache = CacheManager.getInstance(this);
		if(cache!=null){
			// The key joins the name, askId and user id with no separator: ask 42 and user "7"
			// give "getAskDetail427". A stored entry only decides whether a state-0 load runs
			// first.
			String rs = cache.get("getAskDetail"+askId+new EncryptedPreferences(getApplicationContext()).getString("USERID",""));
			if(rs!=null){
				// show the cached detail first, then load it from the server
				loadAskDetail(0);
			}
		}
		loadAskDetail(1);
	}
	
	private void initListeners() {
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		auditionView.setOnClickListener(this);
		sendView.setOnClickListener(this);
		askWriteButton.setOnClickListener(this);
		recordButton.setAudioFinishRecorderListener(new RecordFinishListener(this));
	}

	
	private void bindHeadViews(View view) {
		askNameView = (TextView) view.findViewById(R.id.ask_name);
		askResultView = (TextView) view.findViewById(R.id.ask_result);
		askTitleView = (TextView) view.findViewById(R.id.ask_title);
		askContentView = (TextView) view.findViewById(R.id.ask_content);
		askTimeView = (TextView) view.findViewById(R.id.ask_time);
		askAnswerNumView = (TextView) view.findViewById(R.id.ask_answernum);
		askValueView = (TextView) view.findViewById(R.id.ask_value);
		askRenewView = (TextView) view.findViewById(R.id.ask_renew);
		askHeadView = (CircleImageView) view.findViewById(R.id.ask_head);
		
		imageLayout = (LinearLayout) view.findViewById(R.id.image_layout);
		askImage1View = (ImageView) view.findViewById(R.id.ask_image1);
		askImage2View = (ImageView) view.findViewById(R.id.ask_image2);
		askImage3View = (ImageView) view.findViewById(R.id.ask_image3);
        
		answerNumLayout = (LinearLayout) view.findViewById(R.id.ask_answernum_layout);
		// Allows up to 100 lines in the content text, so long questions aren't cut short.
		askContentView.setMaxLines(100);
	}
	
	/**
	 * Each call starts its own thread. initData passes 0 only after a cache hit and always passes
	 * 1 after that.
	 */
	void loadAskDetail(int state) {
		new Thread(new PromotionInfo(this,state)).start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restores this screen's question id, because another detail screen opened on top would
		// have overwritten the static field.
		askId = ownAskId;
		// Before the first fillData askItem is null, and authorId keeps whatever value it held
		// before.
		if(askItem!=null)authorId = askItem.askerId;
		AudioPlayer.resume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AudioPlayer.pause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mediaManager!=null){
			// Audio is released only when the shared manager exists; paidFlag is then reset for
			// the next screen.
			AudioPlayer.release();
			mediaManager.release();
		}
		paidFlag = 0;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results other than RESULT_OK reach the switch, and only result code 200 from the
		// answer screen reloads the question.
		if (resultCode != RESULT_OK) {
			switch (requestCode) {
			case addAnswerRequest:
				if (resultCode == 200) {
					loadAskDetail(1);
				}
				break;
			}
		}
	}
	
	/**
	 * askInfo starts as null, so this must run only after askInfo has been given a value.
	 */
	final void share(){
		askIdText = askInfo.id;
		contentText = askInfo.content;
		titleText = askInfo.title;
		authorText = askInfo.author;
		new SharePopup(this, askIdText, contentText, titleText, authorText).show(rootView);
	}
	
	/**
	 * Needs askItem to be non-null, and the views from bindHeadViews must already be bound.
	 */
	final void fillData(){
		ImageLoader.with(this).load(askItem.headUrl).error(R.drawable.tx1_120).intoTarget(new HeadImageTarget(this));
		authorId = askItem.askerId;
		String userId = new EncryptedPreferences(getApplicationContext()).getString("USERID","");
		// First rule: the answer bar shows only for an open question (status 0) when the viewer is
		// not its asker. The user id is a string, so authorId is turned into text before the
		// compare.
		if(askItem.status ==0 && !userId.equals(authorId+"")){
			bottomLayout.setVisibility(View.VISIBLE);
		}else{
			bottomLayout.setVisibility(View.GONE);
		}
		// An expert question replaces that rule: the bar shows only when the question is open and
		// the viewer is the expert. Example: expertId 5, status 0, viewer "9" gives GONE even
		// though "9" is not the asker.
		if(askItem.expertId != 0){
			if(askItem.status ==0 && userId.equals(askItem.expertId+"")){
				bottomLayout.setVisibility(View.VISIBLE);
			}else{
				bottomLayout.setVisibility(View.GONE);
			}
			askWriteButton.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.VISIBLE);
			answerNumLayout.setVisibility(View.INVISIBLE);
			askResultView.setTextColor(Color.parseColor("#F3714C"));
			askResultView.setVisibility(View.VISIBLE);
			askResultView.setBackgroundResource(R.color.transparent);
			askResultView.setText("¥"+askItem.price);
			// With no payers the count is hidden but still takes its space, because INVISIBLE
			// keeps the layout.
			if(askItem.payCount==0){
				askValueView.setVisibility(View.INVISIBLE);
			}else{
				askValueView.setVisibility(View.VISIBLE);
				askValueView.setText(askItem.payCount+"人付费");
				askValueView.setCompoundDrawables(null, null, null, null);
			}
		}else{
			if(askItem.price > 0){
				askValueView.setTextColor(Color.parseColor("#F3714C"));
				askValueView.setText("¥"+askItem.price);
				askValueView.setCompoundDrawables(null, null, null, null);
			}else{
				Drawable dicon = getResources().getDrawable(R.drawable.ask_point);
				dicon.setBounds(0, 0, dicon.getMinimumWidth(), dicon.getMinimumHeight());
	            askValueView.setCompoundDrawables(dicon, null, null, null);
			    askValueView.setText(askItem.price+"");
			}
			answerNumLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.VISIBLE);
			askAnswerNumView.setText(askItem.answerNum+"");
			askResultView.setVisibility(View.VISIBLE);
			if(askItem.status==0){
				askResultView.setBackgroundResource(R.drawable.ask_doing);
			}else{
				askResultView.setBackgroundResource(R.drawable.ask_done);
			}
		}
		answerStatus = askItem.status;
		// Assumes the list has at least one entry when it is not null.
		if(askItem.images!=null){
			imageLayout.setVisibility(View.VISIBLE);
			final List<String> files = askItem.images;
			ImageLoader.with(this).load(files.get(0)).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(askImage1View);
			final String[] big_imageUrls = files.toArray(new String[files.size()]);
			for(int i=0;i<big_imageUrls.length;i++){
				// String.replace swaps every "small" for "big": ".../small/a.jpg" becomes
				// ".../big/a.jpg". Each click listener gets the full array of large images.
				big_imageUrls[i] = big_imageUrls[i].replace("small", "big");
			}
			askImage1View.setOnClickListener(new FirstImageClickListener(this, big_imageUrls));
			if(files.size()<2){
				askImage2View.setVisibility(View.GONE);
				askImage2View.setBackgroundResource(R.color.transparent);
			}else{
				ImageLoader.with(this).load(files.get(1)).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(askImage2View);
				askImage2View.setOnClickListener(new SecondImageClickListener(this, big_imageUrls));
			}
			if(files.size()<3){
				askImage3View.setVisibility(View.GONE);
				askImage3View.setBackgroundResource(R.color.transparent);
			}else{
				ImageLoader.with(this).load(files.get(2)).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(askImage3View);
				askImage3View.setOnClickListener(new ThirdImageClickListener(this, big_imageUrls));
			}
		}else{
			imageLayout.setVisibility(View.GONE);
		}
		askNameView.setText(askItem.userName);
		askTitleView.setText(askItem.title);
		String content = askItem.content;
		// The link text is put in front only when both a link id and a non-empty link text exist;
		// the content is then parsed as HTML.
		if(askItem.linkId!=0 && !askItem.linkText.equals("")){
			content = askItem.linkText+content;
			askContentView.setOnClickListener(new SignUtil(this));
		}
		askContentView.setText(Html.fromHtml(content));
		// supplement is trimmed before the check, so a value of only whitespace hides the line.
		if(askItem.supplement.trim().equals("")){
			askRenewView.setVisibility(View.GONE);
		}else{
			askRenewView.setVisibility(View.VISIBLE);
			askRenewView.setText(Html.fromHtml("问题补充："+askItem.supplement.trim()));
		}
		if(askItem.expertId==0)paidFlag=0;else paidFlag=1;
		askTimeView.setText(askItem.time);
		// A null answer list leaves the previous answers in place. The adapter is refreshed either
		// way, so header-only changes still redraw.
		if(askItem.answers!=null){
			answers.clear();
			answers.addAll(askItem.answers);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			this.finish();
			break;
			
		case R.id.common_title_right:
			new Thread(new ShareInfoTask(this)).start();
			break;
			
		case R.id.ask_write:
			// Both answer entry points require a login. This button opens the answer screen with
			// tp 1 and the edit bar uses tp 0, both with the same request code.
			if (!CommonUtils.isLoggedIn(getApplicationContext())){
				CommonUtils.openLogin(getApplicationContext());
				return;
			}
			startActivityForResult(new Intent(getApplicationContext(), AddAnswerActivity.class).putExtra("id",askId).putExtra("tp", 1),addAnswerRequest);
			break;
			
		case R.id.ask_audition:
			// Works as a toggle: a running playback is stopped, and otherwise the recorded
			// audioPath plays.
			if (AudioPlayer.player != null && AudioPlayer.player.isPlaying()) {
				AudioPlayer.player.stop();
			} else {
				AudioPlayer.play(audioPath, new AuditionFinishListener(this));
			}
			break;
			
		case R.id.ask_send:
			// The dialog is shown before the thread starts and cannot be cancelled, so it stays
			// until dismissProgress is called.
			showProgress("正在提交...");
			new Thread(sendTask).start();
			break;
			
		case R.id.ed_layout:
			if (!CommonUtils.isLoggedIn(getApplicationContext())){
				CommonUtils.openLogin(getApplicationContext());
				return;
			}
			startActivityForResult(new Intent(getApplicationContext(), AddAnswerActivity.class).putExtra("id",askId).putExtra("tp", 0),addAnswerRequest);
			break;
		}
	}
	Runnable sendTask = new SendAnswerTask(this);
	
	@SuppressLint("HandlerLeak")
	Handler handler = new OperateResult(this);
	
	Runnable backgroundTask = new BackgroundTask(this);
	
	/**
	 * Makes a new dialog on every call and replaces the field; dismissProgress only closes the one
	 * the field points to.
	 */
	void showProgress(String msg){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	void dismissProgress(){
		// Dismisses only when ToastUtil.isActivityAlive reports true and a dialog exists; clearing the
		// reference makes a second call do nothing.
		if(ToastUtil.isActivityAlive(this) && progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
