/*
 * Tests FabiaoActivity, the comment composer. openForNews stores a signed-in user and starts the
 * screen for a news article; send types text and taps the title's right button. A comment is
 * trimmed and posted with the article and user ids. Blank text is refused on the device, and a
 * server refusal shows its reason while the screen stays open and can send again. A user who isn't
 * signed in is sent to login instead.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prefs.EncryptedPreferences;

public class FabiaoActivityTest extends AppTestCase {

	/**
	 * Used both for the stub and for the request lookups, so the two always match.
	 */
	static final String COMMENT_URL = "news.appsite.example/mobile/addpl.asp";

	/** Started as NewsDetailActivity's comment box (detail_edit_pl) starts it. */
	private FabiaoActivity openForNews() {
		// The stored user id goes out as us_id.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88")
				.putString("USERNAME", "鸽友").commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FabiaoActivity.class);
		intent.putExtra("newsId", "12");
		intent.putExtra("cid", 0);
		intent.putExtra("isFrom", 0);
		return Robolectric.buildActivity(FabiaoActivity.class, intent).setup().get();
	}

	private static void send(FabiaoActivity activity, String text) {
		((EditText) activity.findViewById(R.id.fb_content)).setText(text);
		activity.findViewById(R.id.common_title_right).performClick();
	}

	@Test
	public void newsCommentGoesOutWithTheTypedText() throws Exception {
		server.answer(COMMENT_URL, "{\"error_code\":\"0\",\"reason\":\"评论成功\"}");
		FabiaoActivity activity = openForNews();
		assertTrue(visibleText(activity).contains("发表评论"));

		// The spaces around the text check that it is trimmed before sending.
		send(activity, " 好文章 ");

		assertTrue(waitUntil(() -> activity.isFinishing()));
		Map<String, String> fields = requestsTo(COMMENT_URL).get(0).fields;
		assertEquals("好文章", fields.get("content"));
		assertEquals("12", fields.get("newsid"));
		assertEquals("88", fields.get("us_id"));
		// The toast is the screen's own success text, not the reason the server returned.
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyOrRefusedCommentKeepsTheScreenOpen() throws Exception {
		FabiaoActivity activity = openForNews();

		// Text made only of spaces is empty once trimmed, so nothing is sent.
		send(activity, "   ");
		// Idling lets the posted toast appear before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo(COMMENT_URL).isEmpty());

		server.answer(COMMENT_URL, "{\"error_code\":\"1\",\"reason\":\"评论已关闭\"}");
		send(activity, "好文章");
		assertTrue(waitUntil(() -> "评论已关闭".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(activity.isFinishing());
		// After a refusal the send button is clickable again, so the user can retry.
		assertTrue(activity.findViewById(R.id.common_title_right).isClickable());
	}

	@Test
	public void aCommentBeforeSignInOpensTheLoginAndStaysSendable() throws Exception {
		// DetailActivity's comment box for category 9
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FabiaoActivity.class);
		intent.putExtra("newsId", "12");
		intent.putExtra("cid", 9);
		intent.putExtra("isFrom", 0);
		// No user is stored in this test, so the tap leads to login.
		FabiaoActivity activity = Robolectric.buildActivity(FabiaoActivity.class, intent).setup().get();
		send(activity, "好文章");
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// After the login screen opens, the send button is still usable.
		assertTrue(activity.findViewById(R.id.common_title_right).isClickable());
	}
}
