/*
 * Exercises the question search screen. A typed keyword is sent to the list service and a result
 * opens its detail, and the keyword is kept as history that a freshly built search screen shows.
 * An empty keyword is refused with a toast and no request.
 */
package com.jl.sh1.asked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AskSearchActivityTest extends AppTestCase {

	@Test
	public void searchesByKeywordKeepsTheHistoryAndOpensAQuestion() throws Exception {
		server.answer(AskData.LIST_HOST, AskData.list(AskData.question(31, "幼鸽拉稀怎么办")));
		// the ask home's search button (AskedActivity)
		AskSearchActivity activity = Robolectric.buildActivity(AskSearchActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.search_edit)).setText("幼鸽");
		activity.findViewById(R.id.search).performClick();
		assertTrue(waitUntil(() -> visibleText(activity).contains("幼鸽拉稀怎么办")));
		// The search asks with tp -1 and sends the keyword as a field of the request rather than
		// in the URL.
		assertEquals("幼鸽", requestsTo("ask_list.asp?cpage=1&tp=-1").get(0).fields.get("keyword"));

		ListView list = activity.resultListView.getRefreshableView();
		// Here position header count with id 0 is the first result, the question with id 31.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AskDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(31L, detail.getLongExtra("newsid", 0));

		// A second screen, built without any search, still shows the earlier keyword, so the
		// history outlives the first screen.
		AskSearchActivity again = Robolectric.buildActivity(AskSearchActivity.class).setup().get();
		assertTrue(waitUntil(() -> visibleText(again).contains("幼鸽")));
	}

	@Test
	public void anEmptyKeywordIsNotSearched() throws Exception {
		AskSearchActivity activity = Robolectric.buildActivity(AskSearchActivity.class).setup().get();
		activity.findViewById(R.id.search).performClick();
		// Idling the main looper runs any posted work, so the latest toast is settled before it is
		// read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("搜索内容不允许为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("ask_list.asp").isEmpty());
	}
}
