/*
 * Drives the match rules list screen end to end. The test server holds two rule items for the news
 * endpoint, and the activity is built with from=3. The test waits for the rows to render and
 * checks that exactly one list request was made. It then taps the first row and inspects the
 * intent that starts the detail screen.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.DetailActivity2;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class XHMatchRulesActivityTest extends AppTestCase {

	@Test
	public void listsTheClubsRulesAndOpensOne() throws Exception {
		// The first id carries an HTML-escaped ampersand, and the click assertion below expects
		// the link extra to hold it unescaped as a plain &.
		server.answer("m.appsite.example/androidapk/getnews_v1.asp", "{\"rscount\":\"2\",\"result\":["
				+ "{\"title\":\"春季赛规程\",\"id\":\"gz.asp?a=1&amp;b=2\",\"author\":\"赛事部\",\"dtime\":\"03-01\",\"f\":\"3\"},"
				+ "{\"title\":\"秋季赛规程\",\"id\":\"gz.asp?a=2\",\"author\":\"赛事部\",\"dtime\":\"08-01\",\"f\":\"3\"}]}");
		// the club tab's match rules entry (NewsFragment, news_bsgz, type 3)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XHMatchRulesActivity.class).putExtra("from", 3);
		final XHMatchRulesActivity activity = Robolectric.buildActivity(XHMatchRulesActivity.class, intent).setup().get();

		// Rows load asynchronously, so the test polls until the second item's title shows before
		// reading the screen.
		assertTrue(waitUntil(() -> visibleText(activity).contains("秋季赛规程")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("春季赛规程") && text.contains("赛事规程"));
		// from=3 appears as id=3 in the query, and cpage=1 asks for the first page; exactly one
		// such request must be made.
		assertEquals(1, requestsTo("getnews_v1.asp?id=3&cpage=1&tp=8").size());

		ListView list = (ListView) activity.findViewById(R.id.mListView);
		// The position is offset by the header count so that the first data row is clicked
		// whatever headers the list carries.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DetailActivity2.class.getName(), next.getComponent().getClassName());
		assertEquals("gz.asp?a=1&b=2", next.getStringExtra("link"));
		// The detail screen receives cId 8, the same value as tp in the list request.
		assertEquals(8, next.getIntExtra("cId", 0));
	}
}
