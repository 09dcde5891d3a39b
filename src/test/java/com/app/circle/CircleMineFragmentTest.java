/*
 * Hosts the user's own tab in a bare FragmentActivity and checks both states: with a stored USERID
 * it loads the profile for that id and its fans row opens the fans list, and without one the
 * sign-in view is visible.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.circle.CircleMineFragment;
import prefs.EncryptedPreferences;

public class CircleMineFragmentTest extends AppTestCase {

	private FragmentActivity host() {
		// the circle screen's "mine" tab (popup.CircleTab.MINE)
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment synchronously, so its views exist as soon as host()
		// returns.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CircleMineFragment()).commitNow();
		return host;
	}

	@Test
	public void showsTheSignedInUserAndOpensHisFans() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		server.answer("news.appsite.example/gyq/circle/circle_my.asp", "{\"error_code\":\"0\",\"nickname\":\"飞翔\","
				+ "\"photo\":\"\",\"about\":\"专攻长距离\",\"auth\":\"0\",\"postsnum\":\"4\",\"attennum\":\"3\",\"fansnum\":\"12\"}");
		final FragmentActivity host = host();

		assertTrue(waitUntil(() -> visibleText(host).contains("简介：专攻长距离")));
		assertTrue(visibleText(host).contains("飞翔"));
		// Both us_id and myid are the stored id 9 because the profile shown is the user's own.
		assertTrue(requestsTo("circle_my.asp?us_id=9&myid=9").size() > 0);

		host.findViewById(R.id.circle_mine_myfans).performClick();
		Intent next = waitForNextActivity();
		assertEquals(CircleFansActivity.class.getName(), next.getComponent().getClassName());
		// flag 0 selects the fans list; the -1 default makes a missing extra fail the check.
		assertEquals(0, next.getIntExtra("flag", -1));
	}

	@Test
	public void aSignedOutUserIsAskedToSignIn() throws Exception {
		// No USERID is stored in this test, so the tab must show its sign-in view.
		FragmentActivity host = host();
		assertEquals(View.VISIBLE, host.findViewById(R.id.circle_news_nologin).getVisibility());
	}
}
