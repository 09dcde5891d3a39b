/*
 * Drives SubjectDetailActivity under Robolectric and checks four things: the seller header, the
 * item list, the request each tab sends, the follow action and pull-to-refresh. Each test starts
 * from openSubject, which registers the subject and help answers on the shared server, launches
 * the screen for subject id 55 and returns only once the seller line is drawn. Follow reads the
 * signed-in user from EncryptedPreferences at click time, so one test writes the user id between
 * two attempts on the same screen.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class SubjectDetailActivityTest extends AppTestCase {

	/**
	 * The registered subject supplies the shop name, address and end time that the tests read
	 * back; its one item, priced 800, is what later shows as ¥800.
	 */
	private SubjectDetailActivity openSubject() throws Exception {
		server.answer("m.birdmarket.example/androidapk/pm_subject/pgw_live.asp", "{\"error_code\":\"1\",\"title\":\"春季专拍\","
				+ "\"content\":\"\",\"url\":\"\",\"img\":\"\",\"subject\":{\"id\":\"55\",\"code\":\"1\",\"shopname\":\"鸽友之家\","
				+ "\"addr\":\"上海\",\"tel\":\"021-1234\",\"endtime\":\"2026-12-20 20:00\",\"icon\":\"7\",\"extra\":\"\",\"tp\":\"1\","
				+ "\"tpson\":\"7\"},\"rscount\":\"1\",\"result\":[{\"id\":\"901\",\"title\":\"春季专拍\",\"st\":\"正在拍卖\","
				+ "\"hall\":\"\",\"price\":\"800\",\"bids\":\"3\",\"img\":\"\",\"islive\":0}]}");
		// The help endpoint is also given an answer, with an empty url.
		server.answer("m.birdmarket.example/androidapk/pm_subject/help.asp", "{\"url\":\"\"}");
		// app.auction.SubjectClickListener (the auction list's subject row) starts it so
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class).putExtra("id", "55");
		// The activity must be built after both answers are registered, because setup triggers the
		// first load.
		SubjectDetailActivity activity = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("商家名称：鸽友之家 (查看信用)")));
		return activity;
	}

	@Test
	public void showsTheSubjectsSellerAndItems() throws Exception {
		SubjectDetailActivity activity = openSubject();

		String text = visibleText(activity);
		assertTrue(text.contains("所在地：上海"));
		assertTrue(text.contains("结拍时间：2026-12-20 20:00"));
		// Item rows are awaited separately rather than read from the snapshot above, since the
		// header line alone does not prove the list has been filled.
		assertTrue(waitUntil(() -> visibleText(activity).contains("¥800")));
		assertFalse(requestsTo("pgw_live.asp?id=55&page=1").isEmpty());
	}

	@Test
	public void eachTabAsksForItsOwnItems() throws Exception {
		SubjectDetailActivity activity = openSubject();
		// The second tab is expected to add islive=1 to the page-1 request and the third islive=2;
		// each wait lasts until that request has been made.
		activity.findViewById(R.id.classfy_btn2).performClick();
		assertTrue(waitUntil(() -> !requestsTo("pgw_live.asp?id=55&page=1&islive=1").isEmpty()));
		activity.findViewById(R.id.classfy_btn3).performClick();
		assertTrue(waitUntil(() -> !requestsTo("pgw_live.asp?id=55&page=1&islive=2").isEmpty()));
	}

	@Test
	public void followNeedsASignedInUserAndSendsTheSubject() throws Exception {
		server.answer("m.birdmarket.example/androidapk/admin/favorite.asp", "{\"error_code\":\"0\",\"reason\":\"\",\"fid\":\"\"}");
		SubjectDetailActivity activity = openSubject();

		// The title's right button opens a popup menu whose first child is the follow entry.
		activity.findViewById(R.id.common_title_right).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
		assertEquals("您还未登录.", ShadowToast.getTextOfLatestToast());
		// While signed out, the click only shows a toast and sends nothing to favorite.asp.
		assertTrue(requestsTo("favorite.asp").isEmpty());

		// Storing USERID 88 is enough to sign in; the activity is not reopened.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		activity.findViewById(R.id.common_title_right).performClick();
		menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
		// One signed-in click yields two favorite.asp requests; the second, at index 1, is the add
		// that carries act, the subject id and the user id.
		assertTrue(waitUntil(() -> server.requestsTo("favorite.asp").size() == 2));
		StubServer.Request add = requestsTo("favorite.asp").get(1);
		assertEquals("add", add.fields.get("act"));
		assertEquals("55", add.fields.get("id"));
		assertEquals("88", add.fields.get("us_id"));
	}

	@Test
	public void pullingTheListReloadsItAndEndsTheRefresh() throws Exception {
		SubjectDetailActivity activity = openSubject();
		int loads = requestsTo("pgw_live.asp?id=55&page=1").size();
		// A down at y 0 followed by an up at y 300, with no move events between, is enough to
		// start the refresh.
		activity.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		activity.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
		assertTrue(activity.listView.isRefreshing());
		assertTrue(waitUntil(() -> !activity.listView.isRefreshing()));
		// The pull must reload page 1 exactly once: one request more than the count taken before
		// the gesture.
		assertEquals(loads + 1, requestsTo("pgw_live.asp?id=55&page=1").size());
	}
}
