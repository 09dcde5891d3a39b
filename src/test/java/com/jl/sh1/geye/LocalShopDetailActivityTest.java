/*
 * Opens a local shop's detail page with a fixed position supplied through a system property, then
 * checks that the shop loaded for that position is shown. It then taps the online button to add
 * the shop to the favourites. The detail request must carry the id, the latitude and longitude
 * from the property, and the user id. The favourite post must send the shop id as sid, and the
 * shop must end up marked as collected.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class LocalShopDetailActivityTest extends AppTestCase {

	@After
	public void clearPosition() {
		// System properties are process-wide, so the position is cleared after each test to keep
		// later tests from reading it.
		System.clearProperty("baidu.location");
	}

	@Test
	public void showsTheShopFoundFromThePositionAndAddsItToTheFavourites() throws Exception {
		// The first two fields, 31.2 and 121.5, reappear as lat and lng in the detail request
		// checked below.
		System.setProperty("baidu.location", "31.2,121.5,上海,上海市,浦东新区,世纪大道,1");
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		server.answer("m.appserver.example/androidapk/admin/geye/local/local_detail.asp",
				"{\"data\":{\"id\":5,\"company_name\":\"浦东鸽具店\",\"addr\":\"世纪大道1号\",\"earth_lat\":\"31.2\",\"earth_lng\":\"121.5\","
						+ "\"detail\":\"专营鸽具饲料\",\"mobile\":\"13800000000\",\"sort_addflag\":1,\"username\":\"lao\","
						+ "\"i_pic1\":\"\",\"i_pic2\":\"\",\"i_pic3\":\"\",\"i_pic4\":\"\",\"i_pic5\":\"\",\"near_shop\":[]}}");
		server.answer("m.shopapp.example/androidapk/admin/favorite.asp", "{\"error_code\":\"0\",\"reason\":\"收藏成功\"}");
		// the main screen's local shop link (MainActivity, host local_shop)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalShopDetailActivity.class).putExtra("id", "5");
		final LocalShopDetailActivity activity = Robolectric.buildActivity(LocalShopDetailActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("浦东鸽具店")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("专营鸽具饲料"));
		assertEquals(1, requestsTo("local_detail.asp?id=5&lat=31.2&lng=121.5&us_id=77").size());

		activity.findViewById(R.id.lol_detail_online).performClick();
		assertTrue(waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("5", requestsTo("favorite.asp").get(0).fields.get("sid"));
		assertTrue(activity.shop.isCollected);
	}
}
