/*
 * Checks the receipt-confirmation screen for shop orders (flag 1) and auction orders (flag 0). A
 * click on submit sends the order id followed by the member id to the endpoint for that flag;
 * success shows the server's reason and closes the screen, and a refusal shows the reason and
 * keeps the screen open.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class AcrActivityTest extends AppTestCase {
	/**
	 * Endpoint for shop orders; the auction test uses pgw_orderok.asp instead.
	 */
	static final String OK = "m.shop.example/androidapk/admin/ordersave/shop_orderok.asp";

	/**
	 * Signs in member 1001 and opens the screen for shipped shop order 88 with flag 1.
	 */
	static AcrActivity open() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "1001").commit();
		// EshopOrderDetailActivity's intent for a shipped order
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcrActivity.class).putExtra("flag", 1).putExtra("oid", "88");
		return Robolectric.buildActivity(AcrActivity.class, intent).setup().get();
	}

	@Test
	public void confirmsTheShopOrdersReceipt() throws Exception {
		server.answer(OK, "{\"error_code\":\"0\",\"reason\":\"确认收货成功\"}");
		final AcrActivity activity = open();
		// The order number from the oid extra shows on the screen at once, before any request.
		assertTrue(visibleText(activity).contains("订单号：88"));
		activity.findViewById(R.id.acr_submit).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
		// orderid 881001 is order 88 directly followed by member 1001.
		assertEquals(1, requestsTo("shop_orderok.asp?orderid=881001").size());
	}

	@Test
	public void confirmsTheAuctionOrdersReceiptOverHttps() throws Exception {
		server.answer("m.shop.example/androidapk/admin/ordersave/pgw_orderok.asp", "{\"error_code\":\"0\",\"reason\":\"已确认收货\"}");
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "1001").commit();
		// AuctionOrderDetailActivity's intent for a shipped auction order
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcrActivity.class).putExtra("flag", 0).putExtra("oid", "801");
		final AcrActivity activity = Robolectric.buildActivity(AcrActivity.class, intent).setup().get();
		activity.findViewById(R.id.acr_submit).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
		// The auction confirmation goes over https, with orderid 8011001, which is 801 followed by
		// 1001.
		assertTrue(requestsTo("pgw_orderok.asp").get(0).url.startsWith("https://m.shop.example/androidapk/admin/ordersave/pgw_orderok.asp?orderid=8011001"));
	}

	@Test
	public void aRefusedConfirmationKeepsTheScreen() throws Exception {
		server.answer(OK, "{\"error_code\":\"1\",\"reason\":\"订单状态错误\"}");
		final AcrActivity activity = open();
		activity.findViewById(R.id.acr_submit).performClick();
		// Waits for the refusal toast, since the answer is handled asynchronously.
		assertTrue(waitUntil(() -> "订单状态错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(activity.isFinishing());
		// The submit button stays enabled, so the user can try again.
		assertTrue(activity.findViewById(R.id.acr_submit).isEnabled());
	}
}
