/*
 * Tests EndOrderActivity, the payment step after an order is confirmed. The open helper signs in,
 * stubs the order summary with a chosen balance and starts the screen with a shop order's extras.
 * Tapping the end button shows a confirmation whose text depends on whether the balance covers the
 * amount. Confirming either goes to WXPayEntryActivity to top up, or pays from the balance and
 * opens the shop order list.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.jl.sh1.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class EndOrderActivityTest extends AppTestCase {

	private EndOrderActivity open(String balance) throws Exception {
		AddressActivityTest.signIn();
		// The balance argument becomes the summary's onmoney, so each test picks which branch the
		// end button takes.
		server.answer("m.appsite.example/androidapk/admin/b2czt/order_v1.asp", "{\"error_code\":\"0\",\"orderno\":\"E1001\","
				+ "\"flag\":\"商城订单\",\"money\":\"100.20\",\"uname\":\"翔云鸽舍\",\"onmoney\":\"" + balance + "\"}");
		// as SureActivity's sure_sure button builds it for a shop order
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EndOrderActivity.class).putExtra("id", "9001")
				.putExtra("flag", 2).putExtra("prelation", "0").putExtra("vmorefee", "请尽快发货").putExtra("otherprice", "0")
				.putExtra("all", "100.20").putExtra("deliver", "10").putExtra("couponid", "").putExtra("couponfee", "0")
				.putExtra("guige_id", "3");
		EndOrderActivity activity = Robolectric.buildActivity(EndOrderActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("E1001")));
		return activity;
	}

	@Test
	public void aShortBalanceGoesToPaymentAndTheOrderStaysUnpaid() throws Exception {
		EndOrderActivity activity = open("50.00");
		assertTrue(visibleText(activity).contains("100.20"));
		activity.findViewById(R.id.endorder_end).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The top-up is rounded up to whole yuan: 100.20 owed minus 50.00 held leaves 50.20, which
		// is asked for as 51.
		assertEquals("当前余额不足，需充值51元以上，充值后将直接支付结算订单，您确定充值并支付吗？",
				shadowOf(dialog).getMessage().toString());
		// In this dialog the negative button is the one that accepts.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the click handler start the payment activity before the test
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();

		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("51", pay.getStringExtra("num"));
		assertEquals("9001", pay.getStringExtra("oid"));
		assertEquals("", pay.getStringExtra("tp"));
		// The payment screen finishes at once here, so the order is never paid: no payment request
		// is made and the order screen stays open.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get().isFinishing());

		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("ok1_v1.asp").isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void enoughBalancePaysTheOrderAndOpensTheOrders() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/b2c/ok1_v1.asp", "{\"error_code\":\"0\",\"reason\":\"支付成功\"}");
		// A balance written with a thousands separator must still read as more than 100.20;
		// otherwise the top-up message would show instead of the plain confirmation.
		EndOrderActivity activity = open("1,000.00");
		activity.findViewById(R.id.endorder_end).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("订单金额：100.20元，您确定付款吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		assertTrue(waitUntil(() -> activity.isFinishing()));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// id and deliver come from the intent extras, and us_id comes from the signed-in user.
		Map<String, String> fields = requestsTo("ok1_v1.asp").get(0).fields;
		assertEquals("9001", fields.get("id"));
		assertEquals("88", fields.get("us_id"));
		assertEquals("100.20", fields.get("price"));
		assertEquals("10", fields.get("deliver"));
		// After a successful payment the shop order list is opened.
		assertEquals(EShopOrderActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
