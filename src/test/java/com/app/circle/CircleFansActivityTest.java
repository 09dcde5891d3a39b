package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

public class CircleFansActivityTest extends AppTestCase {

	@Test
	public void listsWhomTheUserFollowsAndOpensTheirPage() throws Exception {
		server.answer("news.portal.example/gyq/circle/circle_friend.asp", "{\"rscount\":\"1\",\"pgsize\":\"20\",\"result\":["
				+ "{\"m_f_flag\":1,\"f_m_flag\":0,\"myid\":\"7\",\"friendid\":\"8\",\"ac_flag\":\"0\","
				+ "\"nickName\":\"小李\",\"about\":\"爱鸽二十年\",\"photo\":\"\"}]}");
		// the user page's follow count (CircleMineActivity, circle_mine_attennum)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleFansActivity.class);
		intent.putExtra("flag", 1);
		intent.putExtra("", "7");
		final CircleFansActivity activity = Robolectric.buildActivity(CircleFansActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("爱鸽二十年")));
		assertTrue(visibleText(activity).contains("小李"));
		StubServer.Request request = requestsTo("circle_friend.asp").get(0);
		assertEquals("1", request.fields.get("act"));
		assertEquals("7", request.fields.get("us_id"));

		activity.listView.performItemClick(null, activity.listView.getHeaderViewsCount(), 0);
		Intent next = waitForNextActivity();
		assertEquals(CircleMineActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("8", next.getStringExtra("usid"));
	}
}
