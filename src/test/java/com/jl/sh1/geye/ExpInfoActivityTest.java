/*
 * Opens the parcel tracking screen with a tracking number, a carrier code and an address, then
 * checks that it renders the canned trace. The status of 3 must show as 派送中, and the carrier name
 * must be joined to the number. The phone, both trace entries and the delivery address must also
 * appear. The request must carry the carrier code as com and the number as nu.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ExpInfoActivityTest extends AppTestCase {

	@Test
	public void showsTheParcelsStateAndTrace() throws Exception {
		server.answer("m.appserver.example/androidapk/admin/wuliu_api.asp", "{\"showapi_res_code\":0,\"showapi_res_body\":{"
				+ "\"status\":3,\"expTextName\":\"顺丰速运\",\"updateStr\":\"2024-05-02\",\"tel\":\"95338\",\"dataSize\":2,"
				+ "\"data\":[{\"time\":\"2024-05-02 09:00\",\"context\":\"快件派送中\"},{\"time\":\"2024-05-01 18:00\",\"context\":\"已揽收\"}]}}");
		// a shop order's trace button (ShopOrderAdapter's ExpressClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpInfoActivity.class).putExtra("id", "SF123")
				.putExtra("name", "shunfeng").putExtra("addr", "上海市浦东新区").putExtra("imgurl", "");
		final ExpInfoActivity activity = Robolectric.buildActivity(ExpInfoActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("快件派送中")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("派送中") && text.contains("顺丰速运：SF123") && text.contains("95338")
				&& text.contains("已揽收") && text.contains("配送至：上海市浦东新区"));
		// Exactly one matching request is expected, so the screen must not fetch the trace twice
		// on start.
		assertTrue(requestsTo("wuliu_api.asp?com=shunfeng&nu=SF123").size() == 1);
	}
}
