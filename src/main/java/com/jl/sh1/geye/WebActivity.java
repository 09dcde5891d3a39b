/*
 * Shows a web page whose title comes from the "title" extra and whose address is the "str" extra
 * with the stored user id and a signature appended. Addresses without "http" are loaded under a
 * fixed mobile base path. WebViewClientImpl handles navigation and WebProgressChromeClient handles
 * load progress, with progressLayout available as the loading indicator; the title bar's back area
 * closes the screen.
 */
package com.jl.sh1.geye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.shop.R;
import com.umeng.analytics.MobclickAgent;

import prefs.EncryptedPreferences;
import app.api.SignUtil;

public class WebActivity extends Activity implements View.OnClickListener{

	private LinearLayout titleLeft;
	private ImageView titleImage;
	private TextView titleText;
	private WebView webView;
	LinearLayout progressLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helpweb);
		initViews();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		titleLeft = (LinearLayout) findViewById(R.id.common_title_left);
		titleImage = (ImageView) findViewById(R.id.top_img);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		
		titleImage.setBackgroundResource(R.drawable.back2);
		webView = (WebView) findViewById(R.id.web);
		progressLayout = (LinearLayout)findViewById(R.id.pro);
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// LOAD_NO_CACHE makes the page come from the network on every open.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		
		//支持双击缩小放大
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// Wide viewport plus overview mode starts the page zoomed out to fit the screen width, and
		// the zoom settings above let the user zoom back in.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); 
		webView.getSettings().setLoadWithOverviewMode(true);
		
		titleText.setText(getIntent().getExtras().getString("title"));
		// The parameters are appended directly, so "str" must already end with "?" or "&"; for
		// example "page.aspx?" becomes "page.aspx?us_id=<id>&zxw_sign=<sign>". The signature is
		// SignUtil.sign over the user id followed by a fixed suffix, and a missing id is sent as
		// an empty string.
		String url = getIntent().getExtras().getString("str")+"us_id="+
				new EncryptedPreferences(getApplicationContext()).getString("USERID", "")+"&zxw_sign="+SignUtil.sign(new EncryptedPreferences(getApplicationContext()).getString("USERID", "")+"YOUR_SIGN_SALT");
		// Looks for "http" anywhere in the string, not only at the start, so any address
		// containing it is loaded as is without the base path.
		if (url.indexOf("http") == -1) {
			webView.loadUrl("http://m.mobile-site.example/androidapk/" + url);
		} else {
			webView.loadUrl(url);
		}
		
		titleLeft.setOnClickListener(this);
		webView.setWebViewClient(new WebViewClientImpl(this));
		webView.setWebChromeClient(new WebProgressChromeClient(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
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
	}
}
