/*
 * Shows a title and a web page in a WebView; the back key steps through the page history before it
 * closes the screen.
 */
package com.jl.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 网页说明页：标题取 "title"，地址（或网页内容）取 "str"。
 */
public class HelpWebActivity extends Activity implements View.OnClickListener {
	TextView titleText;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_web);
		titleText = (TextView) findViewById(R.id.common_title_middle);
		webView = (WebView) findViewById(R.id.help_web_view);
		((LinearLayout) findViewById(R.id.common_title_left)).setOnClickListener(this);

		String title = getIntent().getStringExtra("title");
		String urlOrHtml = getIntent().getStringExtra("str");
		// A missing title is shown as empty text.
		titleText.setText(title == null ? "" : title);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		if (urlOrHtml == null) {
			// Without "str" the page area stays blank.
			return;
		}
		// 地址直接打开，其余按网页内容显示
		if (urlOrHtml.startsWith("http://") || urlOrHtml.startsWith("https://")) {
			webView.loadUrl(urlOrHtml);
		} else {
			// With no base URL, relative links in the markup have nothing to resolve against.
			webView.loadDataWithBaseURL(null, urlOrHtml, "text/html", "UTF-8", null);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_left) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first returns to pages the user followed, and closes the screen only when there is
		// no earlier page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
