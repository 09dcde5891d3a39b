/*
 * Opens the search screen with one canned result from soso.asp. It checks that the first tab lists
 * that result and that the first load asked for pid=1, an empty keyword and page 1. It then types
 * a keyword into the box on the page that is on screen, taps search, and waits for a request
 * carrying that keyword.
 */
package com.jl.shop;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchActivityTest extends AppTestCase {

	@Test
	public void searchesLoftsFirstWithTheKeywordEntered() throws Exception {
		server.answer("m.appsite.example/androidapk/soso.asp",
				"{\"error_code\":\"0\",\"rscount\":\"1\",\"result\":[{\"id\":\"5\",\"name\":\"东方公棚\"}]}");
		// the circle's explore tab, search row (CircleExploreFragment)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
		intent.putExtra("", 0);
		final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("东方公棚")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("搜索") && text.contains("鸽业"));
		assertTrue(requestsTo("soso.asp?pid=1&keyword=&cpage=1").size() > 0);

		View page = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			// The pager holds several fragments, and only the one whose user-visible hint is set
			// is on screen; if several match, the last one wins. If none is visible, page stays
			// null and the cast below throws.
			if (f.getUserVisibleHint()) {
				page = f.getView();
			}
		}
		((EditText) page.findViewById(R.id.search_content)).setText("东方");
		page.findViewById(R.id.search_search).performClick();
		// The "pid=1&keyword=" filter also matches the first request, which had an empty keyword,
		// so the check looks at the parsed keyword field instead of counting requests.
		assertTrue(waitUntil(() -> requestsTo("pid=1&keyword=").stream().anyMatch(r -> "东方".equals(r.fields.get("keyword")))));
	}
}
