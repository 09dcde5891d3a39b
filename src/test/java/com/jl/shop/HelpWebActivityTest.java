/*
 * Checks that CommonUtils.openHelpWeb starts HelpWebActivity with a page address and a title. The
 * activity then shows the title in its title bar and loads the address into help_web_view.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.data.CommonUtils;

public class HelpWebActivityTest extends AppTestCase {

	@Test
	public void opensThePageItsCallerNames() {
		CommonUtils.openHelpWeb(RuntimeEnvironment.getApplication(), "http://m.appsite.example/help/rule.html", "拍卖规则");
		// The launch is started from the application context given, so the shadow application
		// records the intent.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HelpWebActivity.class.getName(), intent.getComponent().getClassName());

		HelpWebActivity activity = Robolectric.buildActivity(HelpWebActivity.class, intent).setup().get();
		assertEquals("拍卖规则", ((TextView) activity.findViewById(R.id.common_title_middle)).getText().toString());
		WebView webView = (WebView) activity.findViewById(R.id.help_web_view);
		// The WebView's last loaded address must be the one passed to openHelpWeb.
		assertEquals("http://m.appsite.example/help/rule.html", shadowOf(webView).getLastLoadedUrl());
	}
}
