/*
 * Tests ScanLoginActivity, which confirms a computer's login for a scanned key. open stores the
 * user's name and id and starts the screen with key ab12. Confirming posts the key and us_id to
 * scanlogin.asp and closes the screen; cancelling closes it without any request.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jl.sh1.mine.ScanLoginActivity;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class ScanLoginActivityTest extends AppTestCase {

	static ScanLoginActivity open() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "老张")
				.putString("USERID", "1001").commit();
		// the scanner's result "cmd=scanlogin&key=ab12" (FoundActivity, MainActivity)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class).putExtra("key", "ab12");
		return Robolectric.buildActivity(ScanLoginActivity.class, intent).setup().get();
	}

	@Test
	public void confirmsTheComputersLoginWithThisAccount() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/scanlogin.asp", "{\"error_code\":\"0\",\"reason\":\"登录成功\"}");
		final ScanLoginActivity activity = open();
		// The screen finishes only after the stub's answer lands, and the answer's reason shows as
		// a toast.
		activity.findViewById(R.id.scan_sure).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		StubServer.Request sent = requestsTo("scanlogin.asp").get(0);
		assertEquals("ab12", sent.fields.get("key"));
		assertEquals("1001", sent.fields.get("us_id"));
	}

	@Test
	public void cancellingSendsNothing() throws Exception {
		ScanLoginActivity activity = open();
		activity.findViewById(R.id.scan_cancle).performClick();
		// Cancelling finishes at once, so no wait is needed, and no answer is registered because
		// no request may go out.
		assertTrue(activity.isFinishing());
		assertTrue(requestsTo("scanlogin.asp").isEmpty());
	}
}
