package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CircleActivityTest extends AppTestCase {

	@Test
	public void opensOnTheVideoFeedWhenComingFromTheNews() throws Exception {
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_v1.asp", CircleMineActivityTest.POSTS);
		// the news home's banner target 4001 (app.news.ItemClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class);
		intent.putExtra("isfromnews", true);
		final CircleActivity activity = Robolectric.buildActivity(CircleActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("今天司放一千公里")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("鸽友圈") && text.contains("首页") && text.contains("发现") && text.contains("我的"));
		boolean videoPage = false;
		for (backend.StubServer.Request r : requestsTo("circle_news_v1.asp")) {
			videoPage |= "8".equals(r.fields.get("classfy"));
		}
		assertTrue(videoPage);
	}
}
