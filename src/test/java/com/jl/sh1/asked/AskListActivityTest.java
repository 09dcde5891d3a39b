/*
 * Checks that the topic question list, started with a title, a type and a class id, loads its
 * questions with those values in the query, shows a heading built from the title, and opens a
 * tapped question's detail with that question's id.
 */
package com.jl.sh1.asked;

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

public class AskListActivityTest extends AppTestCase {

	@Test
	public void listsTheTopicsQuestionsAndOpensOne() throws Exception {
		server.answer(AskData.LIST_HOST, AskData.list(AskData.question(7, "种鸽配对"), AskData.question(8, "赛鸽训放")));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskListActivity.class).putExtra("title", "饲养")
				.putExtra("tp", 8).putExtra("cls_id", 3L);
		AskListActivity activity = Robolectric.buildActivity(AskListActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("赛鸽训放")));
		assertTrue(visibleText(activity).contains("饲养专题页"));
		// There is exactly one page-one request, carrying tp 8 and cls_id 3 from the intent, with
		// an empty keyword and user.
		assertEquals(1, requestsTo("ask_list.asp?cpage=1&tp=8&keyword=&us_id=&cls_id=3").size());

		ListView list = (ListView) activity.findViewById(R.id.mListView);
		// Header count plus one is the second data row, the question with id 8, which is why the
		// detail gets 8.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(8L, detail.getLongExtra("newsid", 0));
	}
}
