/*
 * Signs a user in before each test and opens the real-name certification screen with the user's
 * flag as an int extra. Flag 1 loads the name and date on record from truename.asp with act=0.
 * Flag 0 shows the user name and refuses an empty submit. After a confirmed submit it sends act=1
 * with the percent-encoded real name and finishes.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class CertificationActivityTest extends AppTestCase {

	@Before
	public void signIn() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "老张")
				.putString("USERID", "1001").commit();
	}

	/**
	 * The flag is passed as a string but sent as an int, so a non-numeric flag throws
	 * NumberFormatException before the screen opens.
	 */
	static CertificationActivity open(String flag) {
		// MineActivity's real-name entry passes the user's certification flag
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class).putExtra("FLAG", Integer.parseInt(flag));
		return Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
	}

	@Test
	public void aCertifiedUserSeesTheNameOnRecord() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/truename.asp", "{\"realname\":\"张三\",\"rztime\":\"2026-03-01\"}");
		final CertificationActivity activity = open("1");
		assertTrue(waitUntil(() -> visibleText(activity).contains("张三")));
		assertTrue(visibleText(activity).contains("2026-03-01"));
		assertEquals(1, requestsTo("truename.asp?act=0&us_id=1001").size());
	}

	@Test
	public void sendsTheRealNameOnceConfirmed() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/truename.asp", "{\"error_code\":\"0\",\"reason\":\"认证成功\"}");
		final CertificationActivity activity = open("0");
		assertTrue(visibleText(activity).contains("老张"));
		activity.findViewById(R.id.cer_submit).performClick();
		assertTrue(waitUntil(() -> "请输入真实姓名".equals(ShadowToast.getTextOfLatestToast())));

		((EditText) activity.findViewById(R.id.cer_edt)).setText("张三");
		activity.findViewById(R.id.cer_submit).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Unlike the auction screens, this confirmation acts on its positive button.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
		// The name is sent in the query as UTF-8 percent-encoding, so matching the whole query
		// checks the encoding as well as the user id.
		assertEquals(1, requestsTo("truename.asp?act=1&us_id=1001&realname=%E5%BC%A0%E4%B8%89").size());
	}
}
