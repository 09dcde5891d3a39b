/*
 * Drives the rank screen against canned rank answers. The first load must request tp 1 and show
 * the score column. Choosing the title spinner's second entry must reload with tp 2 and show the
 * fan count. A good load that follows an empty answer must hide the no-data view again.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RankActivityTest extends AppTestCase {

	@Test
	public void listsThePointsRankAndSwitchesToFans() throws Exception {
		// The one row has a score of 960 and a fan count of 88, so each assertion shows which
		// column the list is displaying.
		server.answer("news.portal.example/gyq/circle/circle_rank.asp", "{\"rscount\":\"1\",\"pgsize\":\"20\",\"result\":["
				+ "{\"userid\":\"7\",\"nickName\":\"老王\",\"photo\":\"\",\"funsNum\":\"88\",\"postNum\":\"5\",\"allScores\":\"960\"}]}");
		// the explore tab's rank row (CircleExploreFragment)
		final RankActivity activity = Robolectric.buildActivity(RankActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("960")));
		assertTrue(visibleText(activity).contains("老王"));
		// The first request carries tp 1. The spinner's second entry is expected to send tp 2.
		assertEquals("1", requestsTo("circle_rank.asp").get(0).fields.get("tp"));

		((android.widget.Spinner) activity.findViewById(com.jl.shop.R.id.common_title_middle)).setSelection(1);
		assertTrue(waitUntil(() -> visibleText(activity).contains("88")));
		assertTrue(visibleText(activity).contains("粉丝"));
		// Only the latest request is checked, because the selection change adds a later load after
		// the first one.
		assertEquals("2", requestsTo("circle_rank.asp").get(requestsTo("circle_rank.asp").size() - 1).fields.get("tp"));
	}

	@Test
	public void aLoadedRankHidesTheNoDataViewOfAnEarlierFailedLoad() throws Exception {
		// An empty JSON object has no result list, and the screen is expected to show its no-data
		// view for it.
		server.answer("news.portal.example/gyq/circle/circle_rank.asp", "{}");
		final RankActivity activity = Robolectric.buildActivity(RankActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)).setup().get();
		assertTrue(waitUntil(() -> activity.noDataLayout.getVisibility() == android.view.View.VISIBLE));

		// The answer is replaced before the spinner change, so the reload succeeds and the view
		// left visible by the failed load must turn GONE.
		server.answer("news.portal.example/gyq/circle/circle_rank.asp", "{\"rscount\":\"1\",\"pgsize\":\"20\",\"result\":["
				+ "{\"userid\":\"7\",\"nickName\":\"老王\",\"photo\":\"\",\"funsNum\":\"88\",\"postNum\":\"5\",\"allScores\":\"960\"}]}");
		((android.widget.Spinner) activity.findViewById(com.jl.shop.R.id.common_title_middle)).setSelection(1);
		assertTrue(waitUntil(() -> visibleText(activity).contains("老王")));
		assertEquals(android.view.View.GONE, activity.noDataLayout.getVisibility());
	}
}
