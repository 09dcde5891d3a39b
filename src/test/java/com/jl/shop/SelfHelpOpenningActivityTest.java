/*
 * Checks the self-service screen's shop-opening button against two answers from gy_isopening.asp.
 * An answer with error_code 0 leads to GeyeOpeningActivity, and error_code 1 with isopening 1
 * shows a toast instead. open() stores a user name in the encrypted preferences before building
 * the screen, because the request is expected to send that name as username.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.sh1.geye.GeyeOpeningActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class SelfHelpOpenningActivityTest extends AppTestCase {

	private SelfHelpOpenningActivity open() {
		// Must run before the activity is built; the first test then expects "lao" in the
		// request's username field.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "lao").commit();
		// the mine screen's self-service link (MineActivity), with the user's money
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfHelpOpenningActivity.class);
		intent.putExtra("money", "520");
		return Robolectric.buildActivity(SelfHelpOpenningActivity.class, intent).setup().get();
	}

	@Test
	public void aUserWithoutAShopIsTakenToTheApplication() throws Exception {
		server.answer("m.service.example/androidapk/admin/geye/gy_isopening.asp", "{\"error_code\":\"0\"}");
		SelfHelpOpenningActivity activity = open();
		activity.findViewById(R.id.orderlist_gy).performClick();

		Intent next = waitForNextActivity();
		assertEquals(GeyeOpeningActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("lao", requestsTo("gy_isopening.asp").get(0).fields.get("username"));
	}

	@Test
	public void aUserWithAnOpenShopIsToldSo() throws Exception {
		server.answer("m.service.example/androidapk/admin/geye/gy_isopening.asp", "{\"error_code\":\"1\",\"isopening\":\"1\"}");
		SelfHelpOpenningActivity activity = open();
		activity.findViewById(R.id.orderlist_gy).performClick();
		// String.valueOf turns a missing toast into "null", so the check stays false instead of
		// throwing until the toast appears.
		assertTrue(waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您已开通鸽业")));
	}
}
