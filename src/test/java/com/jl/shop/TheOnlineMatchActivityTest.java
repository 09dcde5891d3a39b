/*
 * Exercises TheOnlineMatchActivity, which first loads the loft areas and then the match list. A
 * row click opens the match rules, and a row's title opens the loft home. Changing the season
 * filter reloads and replaces the list, and a reload that returns an unreadable body shows a
 * network-error toast. The static TentActivity.areas list is reset before each test because the
 * screen shares it.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jl.sh1.gongpeng.GpHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import model.AreaItem;

public class TheOnlineMatchActivityTest extends AppTestCase {
	/**
	 * Two matches: 31 at loft 7 with 120 places, and 32 at loft 8.
	 */
	private static final String LIST = "{\"rscount\":\"2\",\"result\":["
			+ "{\"id\":\"31\",\"gp_id\":\"7\",\"gpname\":\"东方公棚\",\"title\":\"2026春季赛\",\"price\":\"500元\",\"st\":\"进行中\",\"num\":\"120\",\"img\":\"\"},"
			+ "{\"id\":\"32\",\"gp_id\":\"8\",\"gpname\":\"西山公棚\",\"title\":\"2025秋季赛\",\"price\":\"600元\",\"st\":\"已结束\",\"num\":\"0\",\"img\":\"\"}]}";

	@Before
	public void noAreasYet() {
		// Starting with an empty area list means the first test sees exactly one gpcity.asp
		// request, as it asserts.
		TentActivity.areas = new ArrayList<AreaItem>();
	}

	@Test
	public void loadsTheLoftAreasThenListsTheMatchesOfTheLoft() throws Exception {
		server.answer("m.appsite.example/androidapk/gpcity.asp",
				"{\"result\":[{\"id\":\"\",\"city\":\"全国\"},{\"id\":\"5\",\"city\":\"河北\"}]}");
		server.answer("m.appsite.example/androidapk/race_list_v1.asp", LIST);
		// the loft home's match entry (GpHomeActivity)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheOnlineMatchActivity.class).putExtra("gp_id", "7");
		final TheOnlineMatchActivity activity = Robolectric.buildActivity(TheOnlineMatchActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("东方公棚")));
		String text = visibleText(activity);
		// num 120 is shown as 剩余120羽.
		assertTrue(text, text.contains("2026春季赛") && text.contains("剩余120羽") && text.contains("500元"));
		assertEquals(2, activity.matchItems.size());
		assertEquals(1, requestsTo("gpcity.asp").size());
		// The first request leaves every filter empty, sends st=0, passes gp_id 7 from the intent,
		// and asks for page 1.
		assertEquals(1, requestsTo("race_list_v1.asp?myyear=&myseason=&area=&st=0&keyword=&gp_id=7&cpage=1").size());

		// a row opens its match's rules, where the user signs up
		ListView list = (ListView) activity.findViewById(R.id.mListView);
		// Item positions count the list's header views, so the header count is the first match, id
		// 31.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MatchRulesDeatailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("31", next.getStringExtra("id"));

		// the title opens the loft's home
		list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.online_title).performClick();
		next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GpHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("8", next.getStringExtra("id"));
	}

	@Test
	public void aFilterChangeAsksAgainAndAFailedLoadIsTold() throws Exception {
		server.answer("m.appsite.example/androidapk/gpcity.asp",
				"{\"result\":[{\"id\":\"\",\"city\":\"全国\"},{\"id\":\"5\",\"city\":\"河北\"}]}");
		server.answer("m.appsite.example/androidapk/race_list_v1.asp", LIST);
		final TheOnlineMatchActivity activity = Robolectric.buildActivity(TheOnlineMatchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TheOnlineMatchActivity.class)).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("东方公棚")));

		// autumn maps to season 3; the list that comes back replaces the old one
		server.answer("m.appsite.example/androidapk/race_list_v1.asp", "{\"rscount\":\"1\",\"result\":["
				+ "{\"id\":\"40\",\"gp_id\":\"9\",\"gpname\":\"南湖公棚\",\"title\":\"秋季赛\",\"price\":\"300元\",\"st\":\"交费中\",\"num\":\"5\",\"img\":\"\"}]}");
		activity.listView.setSelection(0);
		((android.widget.Spinner) activity.findViewById(R.id.tent_saiji)).setSelection(2);
		assertTrue(waitUntil(() -> visibleText(activity).contains("南湖公棚")));
		// The new answer replaces the rows rather than being appended to them.
		assertTrue(!visibleText(activity).contains("东方公棚"));
		assertTrue(!requestsTo("myyear=&myseason=3&area=&st=0").isEmpty());

		server.answer("m.appsite.example/androidapk/race_list_v1.asp", "服务器错误");
		// A body that is not JSON, loaded through a direct onRefresh call, must end in the
		// network-error toast.
		activity.onRefresh();
		assertTrue(waitUntil(() -> "网络异常，请稍后重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
	}
}
