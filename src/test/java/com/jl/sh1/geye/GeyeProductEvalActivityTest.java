/*
 * Opens the goods review screen for goods 88 of shop 12. It checks that the review content from
 * the canned reply is shown and that the list request names the shop as shop_id.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GeyeProductEvalActivityTest extends AppTestCase {

	@Test
	public void listsTheGoodsReviews() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/shop_grade_list.asp", "{\"error_code\":0,\"good\":\"1\",\"mid\":\"0\","
				+ "\"bad\":\"0\",\"rscount\":\"1\",\"result\":[{\"pg_count\":1,\"isupdate\":0,\"buyer\":\"鸽友甲\","
				+ "\"content\":\"鸽粮很新鲜\",\"name\":\"赛鸽营养粉\",\"dtime\":\"2026-12-01\",\"orderid\":\"9\","
				+ "\"title\":\"好评\",\"pg_id\":\"3\"}]}");
		// the goods detail's "more reviews" (ZTDetailActivity)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeyeProductEvalActivity.class)
				.putExtra("id", "88").putExtra("shopid", "12");
		GeyeProductEvalActivity activity = Robolectric.buildActivity(GeyeProductEvalActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("鸽粮很新鲜")));
		// Only the start of the query is matched, so the test does not pin the remaining
		// parameters or their order.
		assertFalse(requestsTo("shop_grade_list.asp?shop_id=12").isEmpty());
	}
}
