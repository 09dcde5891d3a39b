/*
 * Feeds a fixed position through a system property and checks that the nearby list sends its
 * coordinates and shows each user's name and distance.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

public class CircleNearActivityTest extends AppTestCase {

	/**
	 * Clears the property after each test so the fixed position does not leak into other tests.
	 */
	@After
	public void clearLocation() {
		System.clearProperty("baidu.location");
	}

	@Test
	public void listsFanciersNearThePosition() throws Exception {
		// Comma-separated fields; the first two, 23.1 and 113.3, are what the request must carry
		// as lat and lng.
		System.setProperty("baidu.location", "23.1,113.3,广东省,广州市,天河区,体育西路,1号");
		server.answer("news.portal.example/gyq/circle/circle_near.asp", "{\"rscount\":\"1\",\"pgsize\":\"20\",\"result\":["
				+ "{\"userId\":\"8\",\"nickName\":\"小李\",\"about\":\"\",\"photo\":\"\",\"ac_flag\":\"0\",\"range\":\"1.2km\",\"f_m_flag\":0}]}");
		// the explore tab's nearby row (CircleExploreFragment)
		final Circle_nearActivity activity = Robolectric.buildActivity(Circle_nearActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), Circle_nearActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("1.2km")));
		assertTrue(visibleText(activity).contains("小李"));
		StubServer.Request request = requestsTo("circle_near.asp").get(0);
		assertEquals("23.1", request.fields.get("lat"));
		assertEquals("113.3", request.fields.get("lng"));
	}
}
