/*
 * Tests the registration screen opened from the login screen with an unknown phone as userName. It
 * fixes ANDROID_ID, stubs issendyzm.asp and send_telyzm1.asp, and waits for the screen to settle
 * on a mode. It then checks which code row shows and that the phone is prefilled, taps send, and
 * checks both requests and the code kept from the answer.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegActivityTest extends AppTestCase {

	@Test
	public void asksForAnSmsCodeForThePhoneTheLoginPassedOn() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		server.answer("m.appsite.example/androidapk/admin/issendyzm.asp", "{\"status\":\"0\",\"reason\":\"\"}");
		server.answer("m.appsite.example/androidapk/admin/send_telyzm1.asp", "{\"status\":\"0\",\"yzm\":\"482913\",\"reason\":\"\"}");
		// the login screen's intent for an unknown account
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegActivity.class).putExtra("userName", "13800001111");
		final RegActivity activity = Robolectric.buildActivity(RegActivity.class, intent).setup().get();
		// The row visibility checks below depend on the chosen mode, so they wait until regMode is
		// set.
		assertTrue(waitUntil(() -> activity.regMode != null));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.reg_layout_code2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.reg_layout_code).getVisibility());
		assertEquals("13800001111", ((EditText) activity.findViewById(R.id.reg_phone)).getText().toString());

		// One tap sends one request to each of the two endpoints, with the prefilled phone as tel.
		activity.findViewById(R.id.send).performClick();
		assertTrue(waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, requestsTo("issendyzm.asp?tel=13800001111").size());
		assertEquals(1, requestsTo("send_telyzm1.asp?tel=13800001111").size());
		// The answer's yzm, 482913, ends up in expectedCode2.
		assertEquals("482913", activity.expectedCode2);
	}
}
