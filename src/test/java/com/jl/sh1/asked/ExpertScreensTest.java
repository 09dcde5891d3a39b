/*
 * Follows the expert screens. The expert list loads, and a tapped row opens the expert page with
 * that expert's id. The page loads the expert's details and the questions that expert answered,
 * and a refresh with an empty answer clears those rows. The page's title button opens the settings
 * with the same id.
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

public class ExpertScreensTest extends AppTestCase {

	@Test
	public void expertListOpensAnExpertWhosePageShowsHisQuestions() throws Exception {
		server.answer("ask.portal.example/app/expert/expert_list.asp", "{\"error_code\":0,\"rsnum\":1,\"data\":[{\"expert_id\":6,"
				+ "\"answerCount\":12,\"expert_photo\":\"\",\"expert_name\":\"张专家\",\"webname\":\"老张\",\"cainalv\":\"90%\","
				+ "\"expert_price\":\"20\"}]}");
		ExepertListActivity list = Robolectric.buildActivity(ExepertListActivity.class).setup().get();
		assertTrue(waitUntil(() -> visibleText(list).contains("张专家")));
		ListView listView = (ListView) list.findViewById(R.id.mListView);
		// Header count with id 0 is the only row, whose expert_id 6 becomes the long extra of the
		// detail intent.
		listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ExpertDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(6L, open.getLongExtra("expert_id", 0));

		server.answer("ask.appserver.example/app/expert/expert_detail.asp", "{\"error_code\":200,\"data\":{\"expert_id\":6,"
				+ "\"member_id\":5,\"expert_price\":20,\"expert_name\":\"张专家\",\"expert_introduce\":\"养鸽二十年\","
				+ "\"expert_Email\":\"z@example.com\",\"expert_photo\":\"\"}}");
		server.answer(AskData.LIST_HOST, AskData.list(AskData.question(9, "专家答过的问题")));
		// The intent the list started is reused to build the page, so the page sees exactly the
		// extras the row put in.
		ExpertDetailActivity detail = Robolectric.buildActivity(ExpertDetailActivity.class, open).setup().get();
		assertTrue(waitUntil(() -> visibleText(detail).contains("专家答过的问题")));
		assertTrue(visibleText(detail).contains("养鸽二十年"));
		// The page's question list asks with tp 4 and us_id 6, the expert id, not the member_id 5
		// from the details.
		assertEquals(1, requestsTo("ask_list.asp?cpage=1&tp=4&keyword=&us_id=6").size());

		// a refresh that finds no asks any more takes the old rows away
		server.answer(AskData.LIST_HOST, AskData.list());
		detail.onRefresh();
		// Waiting for the row text to vanish fails if an empty answer is treated as nothing to
		// change.
		assertTrue(waitUntil(() -> !visibleText(detail).contains("专家答过的问题")));
	}

	@Test
	public void theExpertPageOpensTheExpertSettings() throws Exception {
		server.answer("ask.appserver.example/app/expert/expert_detail.asp", "{\"error_code\":200,\"data\":{\"expert_id\":6,"
				+ "\"member_id\":5,\"expert_price\":20,\"expert_name\":\"张专家\",\"expert_introduce\":\"养鸽二十年\","
				+ "\"expert_Email\":\"z@example.com\",\"expert_photo\":\"\"}}");
		// the expert list's row (ExpertListItemClickListener)
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ExpertDetailActivity.class).putExtra("expert_id", 6L);
		ExpertDetailActivity detail = Robolectric.buildActivity(ExpertDetailActivity.class, open).setup().get();
		assertTrue(waitUntil(() -> visibleText(detail).contains("养鸽二十年")));
		// The intent the settings button starts carries the page's own expert id 6 onward.
		detail.findViewById(R.id.common_title_right).performClick();
		Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AskSettingActivity.class.getName(), settings.getComponent().getClassName());
		assertEquals(6L, settings.getLongExtra("expert_id", 0));
	}
}
