/*
 * Covers the question home screen. It lists the newest questions, its title's right button opens
 * search, and its bottom button offers a dialog with a points question and a cash question. For a
 * signed-in user the points choice starts the new-question screen for a result with flag 0, and
 * the cash choice opens the cash entry screen. That screen's all button starts its next screen
 * with flag 2.
 */
package com.jl.sh1.asked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import prefs.EncryptedPreferences;

public class AskedActivityTest extends AppTestCase {

	@Test
	public void listsTheNewestQuestionsAndOpensSearchAndCashQuestions() throws Exception {
		server.answer(AskData.LIST_HOST, AskData.list(AskData.question(12, "春季配对注意什么")));
		AskedActivity activity = Robolectric.buildActivity(AskedActivity.class).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("春季配对注意什么")));
		// The home list's request uses tp 0, where the topic list takes its tp from the intent.
		assertEquals(1, requestsTo("ask_list.asp?cpage=1&tp=0").size());

		activity.findViewById(R.id.common_title_right).performClick();
		assertEquals(AskSearchActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		CashPublishActivity cash = Robolectric.buildActivity(CashPublishActivity.class).setup().get();
		cash.findViewById(R.id.ask_cash_all).performClick();
		assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("flag", 0));
	}

	@Test
	public void askingOffersAPointsQuestionAndACashQuestion() throws Exception {
		// The user id is stored before the screen is built, the state under which the ask button's
		// dialog is checked.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		server.answer(AskData.LIST_HOST, AskData.list(AskData.question(12, "春季配对注意什么")));
		AskedActivity activity = Robolectric.buildActivity(AskedActivity.class).setup().get();
		activity.findViewById(R.id.bottom).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bottom_points).performClick();
		ShadowActivity.IntentForResult points = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(NewAskActivity.class.getName(), points.intent.getComponent().getClassName());
		assertEquals(0, points.intent.getIntExtra("flag", -1));
		// The points question is started for a result under the home's REQUEST_ASK code, while the
		// cash choice below is a plain start.
		assertEquals(AskedActivity.REQUEST_ASK, points.requestCode);

		activity.findViewById(R.id.bottom).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bottom_cash).performClick();
		assertEquals(CashPublishActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
