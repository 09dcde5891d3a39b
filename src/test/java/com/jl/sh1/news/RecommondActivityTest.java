/*
 * Opens the related-news list for a vAbout value and checks that it asks for page 1 with that
 * value as the tp form field. It then checks that each row opens by its flags. app_f 1 opens the
 * article screen with the row's id. app_f 0 opens the page screen with the id as link and f passed
 * on.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.DetailActivity;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RecommondActivityTest extends AppTestCase {

	@Test
	public void listsTheRelatedNewsAndOpensEachByItsFlag() throws Exception {
		// The second row's id contains an HTML-escaped ampersand. The page screen receives it with
		// a plain one, as the link assertion below shows.
		server.answer("m.appsite.example/androidapk/getnews_v1.asp", "{\"rscount\":\"2\",\"result\":["
				+ "{\"title\":\"秋季赛报名开始\",\"id\":\"31\",\"img\":\"\",\"author\":\"赛事部\",\"dtime\":\"05-02\",\"url\":\"\",\"app_f\":1},"
				+ "{\"title\":\"鸽病防治要点\",\"id\":\"bk.asp?a=1&amp;b=2\",\"img\":\"\",\"author\":\"百科\",\"dtime\":\"05-03\",\"url\":\"\",\"f\":\"2\",\"app_f\":0}]}");
		// the news detail's "more" under its related news (NewsDetailActivity, recommond_more)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommondActivity.class).putExtra("vAbout", "公棚");
		final RecommondActivity activity = Robolectric.buildActivity(RecommondActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> activity.newsList.size() == 2));
		assertTrue(visibleText(activity).contains("秋季赛报名开始"));
		assertEquals(1, requestsTo("getnews_v1.asp?id=0&cpage=1").size());
		assertEquals("公棚", requestsTo("getnews_v1.asp?id=0&cpage=1").get(0).fields.get("tp"));

		ListView list = (ListView) activity.findViewById(R.id.bkproducts_listView);
		// Positions start after the header views, so the header count is the first data row and
		// one past it is the second.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("31", article.getStringExtra("id"));
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("bk.asp?a=1&b=2", page.getStringExtra("link"));
		assertEquals("2", page.getStringExtra("f"));
	}
}
