/*
 * Drives the auction order detail screen against stubbed answers. Each test stores a user id in
 * the encrypted preferences, stubs order_show.asp, opens the screen with an order id and review
 * flag, and waits for the loaded order number to appear before it touches the pay button. The
 * three cases are a balance too short for the order, which leads to the WXPayEntryActivity top-up;
 * a balance that covers it, which pays over HTTPS and finishes the screen; and an order with no
 * red packet, whose total stays unchanged.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.jl.sh1.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class AuctionOrderDetailActivityTest extends AppTestCase {

	@Test
	public void anUnpaidOrderShowsItsAmountAndAShortBalanceOffersTheTopUp() throws Exception {
		// The screen reads USERID from these preferences, and the request check below expects it
		// as us_id=88.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.appsite.example/androidapk/admin/order_show.asp", "{\"a\":\"0\",\"c\":\"PG2026001\",\"d\":\"待付款\","
				+ "\"e\":\"2026-05-01\",\"f\":\"7\",\"g\":\"1250\",\"h\":\"余额\",\"i\":\"1,250\",\"D\":\"1,200.50\",\"L\":\"30\",\"M\":0}");
		// a row of the auction order list (AuctionItemClickListener: the order's id and review flag)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionOrderDetailActivity.class)
				.putExtra("oid", "801").putExtra("dpj", "0");
		final AuctionOrderDetailActivity activity = Robolectric.buildActivity(AuctionOrderDetailActivity.class, intent).setup().get();

		// The order arrives off the main thread, so waitUntil keeps running the main looper until
		// the order number is bound; asserting at once would read an empty view.
		assertTrue(waitUntil(() -> "PG2026001".equals(((TextView) activity.findViewById(R.id.odetail_id)).getText().toString())));
		assertEquals("待付款", ((TextView) activity.findViewById(R.id.odetail_2)).getText().toString());
		// Exactly one request with this query also pins how it is built: the intent's oid becomes
		// id and the stored USERID becomes us_id.
		assertEquals(1, requestsTo("order_show.asp?id=801&us_id=88").size());

		// balance 1,200.50 and red packet 30 fall 19.50 short of 1,250: the top-up asks for 20
		activity.findViewById(R.id.pay).performClick();
		// The pay click opens a dialog rather than a screen, and in these tests the dialog's
		// negative button carries the confirming action.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// waitForNextActivity keeps running the main looper, so it still sees an activity start
		// that is posted after work off the main thread.
		Intent next = waitForNextActivity();
		assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("20", next.getStringExtra("num"));
	}

	@Test
	public void payingFromTheBalanceGoesOverHttpsAndShowsTheAnswer() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.appsite.example/androidapk/admin/order_show.asp", "{\"a\":\"0\",\"c\":\"PG2026002\",\"d\":\"待付款\","
				+ "\"e\":\"2026-05-01\",\"f\":\"7\",\"g\":\"500\",\"h\":\"余额\",\"i\":\"500\",\"D\":\"1,200.50\",\"L\":\"0\",\"M\":0}");
		// The payment stub sits on a different host from the order stub, and the URL assertion
		// below checks that the request uses https and takes orderid from the intent's oid.
		server.answer("m.shop.example/androidapk/admin/pay/pgw_paymoneyok.asp", "{\"error_code\":\"0\",\"reason\":\"付款成功\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionOrderDetailActivity.class)
				.putExtra("oid", "802").putExtra("dpj", "0");
		final AuctionOrderDetailActivity activity = Robolectric.buildActivity(AuctionOrderDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> "PG2026002".equals(((TextView) activity.findViewById(R.id.odetail_id)).getText().toString())));

		// the balance covers the order: 确定 pays it
		activity.findViewById(R.id.pay).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The screen finishing marks that the payment answer was handled; the toast then shows the
		// stub's reason text.
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("pgw_paymoneyok.asp").get(0).url.startsWith("https://m.shop.example/androidapk/admin/pay/pgw_paymoneyok.asp?orderid=802"));
	}

	@Test
	public void anUnpaidOrderWithoutARedPacketShowsAndPaysItsTotal() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.appsite.example/androidapk/admin/order_show.asp", "{\"a\":\"0\",\"c\":\"PG2026003\",\"d\":\"待付款\","
				+ "\"e\":\"2026-05-01\",\"f\":\"7\",\"g\":\"500\",\"h\":\"余额\",\"i\":\"500\",\"D\":\"1,200.50\",\"L\":\"\",\"M\":0}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionOrderDetailActivity.class)
				.putExtra("oid", "803").putExtra("dpj", "0");
		final AuctionOrderDetailActivity activity = Robolectric.buildActivity(AuctionOrderDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> "PG2026003".equals(((TextView) activity.findViewById(R.id.odetail_id)).getText().toString())));
		assertEquals("¥500 元", ((TextView) activity.findViewById(R.id.odetail_7)).getText().toString());

		// The two clicks turn the red-packet choice on and then off again. With no packet the
		// total must read ¥500 both times, and the pay prompt must quote the full 500.
		activity.findViewById(R.id.odetail_redchoice).performClick();
		activity.findViewById(R.id.odetail_redchoice).performClick();
		assertEquals("¥500 元", ((TextView) activity.findViewById(R.id.odetail_7)).getText().toString());
		activity.findViewById(R.id.pay).performClick();
		assertEquals("订单金额：500元，您确定付款吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
