/*
 * Opens TentSearchActivity the way the association screen does and checks that it starts on that
 * kind's page. That page loads with an empty keyword and lists the result. Typing a keyword and
 * searching must send the keyword, and the test locates the page's views through the fragment that
 * is currently visible to the user.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TentSearchActivityTest extends AppTestCase {

	@Test
	public void searchesTheKindItOpensOnWithTheKeywordEntered() throws Exception {
		server.answer("m.appsite.example/androidapk/soso.asp",
				"{\"error_code\":\"0\",\"rscount\":\"1\",\"result\":[{\"id\":\"7\",\"name\":\"蓝天信鸽协会\"}]}");
		// XHTentActivity's search field opens the association page
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TentSearchActivity.class);
		// from 1 makes the pager open on item 1, whose searches carry pid=2.
		intent.putExtra("from", 1);
		final TentSearchActivity activity = Robolectric.buildActivity(TentSearchActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(waitUntil(() -> visibleText(activity).contains("蓝天信鸽协会")));
		assertTrue(visibleText(activity).contains("搜索协会"));
		assertTrue(requestsTo("soso.asp?pid=2&keyword=&cpage=1").size() > 0);

		View page = null;
		// The visible page is the fragment whose user-visible hint is set; if more than one
		// matched, the last would win.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f.getUserVisibleHint()) {
				page = f.getView();
			}
		}
		((EditText) page.findViewById(R.id.search_content)).setText("蓝天");
		((Button) page.findViewById(R.id.search_search)).performClick();
		// The second search is identified by its keyword field rather than its address, since the
		// field value 蓝天 is what must have been sent.
		assertTrue(waitUntil(() -> requestsTo("pid=2&keyword=").stream().anyMatch(r -> "蓝天".equals(r.fields.get("keyword")))));
	}
}
