/*
 * Checks the signed-in user's own ask page. With user id 5 stored in the encrypted preferences,
 * the page fetches that user's profile once and their question list, then shows the nickname,
 * grade and balance from the profile beside the questions.
 */
package com.jl.sh1.asked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class AskMineActivityTest extends AppTestCase {

	@Test
	public void showsMyProfileAndMyQuestions() throws Exception {
		server.answer("ask.appserver.example/app/ask_mine.asp", "{\"error_code\":200,\"data\":{\"point\":12,\"url\":\"\","
				+ "\"webname\":\"飞翔\",\"face\":\"\",\"grade\":\"三级\",\"isexpert\":0,\"user_money\":\"8.00\",\"expert_id\":0}}");
		server.answer(AskData.LIST_HOST, AskData.list(AskData.question(3, "我的第一个问题")));
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		// the ask home's "mine" tab (AskedActivity) for a signed-in user
		AskMineActivity activity = Robolectric.buildActivity(AskMineActivity.class).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("我的第一个问题")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("飞翔") && text.contains("三级") && text.contains("8.00"));
		// The us_id in the query comes from the stored USERID, so a different saved id changes the
		// requested URL.
		assertEquals(1, requestsTo("ask_mine.asp?us_id=5").size());
	}
}
