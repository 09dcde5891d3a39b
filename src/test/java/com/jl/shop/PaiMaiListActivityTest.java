/*
 * Tests PaiMaiListActivity against two stub answers: ispmrz.asp for the user's auth flags, balance
 * and identity, and pgw_num1.asp for two counts. The shared open helper stores user id 88 before
 * the screen starts, so both requests carry us_id=88. One test follows an authenticated user to
 * AuctionActivity; the other follows a user without a real name whose count request gets an error
 * answer.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class PaiMaiListActivityTest extends AppTestCase {

	/**
	 * The user id must be stored before the screen is built, since the requests it sends on
	 * opening carry it as us_id.
	 */
	private PaiMaiListActivity open() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		// the member centre's auction entry (MineActivity)
		return Robolectric.buildActivity(PaiMaiListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PaiMaiListActivity.class)).setup().get();
	}

	@Test
	public void showsTheUsersAuthAndCountsAndOpensTheAuctionAuth() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/ispmrz.asp",
				"{\"rz1\":\"1\",\"rz2\":\"0\",\"rz3\":\"0\",\"money\":\"800\",\"realname\":\"张三\",\"idcard\":\"110101\"}");
		server.answer("m.appsite.example/androidapk/admin/pgw_num1.asp",
				"{\"error_code\":0,\"cp_num\":\"7\",\"gz_num\":\"12\"}");
		final PaiMaiListActivity activity = open();

		// Waits for both answers to show: 12 is gz_num from pgw_num1.asp, and 已认证 appears with rz1
		// set to 1; cp_num's 7 is then checked without waiting.
		assertTrue(waitUntil(() -> visibleText(activity).contains("12") && visibleText(activity).contains("已认证")));
		assertTrue(visibleText(activity).contains("7"));
		// Opening sends exactly one request to each endpoint, and the count request carries tp=2
		// besides the user id.
		assertEquals(1, requestsTo("ispmrz.asp?us_id=88").size());
		assertEquals(1, requestsTo("pgw_num1.asp?us_id=88&tp=2").size());

		// The auction auth row starts AuctionActivity, which is read from the application's shadow
		// rather than the activity's.
		activity.findViewById(R.id.pmlist_pmrz).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AuctionActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void withoutARealNameItAsksForTheAuthAndTellsTheCountsError() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/ispmrz.asp",
				"{\"rz1\":\"0\",\"rz2\":\"0\",\"rz3\":\"0\",\"money\":\"0\",\"realname\":\"\",\"idcard\":\"\"}");
		server.answer("m.appsite.example/androidapk/admin/pgw_num1.asp",
				"{\"error_code\":1,\"reason\":\"用户不存在\"}");
		final PaiMaiListActivity activity = open();

		// With rz1 at 0 and an empty realname the screen offers 去认证, and the count answer's
		// error_code of 1 brings its reason up as a toast.
		assertTrue(waitUntil(() -> visibleText(activity).contains("去认证")));
		assertTrue(waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
	}
}
