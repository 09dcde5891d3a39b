/*
 * Tests the payment web screen. It is started with an amount, an order id and a type, and it loads
 * a payment page whose query carries the stored user id and those extras. It registers a "handler"
 * JavaScript bridge. A success text passed to the bridge's onPayResult finishes the screen. Type 1
 * then opens EshopOrderDetailActivity for the order, while type 2 finishes the open
 * AuctionOrderDetailActivity and starts a new one.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class CftActivityTest extends AppTestCase {

	@Test
	public void opensThePaymentPageAndGoesToTheOrderWhenPaid() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		// no screen starts it yet: the extras it reads
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CftActivity.class);
		intent.putExtra("paynum", "120");
		intent.putExtra("oid", "5001");
		intent.putExtra("tp", "1");
		CftActivity activity = Robolectric.buildActivity(CftActivity.class, intent).setup().get();

		WebView web = (WebView) activity.findViewById(R.id.web);
		// The loaded URL maps paynum to money, oid to o_id and tp to s_tp, with the stored USERID
		// 77 as us_id.
		assertEquals("https://m.portal.example/mypay_a_app.asp?us_id=77&money=120&o_id=5001&s_tp=1",
				shadowOf(web).getLastLoadedUrl());

		// the page reports the payment through the "handler" bridge, which the page can only reach when it is marked
		Object bridge = shadowOf(web).getJavascriptInterface("handler");
		// The test calls the bridge directly instead of running page script, so this reflection
		// check is what proves the page could reach it: without @JavascriptInterface, current
		// Android versions hide the method from script.
		assertTrue(bridge.getClass().getMethod("onPayResult", String.class).isAnnotationPresent(JavascriptInterface.class));
		((CftActivity.PayResultBridge) bridge).onPayResult("<b>支付成功</b>");
		// The bridge runs on the test thread, so the start and the finish can be checked at once
		// without running the looper.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(EshopOrderDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("5001", next.getStringExtra("oid"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anAuctionPaymentClosesTheOpenAuctionOrder() throws Exception {
		// the auction order detail that led to the payment is open behind it
		AuctionOrderDetailActivity detail = Robolectric.buildActivity(AuctionOrderDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AuctionOrderDetailActivity.class).putExtra("oid", "5002")).create().get();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CftActivity.class)
				.putExtra("paynum", "80").putExtra("oid", "5002").putExtra("tp", "2");
		CftActivity activity = Robolectric.buildActivity(CftActivity.class, intent).setup().get();

		Object bridge = shadowOf((WebView) activity.findViewById(R.id.web)).getJavascriptInterface("handler");
		((CftActivity.PayResultBridge) bridge).onPayResult("<b>支付成功</b>");
		// The type-2 payment closes the earlier detail screen from outside it and then opens a
		// fresh detail screen.
		assertTrue(detail.isFinishing());
		assertEquals(AuctionOrderDetailActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
