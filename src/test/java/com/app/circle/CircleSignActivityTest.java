/*
 * Checks the daily sign-in: the activity loads the month's signed days, and a tap sends the
 * sign-in only when today is not already among them.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class CircleSignActivityTest extends AppTestCase {

	@Test
	public void signingInGoesOutAndShowsItsAnswer() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		// The signed-day answers are built from today's date so the tests hold on any day of the
		// month.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// The answer names one day that is not today: day 2 when today is the 1st, otherwise day
		// 1.
		server.answer("news.portal.example/gyq/circle/circle_qd_list.asp", today == 1 ? "2" : "1");
		server.answer("news.app.example/gyq/circle/circle_qd.asp", "{\"error_code\":\"0\",\"result\":\"签到成功，积分+5\"}");
		final CircleSignActivity activity = Robolectric.buildActivity(CircleSignActivity.class).setup().get();
		// Waits until the calendar is built and the day list was asked for, so the click sees the
		// loaded state.
		assertTrue(waitUntil(() -> activity.calendarAdapter != null && requestsTo("circle_qd_list.asp").size() > 0));

		activity.findViewById(R.id.circle_sign_ib).performClick();
		assertTrue(waitUntil(() -> "签到成功，积分+5".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, requestsTo("circle_qd.asp").size());
	}

	@Test
	public void aDayAlreadySignedSendsNothing() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// The answer includes today, e.g. "1,15" on the 15th, so the activity must mark the day as
		// signed.
		server.answer("news.portal.example/gyq/circle/circle_qd_list.asp", "1," + today);
		final CircleSignActivity activity = Robolectric.buildActivity(CircleSignActivity.class).setup().get();
		assertTrue(waitUntil(() -> activity.signed));

		activity.findViewById(R.id.circle_sign_ib).performClick();
		// The refusal is shown locally and circle_qd is never called.
		assertEquals("您已经签过到了", ShadowToast.getTextOfLatestToast());
		assertEquals(0, requestsTo("circle_qd.asp").size());
	}
}
