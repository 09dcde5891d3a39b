/*
 * Checks the shop credit screen opened the way the shop screen's credit row opens it, with tpson 7
 * and an empty tp. The header answer from shop_grade.asp shows the shop name, while
 * shop_grade_list.asp answers an empty list.
 */
package com.jl.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ReputationActivityTest extends AppTestCase {

	@Test
	public void showsTheShopsCreditFromTheShopScreensIntent() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/shop_grade.asp", "{\"error_code\":0,\"reason\":\"\",\"shopname\":\"鸽友之家\","
				+ "\"username\":\"老王\",\"city\":\"上海\",\"tel\":\"021-1234\",\"credit\":\"98\",\"goodrate\":\"99%\",\"good\":\"12\","
				+ "\"mid\":\"1\",\"bad\":\"0\"}");
		server.answer("m.appsite.example/androidapk/admin/shop_grade_list.asp", "{\"error_code\":0,\"rscount\":\"0\",\"result\":[]}");
		// ShopActivity's geye_shop_creadit row
		ReputationActivity activity = Robolectric.buildActivity(ReputationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReputationActivity.class).putExtra("tpson", "7").putExtra("tp", ""))
				.setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("鸽友之家")));
		assertTrue(visibleText(activity).contains("商家信用评价管理"));
		// tpson's 7 becomes the shop_id of the header request.
		assertFalse(requestsTo("shop_grade.asp?shop_id=7").isEmpty());
	}
}
