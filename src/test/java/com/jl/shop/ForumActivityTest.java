/*
 * Drives the forum from a signed-in user to one topic. Opening ForumActivity makes the app look up
 * the member's forum id and store it. The top text then opens the search screen, where a search
 * posts its keyword and lists matching topics. A tapped row opens the topic detail. The answers
 * registered for BBS addresses feed each screen, and requestsTo checks what the app sent.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class ForumActivityTest extends AppTestCase {
	static final String BBS = "bbs.appsite.example/3g/";
	/**
	 * One topic record, id 101 with jh 1; the detail intent is expected to carry these two values
	 * as fId and isjinghua.
	 */
	static final String LIST = "{\"rscount\":\"1\",\"result\":[{\"id\":\"101\",\"title\":\"春季赛报名\",\"content\":\"开始报名\","
			+ "\"author\":\"老张\",\"face\":\"\",\"dtime\":\"2026-05-01 10:00\",\"child\":1,\"jh\":1,\"source\":2,\"have\":\"0\",\"pic\":\"\"}]}";

	@Test
	public void aSignedInMemberIsFoundAndASearchOpensTheTopic() throws Exception {
		final EncryptedPreferences prefs = new EncryptedPreferences(RuntimeEnvironment.getApplication());
		prefs.newEditor().putString("USERID", "88").putString("USERNAME", "鸽友").putString("P", "x").commit();
		server.answer(BBS + "bbs_userinfo.asp", "{\"userid\":\"40\",\"forumid\":\"40\",\"username\":\"鸽友\",\"face\":\"\","
				+ "\"level\":\"1\",\"points\":\"5\",\"postnum\":\"2\",\"regtime\":\"2026-01-01\",\"userlock\":\"0\"}");
		server.answer(BBS + "bbs_newlist.asp", LIST);
		ForumActivity forum = Robolectric.buildActivity(ForumActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class)).setup().get();
		// The profile reply's forumid 40, not USERID 88, must end up in the preferences, which
		// shows that the member lookup ran.
		assertTrue(waitUntil(() -> prefs.getString("FORUMID", "").equals("40")));

		forum.findViewById(R.id.top_text1).performClick();
		Intent next = waitForNextActivity();
		// Skips any other screen started before the search screen until its intent comes up,
		// stopping if none is left.
		while (next != null && !next.getComponent().getClassName().equals(ForuumSearchActivity.class.getName())) {
			next = waitForNextActivity();
		}
		final ForuumSearchActivity search = Robolectric.buildActivity(ForuumSearchActivity.class, next).setup().get();
		search.findViewById(R.id.forum_search_button).performClick();
		// An empty keyword is refused with a toast before any search is sent.
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.forum_search_edit)).setText("春季");
		search.findViewById(R.id.forum_search_button).performClick();
		assertTrue(waitUntil(() -> visibleText(search).contains("春季赛报名")));
		// The keyword travels as a form field of the bbs_newlist request, not in its address.
		assertTrue(requestsTo("bbs_newlist.asp").stream().anyMatch(r -> "春季".equals(r.fields.get("keyword"))));

		ListView list = (ListView) search.findViewById(R.id.forum_search_list);
		// Position 1, not 0, is the row of the only record, id 101.
		list.performItemClick(null, 1, 0);
		Intent detail = waitForNextActivity();
		assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(101, detail.getIntExtra("fId", 0));
		assertEquals(1, detail.getIntExtra("isjinghua", 0));
	}
}
