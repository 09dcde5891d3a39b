/*
 * Loads a web article into a ProgressWebView and builds the page address from intent extras. When
 * encrypted preferences hold a user id, the address also carries the user name and the page gets a
 * login cookie. onCreate reads the extras before initViews, which picks currentUrl, writes the
 * cookie, loads the page and sets up the top-right button. That button either shares at once or
 * opens a popup menu. onResume writes the cookie again for currentUrl. openTargetPage maps a type
 * string to another screen and starts it with an id.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.circle.CircleDetailActivity;
import com.jl.sh1.geye.LocalShopDetailActivity;
import com.jl.sh1.geye.Local_NewShopActivity;
import com.jl.sh1.geye.ShopActivity;
import com.jl.sh1.gongpeng.GpHomeActivity;
import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.sh1.gongpeng.XhHomeActivity;
import com.jl.sh1.news.NewsDetailActivity;
import com.jl.sh1.paige.LiveDetailActivity;
import com.jl.sh1.widget.ProgressWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zxw.zxw_xinge.view.ActionMenuItem;
import com.zxw.zxw_xinge.view.ActionMenuPopup;
import com.zxw.zxw_xinge.view.LoadingDialog;
import model.ShareInfo;
import prefs.EncryptedPreferences;
import app.data.SharePopup;
import app.api.ToastUtil;

/**
 * 文章详情页面
 * */
@SuppressLint("InflateParams")
public class DetailActivity2 extends Activity implements View.OnClickListener{
	private LinearLayout titleLeft;
	LinearLayout progressLayout;
	LinearLayout titleRight;
	private TextView titleText;
	private ProgressWebView webView;
	private ImageView topImage,topRightImage;
	private String link;//链接地址
	
	/**
	 * Comes from the "f" extra and is used as the page address as-is for categories 8 and 9.
	 */
	private String urlParam;
	
	/**
	 * Must not be null, since initViews and onClick call equals on it; an empty value changes
	 * which top-right button is shown.
	 */
	String newsId;
	
	int categoryId;
	
	//分享
	private boolean isMr=false;
	String shareTitle;
	/**
	 * Default share text, replaced by the content of shareInfo each time share() runs.
	 */
	String shareContent="专业赛鸽信息网站平台";
	String shareUrl;
	String shareImageUrl="http://m.birdnews.example/images/logo.png";
	/**
	 * onClick builds this before sending message 3; share() reads it without a null check.
	 */
	ShareInfo shareInfo=null;
	/**
	 * The address that is loaded; it is also the cookie target in initViews and onResume and the
	 * starting share address.
	 */
	String currentUrl;
	
	/**
	 * Kept so share() can anchor its popup on the whole content view.
	 */
	View rootView=null;
	private ActionMenuPopup sharePopup=null;
	
	@SuppressLint("HandlerLeak")
	Handler handler=new ShareHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated by hand rather than by layout id so that rootView keeps a reference to the
		// content view.
		rootView=getLayoutInflater().inflate(R.layout.activity_detail2, null);
		setContentView(rootView);
		// Must run before initViews, because initViews branches on categoryId, link, urlParam and
		// newsId.
		readIntentExtras();
		initViews();
	}
	
	@Override
	protected void onResume() {
		//webView设置cookie
		CookieSyncManager.createInstance(this);
	    CookieManager cookieManager =CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
		// Every cookie in the WebView store is cleared first, so with no stored user id the page
		// gets no cookie at all.
		cookieManager.removeAllCookie();
		EncryptedPreferences prefs=new EncryptedPreferences(getApplicationContext());
		String uid=prefs.getString("USERID", "");
		if(!uid.equals("")) {
			String uname=prefs.getString("USERNAME", "");
			// One cookie holding uname, uid and utype=1 joined by "&", e.g. uname "a" and uid "5"
			// give uname=a&uid=5&utype=1.
			String value="JLzxw=uname="+uname+"&uid="+uid+"&utype=1";
			cookieManager.setCookie(currentUrl, value);
		}
		CookieSyncManager.getInstance().sync();
		webView.onResume();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		webView.reload();
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void readIntentExtras(){
		// getExtras() must return a non-null bundle, since every extra is read through it.
		link=getIntent().getExtras().getString("link");
		
		// A missing "cId" reads as 0, which is one of the categories whose button shares directly.
		categoryId=getIntent().getExtras().getInt("cId");
		
		urlParam=getIntent().getExtras().getString("f");
		
		newsId=getIntent().getExtras().getString("nid");
		
		isMr=getIntent().getExtras().getBoolean("ismr");
	}
	
	private void initViews(){
		titleLeft=(LinearLayout) findViewById(R.id.common_title_left);
		topImage=(ImageView)findViewById(R.id.top_img);
		titleText=(TextView)findViewById(R.id.common_title_middle);
		titleRight=(LinearLayout)findViewById(R.id.common_title_right);
		topRightImage=(ImageView)findViewById(R.id.top_right);
		webView=(ProgressWebView)findViewById(R.id.web);
		progressLayout=(LinearLayout)findViewById(R.id.pro);
		webView.setDownloadListener(new DownloadListener(this));
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new PageChromeClient(this));
		titleText.setText("birdnews.example");

		if(categoryId==8||categoryId==9){
			currentUrl=urlParam;
			titleText.setText("");
		}else{
			if(link.indexOf("http://")!=-1){
				currentUrl="http://m.birdnews.example/androidapk/newsview_txt.asp" + "?url=" + link;
			}else{
				currentUrl="http://m.birdnews.example/androidapk/newsview.asp" + "?id=" + categoryId + "&newsid=" + link;
			}
		}
		
		// The user name is appended only when a user id is stored; the other branches already add
		// a query string before it.
		if (!new EncryptedPreferences(getApplicationContext()).getString("USERID","").equals("")) {
			currentUrl+="&myuame="+ new EncryptedPreferences(getApplicationContext()).getString("USERNAME", "");
		}
		
		//webView设置cookie
		CookieSyncManager.createInstance(this);
	    CookieManager cookieManager =CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
		cookieManager.removeAllCookie();
		EncryptedPreferences prefs=new EncryptedPreferences(getApplicationContext());
		String uid=prefs.getString("USERID", "");
		if(!uid.equals("")) {
			String uname=prefs.getString("USERNAME", "");
			String value="JLzxw=uname="+uname+"&uid="+uid+"&utype=1";
			cookieManager.setCookie(currentUrl, value);
		}
		CookieSyncManager.getInstance().sync();
		// Share address starts as the loaded page; share() overwrites it with shareInfo.link.
		shareUrl=currentUrl;
		webView.loadUrl(currentUrl);

		//右上角按钮：菜单、分享或隐藏
		if(categoryId!=0&&categoryId!=5&&!(categoryId!=4&newsId.equals(""))){
			if(newsId.equals("")){
				titleRight.setVisibility(View.GONE);
			}else{
				//菜单
				topRightImage.setBackgroundResource(R.drawable.yuandian);
			}
		}else if(categoryId!=4&newsId.equals("")){
			//分享
			topRightImage.setBackgroundResource(R.drawable.share);
		}else{
			titleRight.setVisibility(View.GONE);
		}
		//菜单(pix)
		sharePopup=new ActionMenuPopup(this, ToastUtil.dip2px(getApplicationContext(), 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
		sharePopup.addItem(new ActionMenuItem(this, "分享", R.drawable.share1));
		// The second menu item is added only for category 4.
		if(categoryId==4){
			sharePopup.addItem(new ActionMenuItem(this, "进入鸽舍", R.drawable.sssj));
		}
		
		topImage.setBackgroundResource(R.drawable.back2);
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		sharePopup.setOnItemClickListener(new SharePopupListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left://返回
			finish();
			break;
		case R.id.common_title_right:
			// Same test as the share-icon branch in initViews, so a click on the share icon shares
			// and a click on the menu icon opens the popup.
			if((categoryId==0||categoryId==5||(categoryId!=4&newsId.equals("")))){
				//分享
				shareInfo=new ShareInfo(shareTitle, shareUrl, shareContent, shareImageUrl);
				handler.sendEmptyMessage(3);
			}else{
				// Avoids showing the popup on a window that is closing.
				if(!isFinishing()){
					if(sharePopup!=null){
						sharePopup.showAsDropDown(v);
					} 
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Copies shareInfo into the share fields, so later direct shares start from the last shared
	 * values; does nothing once finishing.
	 */
	final void share() {
		if(!isFinishing()) {
			shareTitle=shareInfo.title;
			shareContent=shareInfo.content;
			shareUrl=shareInfo.link;
			shareImageUrl=shareInfo.imageUrl;
			SharePopup sp=new SharePopup(this,shareTitle,shareContent,shareUrl,shareImageUrl);
			sp.show(rootView);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loading dialog is dismissed before the web view is destroyed.
		dismissLoading();
		webView.destroy();
	}
	
	private LoadingDialog loadingDialog=null;
	/**
	 * The message is set only when the dialog is created; a second call before dismissLoading
	 * shows the old message.
	 */
	void showLoading(String msg) {
		if(loadingDialog==null){
			loadingDialog=LoadingDialog.create(this);
			loadingDialog.setMessage(msg);
		}
		loadingDialog.show();
	}
	
	void dismissLoading() {
		if(loadingDialog!=null) {
			loadingDialog.dismiss();
			// Cleared so the next showLoading creates a fresh dialog with the new message.
			loadingDialog = null;
		}
	}
	
	//按键功能
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back moves through the web view's history first; only when there is none does the
		// default handling close the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also passed to the share library so its share and login flows get their
		// callbacks.
		UMShareAPI.get(DetailActivity2.this).onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void finish() {
		// All views are removed from the decor view, detaching the web view, before the activity
		// finishes.
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		view.removeAllViews();
		super.finish();
	}
	
	//打开跳转页面
	final void openTargetPage(String type, String id) {
		Intent intent;
		if(type.equals("pgwview")){
			intent = new Intent(this.getApplicationContext(), ZTDetailActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("flag", 3);
		}else if(type.equals("pgwzt")){
			intent = new Intent(this.getApplicationContext(), SubjectDetailActivity.class);
			intent.putExtra("id", id);
		}else if(type.equals("newsview")){//文章正文
			intent = new Intent(this.getApplicationContext(), NewsDetailActivity.class);
			intent.putExtra("id", id);
		}else if(type.equals("gyview")){
			intent = new Intent(this.getApplicationContext(), ZTDetailActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("flag", 2);
		}else if(type.equals("ztview")){
			intent = new Intent(this.getApplicationContext(), ZTDetailActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("flag", 1);
		}else if(type.equals("pgwview_tb")){
			intent = new Intent(this.getApplicationContext(), LiveDetailActivity.class);
			intent.putExtra("id", id);
		}else if(type.equals("circleview")){//圈子
			intent = new Intent(this.getApplicationContext(), CircleDetailActivity.class);
		    intent.putExtra("newsid", id);
		}else if(type.equals("zhanting_shop")){//展厅商铺
			intent = new Intent(this.getApplicationContext(), ZTHomeActivity.class);
			intent.putExtra("ztid", id);
		}else if(type.equals("geye_shop")){//商城商铺
			intent = new Intent(this.getApplicationContext(), ShopActivity.class);
			intent.putExtra("ztid", id);
			intent.putExtra("isfromChat", false);
		}else if(type.equals("gongpeng_shop")){
			intent = new Intent(this.getApplicationContext(), GpHomeActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("position", 0);
		}else if(type.equals("xiehui_shop")){//协会商铺
			intent = new Intent(this.getApplicationContext(), XhHomeActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("position", 1);
		}else if(type.equals("julebu_shop")){//俱乐部商铺
			intent = new Intent(this.getApplicationContext(), JlbHomeActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("position", 2);
		}else if(type.equals("geshe_shop")){//鸽舍商铺
			intent = new Intent(this.getApplicationContext(), SosoHomeActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("position", 3);
		}else if(type.equals("local_shop")){//附近商铺
			intent = new Intent(this.getApplicationContext(), LocalShopDetailActivity.class);
			intent.putExtra("id", id);
		}else if(type.equals("local_shop_submit")){//提交附近商铺信息
			intent = new Intent(this.getApplicationContext(), Local_NewShopActivity.class);
		}else if(type.equals("login")){//登录
			intent = new Intent(this.getApplicationContext(), LoginActivity.class);
		}else{
			return;
		}
		// Replaces any flags set so far with single-top only.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
