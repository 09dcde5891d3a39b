/*
 * Exercises the order confirmation screen with canned cart answers. With position 0 the tests
 * answer b2czt/p_cart_v1.asp, and with position 1 they answer b2c/p_cart1_v1.asp, which also gets
 * a guige_id. Each test signs in and builds the screen from an intent shaped like its caller's,
 * then checks the rendered text and the request fields. The first test follows checkout through
 * EndOrderActivity to the payment screen. The last checks that a coupon choice survives a pause
 * and resume.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jl.sh1.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ShopCarSureActivityTest extends AppTestCase {

	@Test
	public void showsTheHallCartOrderAndAShortBalanceLeavesItUnpaid() throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.appsite.example/androidapk/admin/b2czt/p_cart_v1.asp", "{\"error_code\":\"0\",\"result\":{"
				+ "\"all\":\"50.00\",\"send_fee\":\"10\",\"shop_id\":\"3\",\"shop_name\":\"翔云展厅\","
				+ "\"address\":{\"id\":\"7\",\"name\":\"张三\",\"phone\":\"13800000000\",\"province\":\"福建\","
				+ "\"city\":\"厦门\",\"address\":\"思明路1号\"},\"products\":[{\"title\":\"赛鸽营养粉\",\"price\":\"20\","
				+ "\"buy_count\":\"2\",\"xiaoji\":\"40.00\",\"deliver\":\"1\",\"send_fee\":\"10\","
				+ "\"img\":\"http://m.shopapp.example/images/ad.png\"}]}}");
		// as ZtShoppingCartActivity's checkout button builds it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCarSureActivity.class).putExtra("pid", "71")
				.putExtra("", "500g").putExtra("count", "2").putExtra("position", 0);
		ShopCarSureActivity activity = Robolectric.buildActivity(ShopCarSureActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("赛鸽营养粉")));
		String text = visibleText(activity);
		// The address block puts name and phone on one line with two spaces between, then
		// province, city and street run together, then the shop name, each on its own line.
		assertTrue(text, text.contains("张三  13800000000\n福建厦门思明路1号\n翔云展厅\n"));
		// 40.00 is the product's xiaoji (20 × 2), and 50.00 is the total, which is that subtotal
		// plus the send_fee of 10.
		assertTrue(text, text.contains("40.00\n"));
		assertTrue(text, text.contains("50.00\n"));
		Map<String, String> asked = requestsTo("p_cart_v1.asp").get(0).fields;
		assertEquals("71", asked.get("product_id"));
		assertEquals("2", asked.get("buy_count"));

		activity.findViewById(R.id.sure_sure).performClick();
		Intent settle = shadowOf(activity).getNextStartedActivity();
		assertEquals(EndOrderActivity.class.getName(), settle.getComponent().getClassName());
		// EndOrderActivity gets flag 4 and the address id 7 as prelation; shop_id and the total
		// are copied from the cart answer.
		assertEquals(4, settle.getIntExtra("flag", -1));
		assertEquals("7", settle.getStringExtra("prelation"));
		assertEquals("50.00", settle.getStringExtra("all"));
		assertEquals("3", settle.getStringExtra("shop_id"));

		// the balance falls short: payment goes to the billing stand-in, which answers unpaid
		server.answer("m.appsite.example/androidapk/admin/b2czt/order_v1.asp",
				"{\"error_code\":\"0\",\"orderno\":\"E1002\",\"money\":\"50.00\",\"onmoney\":\"20.00\"}");
		EndOrderActivity end = Robolectric.buildActivity(EndOrderActivity.class, settle).setup().get();
		assertTrue(waitUntil(() -> visibleText(end).contains("E1002")));
		end.findViewById(R.id.endorder_end).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the pending main-looper tasks so that the payment screen's start is recorded before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent pay = shadowOf(end).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
		// num is the amount still owed: money 50.00 minus onmoney 20.00 gives 30.
		assertEquals("30", pay.getStringExtra("num"));
		assertTrue(pay.hasExtra("oid"));
		assertEquals("", pay.getStringExtra("tp"));
		// The payment screen finishes as soon as it is set up; the unpaid toast and the lack of
		// any ok.asp request show the order was not marked paid.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get().isFinishing());
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("ok.asp").isEmpty());
	}

	@Test
	public void theShopCartsFreeShippingOfferTotalsWithoutTheFee() throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.appsite.example/androidapk/admin/b2c/p_cart1_v1.asp", "{\"error_code\":\"0\",\"result\":{"
				+ "\"all\":\"110.00\",\"all_nofee\":\"100.00\",\"send_fee\":\"10\",\"shop_id\":\"5\",\"shop_name\":\"翔云鸽具\","
				+ "\"mjs\":{\"flag\":\"1\",\"ok\":\"1\",\"tp\":\"2\",\"by_des\":\"满99包邮\"},"
				+ "\"products\":[{\"title\":\"赛鸽营养粉\",\"price\":\"50\",\"buy_count\":\"2\",\"guige\":\"500g\","
				+ "\"gg_xiaoji\":\"100.00\",\"deliver\":\"1\",\"send_fee\":\"10\",\"sku_id\":\"81\"}]}}");
		// as the shop cart tab's checkout (CartHandler) builds it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCarSureActivity.class).putExtra("pid", "71")
				.putExtra("", "5").putExtra("count", "2").putExtra("guige_id", "3").putExtra("position", 1);
		ShopCarSureActivity activity = Robolectric.buildActivity(ShopCarSureActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("满99包邮")));
		String text = visibleText(activity);
		// Each product row shows spec, unit price, count and gg_xiaoji in that order: 500g, 50, 2,
		// 100.00.
		assertTrue(text, text.contains("500g\n50\n2\n100.00\n"));
		// With the free-shipping offer in mjs, the total shown above the submit button is
		// all_nofee (100.00), not all (110.00).
		assertTrue(text, text.contains("100.00\n提交订单"));
		assertEquals("3", requestsTo("p_cart1_v1.asp").get(0).fields.get("guige_id"));

		// no address yet: the order is refused until one is added
		assertEquals(View.VISIBLE, activity.findViewById(R.id.add_address).getVisibility());
		activity.findViewById(R.id.sure_sure).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noCouponPickedStaysPickedWhenTheOrderReloads() throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.appsite.example/androidapk/admin/b2czt/p_cart_v1.asp", "{\"error_code\":\"0\",\"result\":{"
				+ "\"all\":\"50.00\",\"send_fee\":\"10\",\"shop_id\":\"3\",\"shop_name\":\"翔云展厅\","
				+ "\"yhq\":[{\"q_tp\":1,\"id\":\"21\",\"q_value\":\"5\",\"q_usevalue\":\"0\"}],"
				+ "\"products\":[{\"title\":\"赛鸽营养粉\",\"price\":\"20\",\"buy_count\":\"2\",\"xiaoji\":\"40.00\"}]}}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCarSureActivity.class).putExtra("pid", "71")
				.putExtra("", "500g").putExtra("count", "2").putExtra("position", 0);
		ActivityController<ShopCarSureActivity> controller = Robolectric.buildActivity(ShopCarSureActivity.class, intent).setup();
		final ShopCarSureActivity activity = controller.get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("5元红包(无限制)")));

		activity.findViewById(R.id.sure_coupon_layout).performClick();
		// the last entry: no coupon
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("不使用任何优惠券/红包", activity.couponText.getText().toString());
		// back from the address screen, the order loads again
		controller.pause().resume();
		// Waiting for both the second request and the hidden progress layout makes sure the reload
		// has finished before the label is read.
		assertTrue(waitUntil(() -> requestsTo("p_cart_v1.asp").size() == 2 && activity.progressLayout.getVisibility() == View.GONE));
		assertEquals("不使用任何优惠券/红包", activity.couponText.getText().toString());
	}
}
