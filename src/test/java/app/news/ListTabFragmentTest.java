/*
 * Builds ListTabFragment tabs for one loft (id "9", tid 0) and checks which endpoint each position
 * asks. Position 0 lists articles from the list endpoint. Position 3 asks the picture endpoint,
 * shows its albums, and makes no list request.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListTabFragmentTest extends AppTestCase {

	/** A loft home's pager (GpHomeActivity: tid 0) builds each tab this way and hints the shown one before it is created. */
	private FragmentActivity open(int position) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The arguments appear in the query as tid=0 and id=9, and position picks the endpoint and
		// its classify value.
		ListTabFragment fragment = ListTabFragment.newInstance(0, position, "9");
		// The hint is set before the commit so the tab loads as soon as it is created.
		fragment.setUserVisibleHint(true);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return host;
	}

	@Test
	public void newsTabListsTheLoftsArticles() throws Exception {
		// the notices (type 1), not the rules or the news of the loft's other tabs
		server.answer("m.appsite.example/androidapk/user_ztlist_v1.asp?tp=1",
				"{\"rscount\":\"1\",\"result\":[{\"id\":\"301\",\"title\":\"秋季赛公告\",\"url\":\"\",\"dtime\":\"2026-09-01\"}]}");
		final FragmentActivity host = open(0);
		assertTrue(waitUntil(() -> visibleText(host).contains("秋季赛公告")));
		assertTrue(visibleText(host).contains("2026-09-01"));
		// Page 1 of the loft's list is requested once.
		assertEquals(1, requestsTo("user_ztlist_v1.asp?id=9&tid=0&cpage=1").size());
	}

	@Test
	public void picturesTabShowsTheAlbumsInAGrid() throws Exception {
		server.answer("m.appsite.example/androidapk/user_gp_pics.asp",
				"{\"result\":[{\"id\":\"4\",\"name\":\"司放现场\",\"img\":\"a.png\",\"num\":\"12\"}]}");
		final FragmentActivity host = open(3);
		assertTrue(waitUntil(() -> visibleText(host).contains("司放现场")));
		assertTrue(visibleText(host).contains("12"));
		// Position 3 becomes classify=3, with an empty keyword.
		assertEquals(1, requestsTo("user_gp_pics.asp?id=9&classify=3&keyword=").size());
		// The picture tab makes no list request at all.
		assertEquals(0, requestsTo("user_ztlist_v1.asp").size());
	}
}
