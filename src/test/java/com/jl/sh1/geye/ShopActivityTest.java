/*
 * Checks the home page of shop 7. It loads the shop profile with its coupons and can follow the
 * shop for the signed-in user 77. It also opens a customer-service popup whose buttons either
 * start an outside chat app or open an in-app chat with the shop owner. Both tests answer the
 * profile endpoint the same way apart from the coupons and nb_qq.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import prefs.EncryptedPreferences;

/**
 * This Robolectric qualifier gives every test in the class a screen 2000dp high.
 */
@Config(qualifiers = "h2000dp")
public class ShopActivityTest extends AppTestCase {

	@Test
	public void showsTheShopWithItsCouponsAndFollowsIt() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		server.answer("m.pigeonhub.example/androidapk/user_gy_v1.asp", "{\"company_name\":\"老王鸽具店\",\"icon\":\"\","
				+ "\"mebertypea\":\"金牌店铺\",\"city\":\"上海\",\"creatday\":\"2020-01-01\",\"credit_count\":\"12\","
				+ "\"companycredit\":\"5\",\"bflag\":\"3\",\"vweb\":\"\",\"vemail\":\"\",\"vaddress\":\"\",\"vtell\":\"021-1234\","
				+ "\"vfax\":\"\",\"inf\":\"\",\"f_count\":\"8\",\"shop_usid\":\"9\",\"nb_qq\":\"\","
				+ "\"coupons\":[{\"id\":\"1\",\"q_value\":\"10\",\"q_usevalue\":\"满100可用\",\"q_usebegin\":\"05-01\",\"q_useend\":\"06-01\"}]}");
		// This answers the follow request; the test checks the label change rather than a toast.
		server.answer("m.shopapp.example/androidapk/admin/favorite.asp", "{\"error_code\":\"0\",\"reason\":\"关注成功\"}");
		// a shop link (MainActivity, host geye_shop)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class);
		// ztid is sent as the shop id to both the profile and the follow endpoints.
		intent.putExtra("ztid", "7");
		intent.putExtra("isfromChat", false);
		final ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("老王鸽具店")));
		String text = visibleText(activity);
		// Before following, both the coupon's usage note and the follow button's label are
		// visible.
		assertTrue(text, text.contains("满100可用") && text.contains("关注店铺"));
		assertEquals("7", requestsTo("user_gy_v1.asp").get(0).fields.get("id"));

		activity.findViewById(R.id.shop_collect).performClick();
		// After the follow answer arrives, the label switches to 已关注.
		assertTrue(waitUntil(() -> "已关注".equals(activity.collectText.getText().toString())));
		StubServer.Request follow = requestsTo("favorite.asp").get(0);
		assertEquals("add", follow.fields.get("act"));
		assertEquals("7", follow.fields.get("sid"));
		// us_id comes from the signed-in user stored in preferences.
		assertEquals("77", follow.fields.get("us_id"));
	}

	@Test
	public void opensTheCustomerServicePopup() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		// Unlike the first test, this profile carries a nonempty nb_qq and no coupons.
		server.answer("m.pigeonhub.example/androidapk/user_gy_v1.asp", "{\"company_name\":\"老王鸽具店\",\"icon\":\"\","
				+ "\"mebertypea\":\"金牌店铺\",\"city\":\"上海\",\"creatday\":\"2020-01-01\",\"credit_count\":\"12\","
				+ "\"companycredit\":\"5\",\"bflag\":\"3\",\"vweb\":\"\",\"vemail\":\"\",\"vaddress\":\"\",\"vtell\":\"021-1234\","
				+ "\"vfax\":\"\",\"inf\":\"\",\"f_count\":\"8\",\"shop_usid\":\"9\",\"nb_qq\":\"10001\",\"coupons\":[]}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("ztid", "7").putExtra("isfromChat", false);
		final ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("老王鸽具店")));

		activity.findViewById(R.id.geye_shop_css).performClick();
		assertTrue(activity.popup.getPopupWindow().isShowing());
		assertEquals("老王鸽具店", ((TextView) activity.popup.getContentView().findViewById(R.id.sc_pop_sname)).getText().toString());
		// With this set, Robolectric throws when an intent has no matching activity, so starting
		// the outside chat app fails.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no QQ here
		activity.popup.getContentView().findViewById(R.id.gyd_qqserver).performClick();
		// The failure ends in a toast and the popup is closed.
		assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.popup.getPopupWindow().isShowing());

		// The popup is reopened because the failed launch closed it.
		activity.findViewById(R.id.geye_shop_css).performClick();
		activity.popup.getContentView().findViewById(R.id.gyd_sjserver).performClick();
		assertTrue(waitUntil(() -> !requestsTo("circle_friend.asp").isEmpty()));
		// friendid is the profile's shop_usid 9, not the shop id 7. No answer is set for this
		// endpoint, so only the request is checked.
		assertEquals("9", requestsTo("circle_friend.asp").get(0).fields.get("friendid"));
	}
}
