/*
 * Drives the search screen through its spinner and the keyboard search action: the second spinner
 * entry queries posts, the default first entry queries users, and a blank keyword sends nothing.
 * Each test types into searchInput, fires IME_ACTION_SEARCH, then checks the shown result and the
 * keyword field sent.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CircleSearchActivityTest extends AppTestCase {

	@Test
	public void searchesThePostsForTheKeyword() throws Exception {
		server.answer("news.pigeonhub.example/gyq/circle/circle_news_v1.asp", CircleMineActivityTest.POSTS);
		// the circle screen's search icon (CircleActivity, top_text)
		final CircleSearchActivity activity = Robolectric.buildActivity(CircleSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CircleSearchActivity.class)).setup().get();

		// the spinner's second entry searches the posts
		((Spinner) activity.findViewById(R.id.search_classify)).setSelection(1);
		// Typing alone sends nothing; the search starts only on the editor action below.
		activity.searchInput.setText("司放");
		activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(waitUntil(() -> visibleText(activity).contains("今天司放一千公里")));
		// The keyword goes out exactly as typed.
		assertEquals("司放", requestsTo("circle_news_v1.asp").get(0).fields.get("keyword"));
	}

	@Test
	public void searchesTheUsersForTheKeyword() throws Exception {
		server.answer("news.portal.example/gyq/circle/circle_friend.asp", "{\"rscount\":\"1\",\"pgsize\":\"20\",\"result\":["
				+ "{\"m_f_flag\":0,\"f_m_flag\":0,\"myid\":\"7\",\"friendid\":\"8\",\"ac_flag\":\"0\","
				+ "\"nickName\":\"小李\",\"about\":\"爱鸽二十年\",\"photo\":\"\"}]}");
		final CircleSearchActivity activity = Robolectric.buildActivity(CircleSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CircleSearchActivity.class)).setup().get();

		// the spinner's first entry (shown first) searches the users
		activity.searchInput.setText("小李");
		// With the spinner left at its first entry the same action queries the user endpoint
		// instead.
		activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(waitUntil(() -> visibleText(activity).contains("爱鸽二十年")));
		assertEquals("小李", requestsTo("circle_friend.asp").get(0).fields.get("keyword"));
	}

	@Test
	public void anEmptyKeywordSendsNothing() throws Exception {
		final CircleSearchActivity activity = Robolectric.buildActivity(CircleSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CircleSearchActivity.class)).setup().get();
		// Whitespace only counts as an empty keyword.
		activity.searchInput.setText("  ");
		activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// server.requests holds every call made, so zero means the activity did not reach the
		// network at all.
		assertEquals(0, server.requests.size());
	}
}
