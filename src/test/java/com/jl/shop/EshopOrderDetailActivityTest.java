/*
 * Tests EshopOrderDetailActivity for an unpaid shop order. The open helper signs in, stubs the
 * detail with a chosen balance and starts the screen with the order id. The pay button splits the
 * same way as checkout: a short balance leads to a top-up through WXPayEntryActivity, and
 * otherwise the order is paid from the balance. A resume fetches the detail again, so an order
 * that is now paid loses its cancel button.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jl.sh1.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class EshopOrderDetailActivityTest extends AppTestCase {

	private EshopOrderDetailActivity open(String balance) throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.appsite.example/androidapk/admin/shop_orderdetail.asp", "{\"error_code\":\"0\",\"result\":{"
				+ "\"orderno\":\"E1001\",\"st\":\"待付款\",\"shopname\":\"鸽友之家\",\"shop_tp\":\"2\",\"allprice\":\"45.00\","
				+ "\"money\":\"45.00\",\"uname\":\"王明\",\"tel\":\"13800138000\",\"addr\":\"北京朝阳区建国路88号\",\"onmoney\":\"" + balance
				+ "\",\"products\":[{\"id\":\"71\",\"title\":\"赛鸽保健砂\",\"guige\":\"500g\",\"price\":\"35\",\"count\":\"1\",\"img\":\"\"}]}}");
		// EshopOrderItemClickListener's intent
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EshopOrderDetailActivity.class)
				.putExtra("oid", "5").putExtra("dpj", "0");
		// The detail request is sent asynchronously and posts the intent's oid.
		EshopOrderDetailActivity activity = Robolectric.buildActivity(EshopOrderDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("E1001")));
		return activity;
	}

	@Test
	public void anUnpaidOrderShowsItsDetailAndAShortBalanceGoesToPaymentUnpaid() throws Exception {
		EshopOrderDetailActivity activity = open("20.00");
		String text = visibleText(activity);
		// Each product shows its title with its spec in parentheses.
		assertTrue(text, text.contains("待付款") && text.contains("北京朝阳区建国路88号") && text.contains("赛鸽保健砂(500g)"));
		assertTrue(text, text.contains("点击付款") && text.contains("取消订单"));
		assertEquals("5", requestsTo("shop_orderdetail.asp").get(0).fields.get("oid"));

		activity.findViewById(R.id.pay).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The negative button accepts the payment dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
		// 45.00 owed minus 20.00 held is exactly 25.00, so the whole-yuan top-up stays at 25 with
		// nothing rounded up.
		assertEquals("25", pay.getStringExtra("num"));
		assertEquals("5", pay.getStringExtra("oid"));
		// WXPayEntryActivity finishes at once here, which leaves the order unpaid and the payment
		// endpoint untouched.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get().isFinishing());
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("ok1_v1.asp").isEmpty());
	}

	@Test
	public void enoughBalancePaysFromTheBalance() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/b2c/ok1_v1.asp", "{\"error_code\":\"0\",\"reason\":\"支付成功\"}");
		EshopOrderDetailActivity activity = open("100.00");
		activity.findViewById(R.id.pay).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("订单金额：45.00元，您确定付款吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		assertTrue(waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
		// The payment posts the order's oid as id, not its order number.
		assertEquals("5", requestsTo("ok1_v1.asp").get(0).fields.get("id"));
		assertEquals("88", requestsTo("ok1_v1.asp").get(0).fields.get("us_id"));
	}

	@Test
	public void aPaidOrderNoLongerOffersCancel() throws Exception {
		EshopOrderDetailActivity activity = open("20.00");
		// The stub is replaced after the first load, so only the fetch on resume sees the paid
		// status.
		server.answer("m.appsite.example/androidapk/admin/shop_orderdetail.asp",
				"{\"error_code\":\"0\",\"result\":{\"orderno\":\"E1001\",\"st\":\"已付款\",\"shop_tp\":\"2\"}}");
		// back from the payment screen
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
		assertTrue(waitUntil(() -> visibleText(activity).contains("已付款")));
		// A paid status hides the cancel button.
		assertEquals(View.GONE, activity.findViewById(R.id.cancle).getVisibility());
	}
}
