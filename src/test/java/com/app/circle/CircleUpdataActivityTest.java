/*
 * Loads the signed-in user's own profile, checks that its fields show, and that tapping the intro
 * row opens the editor with the current intro.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class CircleUpdataActivityTest extends AppTestCase {

	@Test
	public void showsTheOwnProfileAndOpensTheIntroEditor() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		server.answer("news.appsite.example/gyq/circle/circle_my.asp", "{\"error_code\":\"0\",\"nickname\":\"飞翔\","
				+ "\"username\":\"feixiang\",\"photo\":\"\",\"about\":\"专攻长距离\",\"auth\":\"0\",\"level\":\"3\","
				+ "\"scores\":\"120\",\"province\":\"广东\",\"city\":\"广州\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleUpdataActivity.class);
		intent.putExtra("usid", "9");
		final CircleUpdataActivity activity = Robolectric.buildActivity(CircleUpdataActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("专攻长距离")));
		String text = visibleText(activity);
		// Province and city are shown joined by one space.
		assertTrue(text, text.contains("飞翔") && text.contains("feixiang") && text.contains("广东 广州") && text.contains("120"));

		activity.findViewById(R.id.updata_intro_layout).performClick();
		Intent next = waitForNextActivity();
		assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
		// flag 0 selects the intro editor, and the current intro goes along as content.
		assertEquals(0, next.getIntExtra("flag", -1));
		assertEquals("专攻长距离", next.getStringExtra("content"));
	}
}
