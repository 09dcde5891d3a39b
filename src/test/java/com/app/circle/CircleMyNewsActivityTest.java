/*
 * Opens the user's own post lists with the flags the mine tab passes and checks the request sent
 * and the empty state.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class CircleMyNewsActivityTest extends AppTestCase {

	/**
	 * The flag picks which list to load, and the request carries a value derived from it rather
	 * than the flag itself.
	 */
	private CircleMyNewsActivity open(int flag) {
		// the mine tab's rows (CircleMineFragment): 0 my posts, 1 forwards, 2 likes, 3 replies
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleMyNewsActivity.class);
		intent.putExtra("flag", flag);
		return Robolectric.buildActivity(CircleMyNewsActivity.class, intent).setup().get();
	}

	@Test
	public void listsThePostsTheUserLiked() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_v1.asp", CircleMineActivityTest.POSTS);
		final CircleMyNewsActivity activity = open(2);

		assertTrue(waitUntil(() -> visibleText(activity).contains("今天司放一千公里")));
		// flag 2 must go out as classfy 4, so the mapping from flag to classfy is not one to one
		// by value.
		assertEquals("4", requestsTo("circle_news_v1.asp").get(0).fields.get("classfy"));
	}

	@Test
	public void noPostsShowsTheEmptyView() throws Exception {
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_v1.asp", "{\"rscount\":\"0\",\"pgsize\":\"10\",\"result\":[]}");
		final CircleMyNewsActivity activity = open(0);
		// An answer with rscount 0 and no results must bring up emptyLayout.
		assertTrue(waitUntil(() -> activity.emptyLayout.getVisibility() == View.VISIBLE));
	}
}
