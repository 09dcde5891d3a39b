/*
 * Checks that a shop's category screen lists the categories the server returns for shop 7, each
 * with its item count. Choosing one opens the classified list for that category within the same
 * shop.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShopClassifyActivityTest extends AppTestCase {

	@Test
	public void listsTheShopsCategoriesAndOpensOne() throws Exception {
		server.answer("m.pigeonhub.example/androidapk/gy_shop_classify.asp", "[{\"title\":\"鸽药\",\"id\":\"11\",\"c_order\":\"1\","
				+ "\"p_showcount\":\"5\"},{\"title\":\"鸽笼\",\"id\":\"12\",\"c_order\":\"2\",\"p_showcount\":\"3\"}]");
		// a shop's category button (ShopActivity, common_title_right)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopClassifyActivity.class);
		intent.putExtra("shopid", "7");
		final ShopClassifyActivity activity = Robolectric.buildActivity(ShopClassifyActivity.class, intent).setup().get();

		// Each title is followed by its p_showcount in full-width brackets, for example 鸽笼 with 3.
		assertTrue(waitUntil(() -> visibleText(activity).contains("鸽笼（3）")));
		assertTrue(visibleText(activity).contains("鸽药（5）"));
		assertEquals("7", requestsTo("gy_shop_classify.asp").get(0).fields.get("shopid"));

		// Position 1 is the second category, 鸽笼 with id 12.
		activity.classifyList.performItemClick(activity.classifyList.getChildAt(1), 1, 1);
		Intent next = waitForNextActivity();
		assertEquals(GeyeClassifyListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("鸽笼", next.getStringExtra("title"));
		assertEquals("12", next.getStringExtra("cid"));
		// The shop id from the incoming intent is passed on unchanged.
		assertEquals("7", next.getStringExtra("shopid"));
	}
}
