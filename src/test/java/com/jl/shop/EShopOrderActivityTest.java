/*
 * Tests EShopOrderActivity's status tabs. The first page loads on start and lists the stubbed
 * order. Tapping a tab moves the view pager to that index, moves the selected state along the tab
 * row and triggers that page's request.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EShopOrderActivityTest extends AppTestCase {

	@Test
	public void aTabShowsTheOrdersOfItsStatus() throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.appsite.example/androidapk/admin/shop_order.asp", "{\"rscount\":\"1\",\"result\":[{\"id\":\"5\",\"orderno\":\"E1001\","
				+ "\"title\":\"赛鸽保健砂\",\"price\":\"35\",\"seller\":\"鸽友之家\",\"dtime\":\"2024-05-01 10:00\",\"st\":\"待付款\","
				+ "\"pj\":\"0\",\"dpj\":\"0\"}]}");
		// the shop operations screen starts it plainly
		EShopOrderActivity activity = Robolectric.buildActivity(EShopOrderActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EShopOrderActivity.class)).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("订单编号：E1001")));
		String text = visibleText(activity);
		// The message argument prints the whole visible text if any of the three tab labels is
		// missing.
		assertTrue(text, text.contains("所有") && text.contains("待付款") && text.contains("交易成功"));
		// five tabs overflow the 320 dp screen, so the right shade shows from the first layout
		assertEquals(View.VISIBLE, activity.findViewById(R.id.shade_right).getVisibility());

		LinearLayout tabs = activity.findViewById(R.id.mRadioGroup_content);
		tabs.getChildAt(1).performClick();
		// The tab's position in the row is the pager index it selects.
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());
		// The second tab's page is loaded with flag=0 in its request.
		assertTrue(waitUntil(() -> !requestsTo("flag=0").isEmpty()));
	}
}
