/*
 * Exercises CircleFansActivity's user list, opened with a flag extra and the user id under an
 * empty key. It checks that a follow list loads with act 1 and that tapping a row opens that
 * user's CircleMineActivity. It also checks that follow taps in quick succession each apply their
 * own answer to their own row, both when the answers differ and when each refusal removes its row.
 * The threads each tap starts are joined before the main looper runs, so their handlers are queued
 * together.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;
import prefs.EncryptedPreferences;

import java.util.Set;

public class CircleFansActivityTest extends AppTestCase {

	@Test
	public void listsWhomTheUserFollowsAndOpensTheirPage() throws Exception {
		server.answer("news.portal.example/gyq/circle/circle_friend.asp", "{\"rscount\":\"1\",\"pgsize\":\"20\",\"result\":["
				+ "{\"m_f_flag\":1,\"f_m_flag\":0,\"myid\":\"7\",\"friendid\":\"8\",\"ac_flag\":\"0\","
				+ "\"nickName\":\"小李\",\"about\":\"爱鸽二十年\",\"photo\":\"\"}]}");
		// the user page's follow count (CircleMineActivity, circle_mine_attennum)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleFansActivity.class);
		// Flag 1 comes back as act "1" in the list request.
		intent.putExtra("flag", 1);
		// The user id goes under an empty key and reaches the request as us_id 7.
		intent.putExtra("", "7");
		final CircleFansActivity activity = Robolectric.buildActivity(CircleFansActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("爱鸽二十年")));
		assertTrue(visibleText(activity).contains("小李"));
		StubServer.Request request = requestsTo("circle_friend.asp").get(0);
		assertEquals("1", request.fields.get("act"));
		assertEquals("7", request.fields.get("us_id"));

		// The position is offset by the header count so that the first data row is clicked.
		activity.listView.performItemClick(null, activity.listView.getHeaderViewsCount(), 0);
		Intent next = waitForNextActivity();
		assertEquals(CircleMineActivity.class.getName(), next.getComponent().getClassName());
		// The opened page gets the row's friendid, 8, as usid.
		assertEquals("8", next.getStringExtra("usid"));
	}

	@Test
	public void twoQuickFollowTapsEachGetTheirOwnAnswer() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "7").commit();
		server.answer("news.portal.example/gyq/circle/circle_friend.asp", "{\"rscount\":\"2\",\"pgsize\":\"20\",\"result\":["
				+ "{\"m_f_flag\":0,\"f_m_flag\":1,\"myid\":\"7\",\"friendid\":\"8\",\"ac_flag\":\"0\",\"nickName\":\"小李\",\"about\":\"\",\"photo\":\"\"},"
				+ "{\"m_f_flag\":0,\"f_m_flag\":1,\"myid\":\"7\",\"friendid\":\"9\",\"ac_flag\":\"0\",\"nickName\":\"老王\",\"about\":\"\",\"photo\":\"\"}]}");
		// Each friend id has its own answer: friend 8 is accepted and friend 9 is refused.
		server.answer("news.circle.example/gyq/circle/circle_friend.asp?friendid=8", "{\"error_code\":\"0\",\"result\":\"ok\"}");
		server.answer("news.circle.example/gyq/circle/circle_friend.asp?friendid=9", "{\"error_code\":\"1\",\"result\":\"refused\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleFansActivity.class);
		intent.putExtra("flag", 0);
		intent.putExtra("", "7");
		final CircleFansActivity activity = Robolectric.buildActivity(CircleFansActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> activity.fanItems.size() == 2));

		// Threads alive now are recorded, so joinThreadsSince waits only for those the taps start.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// Rows come straight from getView; each tap goes through its own row's follow button.
		activity.adapter.getView(0, null, activity.listView).findViewById(R.id.circle_users_attention).performClick();
		activity.adapter.getView(1, null, activity.listView).findViewById(R.id.circle_users_attention).performClick();
		// both answers arrive before the screen handles either
		joinThreadsSince(before);
		shadowOf(Looper.getMainLooper()).idle();

		// Row 0 (friend 8, accepted) moves to state 1 and row 1 (friend 9, refused) stays at 0, so
		// each answer must reach the row that was tapped, not the last one tapped.
		assertEquals(1, activity.fanItems.get(0).followState);
		assertEquals(0, activity.fanItems.get(1).followState);
	}

	@Test
	public void twoRefusedFollowsEachDropTheirOwnRow() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "7").commit();
		server.answer("news.portal.example/gyq/circle/circle_friend.asp", "{\"rscount\":\"3\",\"pgsize\":\"20\",\"result\":["
				+ "{\"m_f_flag\":1,\"f_m_flag\":0,\"myid\":\"7\",\"friendid\":\"8\",\"ac_flag\":\"0\",\"nickName\":\"小李\",\"about\":\"\",\"photo\":\"\"},"
				+ "{\"m_f_flag\":1,\"f_m_flag\":0,\"myid\":\"7\",\"friendid\":\"9\",\"ac_flag\":\"0\",\"nickName\":\"老王\",\"about\":\"\",\"photo\":\"\"},"
				+ "{\"m_f_flag\":1,\"f_m_flag\":0,\"myid\":\"7\",\"friendid\":\"10\",\"ac_flag\":\"0\",\"nickName\":\"小张\",\"about\":\"\",\"photo\":\"\"}]}");
		// One refused answer serves every friend id.
		server.answer("news.circle.example/gyq/circle/circle_friend.asp", "{\"error_code\":\"1\",\"result\":\"refused\"}");
		// the user's own follow list
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleFansActivity.class);
		intent.putExtra("flag", 1);
		intent.putExtra("", "7");
		final CircleFansActivity activity = Robolectric.buildActivity(CircleFansActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> activity.fanItems.size() == 3));

		// the first answer is handled after the second row was tapped
		for (int row = 0; row < 2; row++) {
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			activity.adapter.getView(row, null, activity.listView).findViewById(R.id.circle_users_attention).performClick();
			joinThreadsSince(before);
		}
		shadowOf(Looper.getMainLooper()).idle();

		// Rows 0 and 1 each go on their own refusal, leaving only the third row, which was never
		// tapped.
		assertEquals(1, activity.fanItems.size());
		assertEquals("小张", activity.fanItems.get(0).nickName);
	}
}
