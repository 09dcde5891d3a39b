/*
 * Checks the association auction-session list. With from=2 the screen asks pg2.asp for the first
 * page and renders each session with its lot count and end time. A tap on a row opens the session
 * detail with that session's id. The reply holds two sessions so that the second row can be the
 * one clicked.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;
import com.jl.shop.SubjectDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class XHSubjectActivityTest extends AppTestCase {

	@Test
	public void listsTheAssociationsSubjectsAndOpensOne() throws Exception {
		server.answer("m.appsite.example/androidapk/pg2.asp", "{\"rscount\":\"2\",\"result\":["
				+ "{\"id\":\"41\",\"title\":\"春季精品专场\",\"shopname\":\"广州协会\",\"num\":\"12\",\"endtime\":\"05-20\"},"
				+ "{\"id\":\"42\",\"title\":\"幼鸽拍卖专场\",\"shopname\":\"佛山协会\",\"num\":\"30\",\"endtime\":\"05-28\"}]}");
		// the association tab's online auction entry (NewsFragment, news_zxcs, type 2)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XHSubjectActivity.class).putExtra("from", 2);
		final XHSubjectActivity activity = Robolectric.buildActivity(XHSubjectActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("幼鸽拍卖专场")));
		String text = visibleText(activity);
		// The lot count is shown with a 羽 suffix and the end time behind a 结拍： prefix, so the
		// formatted strings are asserted, not just the raw num and endtime values.
		assertTrue(text, text.contains("春季精品专场") && text.contains("12羽") && text.contains("结拍：05-20"));
		// Exactly one first-page request with tp=4 is expected.
		assertEquals(1, requestsTo("pg2.asp?cpage=1&tp=4").size());

		ListView list = (ListView) activity.findViewById(R.id.mListView);
		// Header count plus one selects the second data row, so the id extra must be the second
		// item's id, 42.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SubjectDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("42", next.getStringExtra("id"));
	}
}
