/*
 * Opens the live list with tp 1 against a two-entry answer. It checks the title, both rows and the
 * single page-1 request ending in tp=1. It then clicks the second row and expects the live screen
 * opened with that row's newsid, not its id.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LiveListActivityTest extends AppTestCase {

	@Test
	public void listsTheLoftLivesAndOpensOne() throws Exception {
		server.answer("m.appsite.example/androidapk/getnews_v1.asp", "{\"rscount\":\"2\",\"result\":["
				+ "{\"title\":\"珠江公棚决赛直播\",\"id\":\"a1\",\"img\":\"\",\"author\":\"珠江公棚\",\"dtime\":\"05-01\",\"newsid\":\"501\"},"
				+ "{\"title\":\"北京公棚预赛直播\",\"id\":\"a2\",\"img\":\"\",\"author\":\"北京公棚\",\"dtime\":\"05-02\",\"newsid\":\"502\"}]}");
		// the home screen's loft live entry (NewsFragment)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class).putExtra("tp", 1);
		final LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("北京公棚预赛直播")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("公棚直播") && text.contains("珠江公棚决赛直播"));
		assertEquals(1, requestsTo("getnews_v1.asp?id=6&cpage=1").size());
		// The tp extra from the intent is appended last to the query, as tp=1.
		assertTrue(requestsTo("getnews_v1.asp?id=6&cpage=1").get(0).url.endsWith("tp=1"));

		ListView list = (ListView) activity.findViewById(R.id.mListView);
		// Header views come first in the ListView, so adding their count plus 1 reaches the second
		// data row, whose newsid 502 goes out as the id.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
		Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
		assertEquals("502", live.getStringExtra("id"));
	}
}
