/*
 * Shows a home page for the item named by the "id" extra, with the "position" extra choosing one
 * of four kinds. Positions 0 to 2 set a title and top-right controls, fill a ViewPager with one
 * ListTabFragment per tab title, and start a background load. Position 3 skips all of that and
 * loads an H5 page into the web view. Background work runs on new threads through LoadTask and
 * ActionTask, each given this activity. The fields and methods they may need, such as info,
 * params, refreshView and hideProgressDialog, are package-visible. onCreate must run initViews,
 * then initData, then initListeners, because initListeners uses the popupMenu that initData
 * creates for position 0.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.AppUtils;
import app.data.CommonUtils;
import app.news.ListTabFragment;
import com.jl.sh1.mine.GPFeedBackActivity;
import com.jl.sh1.other.activity.PicsActivity;
import com.jl.sh1.util.NoUnderlineSpan;
import com.jl.sh1.view.PagerSlidingTabStrip;
import com.jl.sh1.widget.ProgressWebView;
import com.umeng.analytics.MobclickAgent;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import image.ImageLoader;
import model.ApiResult;
import model.GpDetail;
import prefs.EncryptedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SosoHomeActivity extends FragmentActivity implements View.OnClickListener{
	
	private LinearLayout titleLeftLayout;
	private ImageView topImage;
	private TextView titleText;
	private TextView nameText;
	private TextView httpText;
	private TextView telText;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager pager;
	private TitlePagerAdapter pagerAdapter;
	private LinearLayout introLayout;
	private ImageView sohomeImage;
	private TextView telText2;
	private ImageView sohomeImage2;
	private FrameLayout iconLayout;
	private ImageView iconImage;
	/**
	 * Made visible only for position 3, but onResume, onPause, onDestroy and onKeyDown call it for
	 * every position.
	 */
	private ProgressWebView webView;
	//右上角
	private TextView topRightText;
	private ImageView topRightImage;
	private ImageView topRightSearchImage;
	private TextView transferText;
	private TextView feedbackText;
	private TextView matchText;
	private TextView introText;
	private LinearLayout bottomLayout;
	ImageButton redPacketButton;
	
	LinearLayout progressLayout;
	
	/**
	 * gpId comes from the "id" extra and is sent with every request and screen launched here; type
	 * is "3", "4" or "5" for positions 0 to 2.
	 */
	String gpId;
	int position;
	String type;
	/**
	 * Stays null until a load fills it, and the follow and website clicks ignore taps until then.
	 */
	GpDetail info = null;
	ApiResult extraInfo = null;
	private ActionMenuPopup popupMenu = null;
	ApiResult followResult = null;
	/**
	 * Shared request parameters reused by every submitAction caller; each caller clears it first
	 * so values from an earlier request do not linger.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	/**
	 * Empty means not logged in for the follow and menu clicks.
	 */
	String userId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sohome);
		initViews();
		initData();
		initListeners();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		// Position 3 shows only the web page, so header data is not reloaded; other positions
		// reload with flag 1, while the first load in initData uses 0.
		if (position != 3)
		  loadData(1);
		// Read again on every resume so a login finished in another screen takes effect for the
		// next click.
		userId = new EncryptedPreferences(getApplicationContext()).getString("USERID", "");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		webView.reload();
		MobclickAgent.onPause(this);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new SosoHomeHandler(this);
	
	private void initViews() {
		titleLeftLayout = (LinearLayout) findViewById(R.id.common_title_left);
		topImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		nameText = (TextView) findViewById(R.id.sohome_name);
		httpText = (TextView) findViewById(R.id.sohome_http);
		telText = (TextView) findViewById(R.id.sohome_tel);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		introLayout = (LinearLayout) findViewById(R.id.sohome_intro);
		sohomeImage = (ImageView) findViewById(R.id.sohome_image);
		telText2 = (TextView) findViewById(R.id.sohome_tel2);
		sohomeImage2 = (ImageView) findViewById(R.id.sohome_image2);
		iconLayout = (FrameLayout) findViewById(R.id.sohome_icon_layout);
		iconImage = (ImageView) findViewById(R.id.sohome_icon);
		webView = (ProgressWebView) findViewById(R.id.web);
		topRightText = (TextView) findViewById(R.id.top_right_txt);
		topRightImage = (ImageView) findViewById(R.id.top_right);
		topRightSearchImage = (ImageView) findViewById(R.id.top_right1);
		transferText = (TextView) findViewById(R.id.sohome_transfer_txt);
		feedbackText = (TextView) findViewById(R.id.sohome_feedback_txt);
		matchText = (TextView) findViewById(R.id.sohome_match_txt);
		introText = (TextView) findViewById(R.id.sohome_intro_txt);
		bottomLayout = (LinearLayout) findViewById(R.id.sohome_bottom);
		redPacketButton = (ImageButton) findViewById(R.id.sohome_redpacket);
	}
	
	private void initData() {
		topImage.setBackgroundResource(R.drawable.back2);
		// Requires the launching intent to carry extras; getExtras() returning null would throw
		// here. A missing "position" reads as 0.
		gpId = getIntent().getExtras().getString("id");
		position = getIntent().getExtras().getInt("position");
		
		// Here pagerAdapter stays null and the tab strip is never bound.
		if (position == 3) {
			progressLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			// Both values are URL-encoded so characters such as & or spaces cannot break the query
			// string.
			webView.loadUrl("http://gdgs.example/h5/news_list.asp?tp=1&id="+Uri.encode(gpId)+"&myname="+Uri.encode(new EncryptedPreferences(getApplicationContext()).getString("USERID", "")));

		}else {
			loadData(0);
			switch (position) {
			case 0: //公棚
				type = "3";
				topRightImage.setBackgroundResource(R.drawable.yuandian);
				topRightSearchImage.setBackgroundResource(R.drawable.search);
				titleText.setText("公棚主页");
				String titles[] = new String[] { "公告", "拍卖", "规程", "微动态" };  
				pagerAdapter = new com.jl.shop.SosoHomeActivity.TitlePagerAdapter(getSupportFragmentManager(),titles);
				// The popup menu exists only for position 0; its width is 160 dp converted to
				// pixels.
				popupMenu = new ActionMenuPopup(this, AppUtils.dpToPx(getApplicationContext(), 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
			    popupMenu.addItem(new ActionMenuItem(this, "关注", R.drawable.gp_gptjgz));
			    popupMenu.addItem(new ActionMenuItem(this, "反馈", R.drawable.gp_gpwyfz));
				popupMenu.addItem(new ActionMenuItem(this, "参赛", R.drawable.gp_match1));
			    // Only the id is sent for action 2.
			    if (params.size() > 0) params.clear();
				params.add(new BasicNameValuePair("id", gpId));
				submitAction(2);
				break;
			case 1: //协会
				type = "4";
				topRightSearchImage.setBackgroundResource(R.drawable.search);
				topRightText.setText("关注");
				titleText.setText("协会主页");
				titles = new String[] { "公告", "赛绩", "规程" };  
				pagerAdapter = new com.jl.shop.SosoHomeActivity.TitlePagerAdapter(getSupportFragmentManager(),titles);
				break;
			case 2: //俱乐部
				type = "5";
				topRightSearchImage.setBackgroundResource(R.drawable.search);
				topRightText.setText("关注");
				titles = new String[] { "快讯", "赛绩", "规程" };  
				pagerAdapter = new com.jl.shop.SosoHomeActivity.TitlePagerAdapter(getSupportFragmentManager(),titles);
				titleText.setText("俱乐部主页");
				break;
			case 3: //鸽舍
				type = "";
				titles = new String[] { "感悟", "快讯", "微动态" };  
				pagerAdapter = new com.jl.shop.SosoHomeActivity.TitlePagerAdapter(getSupportFragmentManager(),titles);
				titleText.setText("鸽舍主页");
				break;
			default:
				break;
			}
			// A position outside 0 to 3 reaches here with pagerAdapter still null.
			pager.setAdapter(pagerAdapter);
			
			// Converts 10 dp to pixels for the current screen, e.g. density 2.0 gives 20 px, with
			// the cast truncating any fraction.
			final int pageMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
							.getDisplayMetrics()); // 页卡内容Margin与手机分辩率有关，可适时调整
			pager.setPageMargin(pageMargin);
			tabStrip.setViewPager(pager,false);
			tabStrip.setTextColor(getResources().getColor(R.color.black));
			// The text size is passed already converted to pixels.
			tabStrip.setTextSize(AppUtils.dpToPx(getApplicationContext(), 16.0F));
			tabStrip.setIndicatorColor(getResources().getColor(R.color.green_gp));
		}
		
	}
	
	/**
	 * A single instance; each follow click starts a new Thread that runs this same Runnable.
	 */
	Runnable followRunnable = new FollowRunnable(this);
	
	private void initListeners() {
		
		titleLeftLayout.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		topRightText.setOnClickListener(this);
		topRightImage.setOnClickListener(this);
		topRightSearchImage.setOnClickListener(this);
		iconLayout.setOnClickListener(this);
		transferText.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		matchText.setOnClickListener(this);
		introText.setOnClickListener(this);
		redPacketButton.setOnClickListener(this);
		httpText.setOnClickListener(this);
		// Only position 0 has a popupMenu, so attaching the listener for other positions would hit
		// null.
		if (position == 0)
		   popupMenu.setOnItemClickListener(new PopupClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
        case R.id.top_right_txt: //关注
        	if (userId.equals("")){
        		CommonUtils.openLogin(getApplicationContext());
        	}else{
        		// Does nothing until a load has set info.
        		if (info != null)
        	           new Thread(followRunnable).start();
        	}
            break;
        case R.id.top_right: //公棚 弹出菜单
        	if (userId.equals("")){
        		CommonUtils.openLogin(getApplicationContext());
        	}else{
	        	// popupMenu is null for positions 1 to 3, so this tap shows nothing there.
	        	if (!isFinishing() && popupMenu != null)
		     	   popupMenu.showAsDropDown(v);
	        }
        	break;
        case R.id.top_right1:
        	startActivity(new Intent(getApplicationContext(), GXJNoticeSearchActivity.class).
           				putExtra("tid", position).
           				putExtra("id", gpId));
          	break;
        case R.id.sohome_intro:
        case R.id.sohome_intro_txt:
        	Intent introIntent = new Intent(getApplicationContext(), SoIntroActivity.class);
        	introIntent.putExtra("id", gpId);
        	introIntent.putExtra("position", position);
        	startActivity(introIntent);
        	break;
        case R.id.sohome_http:  //官网
        	if (info != null){
        		Intent httpIntent = new Intent(getApplicationContext(), HelpWebActivity.class);
        		httpIntent.putExtra("str", info.url);
        		httpIntent.putExtra("title", "");
        		startActivity(httpIntent);
        	}
        	break;
        case R.id.sohome_redpacket:  //公棚 红包
        	// Login is checked through CommonUtils here rather than through the cached userId.
        	if (!CommonUtils.isLoggedIn(getApplicationContext())){
        		CommonUtils.openLogin(getApplicationContext());
        	}else{
	        	// Action 3 sends id, what=3, add_flag=1 and the stored user id, and the progress
	        	// dialog is shown before the thread starts.
	        	if (params.size() > 0) params.clear();
				params.add(new BasicNameValuePair("id", gpId));
				params.add(new BasicNameValuePair("what", "3"));
				params.add(new BasicNameValuePair("add_flag", "1"));
				params.add(new BasicNameValuePair("us_id", new EncryptedPreferences(getApplicationContext()).getString("USERID", "")));
				showProgressDialog("数据处理中...");
				submitAction(3);
        	}
        	break;
        case R.id.sohome_feedback_txt: // 公棚 反馈
        	if (!CommonUtils.isLoggedIn(getApplicationContext())){
        		CommonUtils.openLogin(getApplicationContext());
        	}else{
					Intent intent = new Intent(this, GPFeedBackActivity.class);
					intent.putExtra("gpid", gpId);
					this.startActivity(intent);
				}
            break;
        case R.id.sohome_match_txt:
        	// Opens without any login check, unlike the feedback entry above.
        	Intent intent = new Intent(this,TheOnlineMatchActivity.class);
        	intent.putExtra("gp_id", gpId);
        	startActivity(intent);
        	break;
        case R.id.sohome_icon_layout:
        	Intent picsIntent = new Intent(getApplicationContext(), PicsActivity.class);
        	picsIntent.putExtra("id", gpId);
        	startActivity(picsIntent);
        	break;
		default:
			break;
		}
		
	}
	
	private void submitAction(final int action) {
		new Thread(new ActionTask(this, action)).start();
	}
	
	void loadData(int refreshFlag){
		new Thread(new LoadTask(this, refreshFlag)).start();
	}
	
	/**
	 * Requires info to be non-null and, because it touches views, must run on the main thread.
	 */
	final void refreshView(){
		nameText.setText(Html.fromHtml(info.name));
		httpText.setText(info.url);
		if (position != 3){
			telText.setText(info.phone);
			NoUnderlineSpan spanNo = new NoUnderlineSpan("#000000");
			// The span applies only when the TextView holds Spannable text, for example when it is
			// set up to link phone numbers; otherwise the text is left as is.
			if(telText.getText()  instanceof Spannable){
				Spannable s= (Spannable)telText.getText();
				s.setSpan(spanNo, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}else{
			telText.setVisibility(View.GONE);
			telText2.setVisibility(View.VISIBLE);
			telText2.setText(info.phone);
		}
		
		// level must be non-null, since every branch below calls methods on it.
		String code = info.level; 
		switch (position) {
		case 0:
			if (info.showBottom == 1) bottomLayout.setVisibility(View.VISIBLE);
			// The icon frame is shown only for a non-empty URL, and the image load is skipped once
			// the activity is finishing.
			if (info.iconUrl != null && !info.iconUrl.equals("")){
		    	iconLayout.setVisibility(View.VISIBLE);
		    	if (!isFinishing())
		         ImageLoader.with(this).load(info.iconUrl).placeholder(R.color.grey_bg).error(R.color.grey_bg).into(iconImage);
		     }
			// Codes "1", "2" and "3" pick a drawable; any other value shows plain white.
			if (code.equals("1"))
				sohomeImage.setImageResource(R.drawable.chun);
			 else if (code.equals("2"))
				sohomeImage.setImageResource(R.drawable.qiu);
			 else if (code.equals("3"))
				sohomeImage.setImageResource(R.drawable.chunqiu);
			 else
				 sohomeImage.setImageResource(R.color.white);
			break;
		case 1:
			if (code.equals("1"))
				sohomeImage.setImageResource(R.drawable.cup);
			 else if (code.equals("2"))
				sohomeImage.setImageResource(R.drawable.cup2);
			 else if (code.equals("3"))
				sohomeImage.setImageResource(R.drawable.cup3);
			 else
				 sohomeImage.setImageResource(R.color.white);
			break;
		case 2:
			if (code.equals("1"))
				sohomeImage.setImageResource(R.drawable.star);
			 else if (code.equals("2"))
				sohomeImage.setImageResource(R.drawable.star2);
			 else if (code.equals("3"))
				sohomeImage.setImageResource(R.drawable.star3);
			 else
				 sohomeImage.setImageResource(R.color.white);
			break;
		// level needs at least three characters or substring throws, e.g. "201" shows jinyu and
		// the star; a first character outside 0 to 3 leaves sohomeImage unchanged.
		case 3:
			// 第三位决定星标，首位决定等级图标
			if (code.substring(2, 3).equals("1"))
				sohomeImage2.setImageResource(R.drawable.star);
			if (code.substring(0, 1).equals("0"))
				sohomeImage.setImageResource(R.color.white);
			else if (code.substring(0, 1).equals("1"))
				sohomeImage.setImageResource(R.drawable.xinren);
			else if (code.substring(0, 1).equals("2"))
				sohomeImage.setImageResource(R.drawable.jinyu);
			else if (code.substring(0, 1).equals("3"))
				sohomeImage.setImageResource(R.drawable.mingren);
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is detached from its parent before destroy() so the layout no longer holds
		// it.
		if (webView != null) {
			webView.setVisibility(View.GONE);
			if (webView.getParent() instanceof ViewGroup)
				((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back first steps through the web page's history, and only when none is left does the
	    // activity handle back normally.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	    	webView.goBack();
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	private ProgressDialog progressDialog;
	
	/**
	 * Each call builds a new dialog and replaces the field; the user can cancel it with back or by
	 * touching outside it.
	 */
	void showProgressDialog(String msg){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	void hideProgressDialog(){
		// Clearing the field makes later calls do nothing until the next show.
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * Tab count and titles come straight from the array given by initData, so the array's order
	 * sets the order of the tabs.
	 */
	public class TitlePagerAdapter extends FragmentPagerAdapter {
		private String[] titles;

		public TitlePagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// SosoHomeActivity.this.position is the page kind, while the parameter position is the
			// tab index, e.g. kind 1 with the second tab gives newInstance(1, 1, gpId).
			return ListTabFragment.newInstance(SosoHomeActivity.this.position, position, gpId);

		}
	}

}
