/*
 * Tests BaikeClassifyListActivity's paging against bk_list.asp. The activity reads fid, sid and
 * title from its intent and asks for page 1. onLoad asks for the next page while fewer items are
 * shown than the rscount total, and not once they match. page() builds the canned JSON for each
 * answer.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BaikeClassifyListActivityTest extends AppTestCase {

	/**
	 * Builds a bk_list.asp reply: total becomes rscount, and each title becomes one result whose
	 * newsid and nid are its index. With no titles, the result array is empty.
	 */
	private static String page(String total, String... titles) {
		StringBuilder sb = new StringBuilder("{\"rscount\":\"" + total + "\",\"result\":[");
		for (int i = 0; i < titles.length; i++) {
			sb.append(i > 0 ? "," : "").append("{\"title\":\"").append(titles[i]).append("\",\"newsid\":\"").append(i)
					.append("\",\"img\":\"\",\"author\":\"中信\",\"dtime\":\"2024-05-01\",\"f\":\"1\",\"url\":\"\",\"nid\":\"")
					.append(i).append("\",\"gs_f\":0,\"bk_f\":1}");
		}
		return sb.append("]}").toString();
	}

	/**
	 * The intent for one category: fid 2, sid 0 and a title, which the activity shows and sends in
	 * its query.
	 */
	private static Intent famousPeople() {
		// NewsFragment's 名人 entry
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaikeClassifyListActivity.class);
		intent.putExtra("fid", "2");
		intent.putExtra("title", "名人");
		intent.putExtra("sid", "0");
		return intent;
	}

	@Test
	public void showsTheCategorysArticles() throws Exception {
		server.answer("m.portal.example/androidapk/bk_list.asp", page("2", "张三的鸽子", "李四的鸽舍"));
		final BaikeClassifyListActivity activity = Robolectric.buildActivity(BaikeClassifyListActivity.class,
				famousPeople()).setup().get();

		assertTrue(waitUntil(() -> activity.adapter.getCount() == 2));
		assertEquals(1, requestsTo("bk_list.asp?fid=2&sid=0&cpage=1").size());
		String text = visibleText(activity);
		assertTrue(text, text.contains("名人"));
		assertTrue(text, text.contains("张三的鸽子"));
	}

	@Test
	public void loadMoreAsksForTheNextPageOnlyWhileItemsRemain() throws Exception {
		server.answer("m.portal.example/androidapk/bk_list.asp", page("3", "第一条", "第二条"));
		final BaikeClassifyListActivity activity = Robolectric.buildActivity(BaikeClassifyListActivity.class,
				famousPeople()).setup().get();
		assertTrue(waitUntil(() -> activity.adapter.getCount() == 2));

		// The answer is registered again with only the remaining item, and the next page request
		// receives it.
		server.answer("m.portal.example/androidapk/bk_list.asp", page("3", "第三条"));
		activity.onLoad();
		assertTrue(waitUntil(() -> activity.adapter.getCount() == 3));
		assertEquals(1, requestsTo("cpage=2").size());

		// Three of three items are shown, so onLoad must not ask for page 3, and the count stays
		// 3.
		activity.onLoad();
		assertEquals(3, activity.adapter.getCount());
		assertTrue(requestsTo("cpage=3").isEmpty());
	}

	@Test
	public void loadMoreOnAnEmptyCategoryAsksForNothing() throws Exception {
		server.answer("m.portal.example/androidapk/bk_list.asp", page("0"));
		final BaikeClassifyListActivity activity = Robolectric.buildActivity(BaikeClassifyListActivity.class,
				famousPeople()).setup().get();
		// Waiting for exactly one page-1 request and an empty adapter shows the first load
		// finished before onLoad runs.
		assertTrue(waitUntil(() -> requestsTo("cpage=1").size() == 1 && activity.adapter.getCount() == 0));

		// With a total of 0, nothing remains after page 1, so onLoad sends no page 2 request.
		activity.onLoad();
		assertTrue(requestsTo("cpage=2").isEmpty());
	}
}
