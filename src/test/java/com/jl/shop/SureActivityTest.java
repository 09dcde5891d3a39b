/*
 * Covers SureActivity, the buy-now confirmation screen, and its hand-off to EndOrderActivity. open
 * signs in through AddressActivityTest.signIn, registers a reckon.asp answer with one product, one
 * address and one coupon, launches the screen with a shop-product intent and waits for the title.
 * The first test confirms, builds the settle screen from the started intent and pays from the
 * balance. The second raises the count and checks the recomputed totals handed on.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

public class SureActivityTest extends AppTestCase {

	/**
	 * The reckon answer prices one piece at 45.00, so xiaoji is 90.00 for two pieces; with
	 * send_fee 10, all is 100.00. Coupon 31 is worth 5.
	 */
	private SureActivity open() throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.appsite.example/androidapk/admin/b2c/reckon.asp", "{\"error_code\":\"0\",\"result\":{"
				+ "\"title\":\"赛鸽营养粉\",\"img\":\"http://m.shopapp.example/images/ad.png\",\"price\":\"45.00\","
				+ "\"guige\":\"500g\",\"shop_name\":\"翔云鸽具\",\"send_fee\":\"10\",\"deliver\":\"1\",\"xiaoji\":\"90.00\","
				+ "\"all\":\"100.00\",\"address\":{\"id\":\"7\",\"name\":\"张三\",\"phone\":\"13800000000\","
				+ "\"province\":\"福建\",\"city\":\"厦门\",\"address\":\"思明路1号\"},"
				+ "\"yhq\":[{\"id\":\"31\",\"q_tp\":0,\"q_value\":\"5\",\"q_usevalue\":\"0\"}]}}");
		// as BuyNowClickListener builds it for a shop product with a chosen spec
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SureActivity.class).putExtra("id", "9001")
				.putExtra("flag", 2).putExtra("guige_id", 3L).putExtra("pifa_flag", 0).putExtra("i_number", 2)
				.putExtra("is_gg", true);
		SureActivity activity = Robolectric.buildActivity(SureActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("赛鸽营养粉")));
		return activity;
	}

	@Test
	public void showsTheBuyNowOrderAndPaysItToTheShownAddress() throws Exception {
		SureActivity activity = open();
		String text = visibleText(activity);
		// The visible text joins views with newlines, so the spec and the unit price must appear
		// as adjacent lines.
		assertTrue(text, text.contains("500g\n45.00\n"));
		assertTrue(text, text.contains("张三  13800000000\n福建厦门思明路1号\n"));
		assertTrue(text, text.contains("5元优惠券(无限制)\n"));
		// 95.00 is the answer's total of 100.00 less the 5-yuan coupon.
		assertTrue(text, text.contains("95.00\n"));
		Map<String, String> asked = requestsTo("b2c/reckon.asp").get(0).fields;
		assertEquals("88", asked.get("us_id"));
		// The long extra 3L reaches the request as the string "3".
		assertEquals("3", asked.get("guige_id"));

		activity.findViewById(R.id.sure_sure).performClick();
		Intent settle = shadowOf(activity).getNextStartedActivity();
		assertEquals(EndOrderActivity.class.getName(), settle.getComponent().getClassName());
		// Confirming passes address id 7 as prelation and coupon id 31 as couponid.
		assertEquals("7", settle.getStringExtra("prelation"));
		assertEquals("31", settle.getStringExtra("couponid"));

		// the settle screen pays from the balance: the order request carries the shown address and coupon
		server.answer("m.appsite.example/androidapk/admin/b2czt/order_v1.asp",
				"{\"error_code\":\"0\",\"orderno\":\"E1001\",\"money\":\"95.00\",\"onmoney\":\"1000.00\"}");
		server.answer("m.appsite.example/androidapk/admin/b2c/ok1_v1.asp", "{\"error_code\":\"0\",\"reason\":\"支付成功\"}");
		// The settle screen is built from the started intent itself, so it sees exactly the extras
		// SureActivity put there.
		EndOrderActivity end = Robolectric.buildActivity(EndOrderActivity.class, settle).setup().get();
		assertTrue(waitUntil(() -> visibleText(end).contains("E1001")));
		end.findViewById(R.id.endorder_end).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(() -> end.isFinishing()));
		Map<String, String> order = requestsTo("ok1_v1.asp").get(0).fields;
		assertEquals("7", order.get("v_prelation"));
		assertEquals("31", order.get("yhq_id"));
		// The price sent is 100.00, the total before the coupon; the coupon travels separately as
		// yhq_id.
		assertEquals("100.00", order.get("price"));
	}

	@Test
	public void anotherPieceRecountsThePriceAndAFreeShippingOfferDropsTheFee() throws Exception {
		SureActivity activity = open();
		server.answer("m.appsite.example/androidapk/admin/b2c/price.asp", "{\"error_code\":\"0\",\"xiaoji\":\"135.00\","
				+ "\"send_fee\":\"10\",\"all\":\"135.00\",\"mjs\":{\"flag\":\"1\",\"ok\":\"1\",\"tp\":\"2\",\"by_des\":\"满100包邮\"}}");
		activity.findViewById(R.id.sp_jia).performClick();
		assertTrue(waitUntil(() -> visibleText(activity).contains("满100包邮")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("135.00\n135.00\n"));
		// After one click on sp_jia the count field reads 2, and price.asp receives buy_count 2
		// with the same spec id.
		assertEquals("2", ((TextView) activity.findViewById(R.id.sp_txt4)).getText().toString());
		Map<String, String> asked = requestsTo("price.asp").get(0).fields;
		assertEquals("2", asked.get("buy_count"));
		assertEquals("3", asked.get("guige_id"));

		activity.findViewById(R.id.sure_sure).performClick();
		Intent settle = shadowOf(activity).getNextStartedActivity();
		assertEquals("0", settle.getStringExtra("otherprice"));
		assertEquals("135.00", settle.getStringExtra("all"));
		// After the recount, otherprice is "0", all is the new 135.00 total, and couponid is
		// empty.
		assertEquals("", settle.getStringExtra("couponid"));
	}
}
