/*
 * Tests the password change screen, which first asks edit_password.asp with act=state whether the
 * account has a password, then sends the change with act=edit. A @Before stores user id 1001. open
 * starts the screen, and type fills the three fields and submits through the title's right button.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jl.sh1.mine.PwdEditActivity;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class PwdEditActivityTest extends AppTestCase {
	/**
	 * In the first test, the one answer registered for this path serves both the act=state and the
	 * act=edit requests.
	 */
	static final String STATE = "m.appsite.example/androidapk/admin/getpassword/edit_password.asp";

	@Before
	public void signIn() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "1001").commit();
	}

	static PwdEditActivity open() {
		// UserOptionActivity's password entry
		return Robolectric.buildActivity(PwdEditActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PwdEditActivity.class)).setup().get();
	}

	/**
	 * Fills the old, new and repeated password in that order and submits at once; each caller
	 * checks the outcome itself.
	 */
	static void type(PwdEditActivity activity, String old, String pwd, String again) {
		((EditText) activity.findViewById(R.id.password_old)).setText(old);
		((EditText) activity.findViewById(R.id.password)).setText(pwd);
		((EditText) activity.findViewById(R.id.password1)).setText(again);
		activity.findViewById(R.id.common_title_right).performClick();
	}

	@Test
	public void changesThePasswordWithTheOldOne() throws Exception {
		server.answer(STATE, "{\"error_code\":\"0\",\"reason\":\"密码修改成功\"}");
		final PwdEditActivity activity = open();
		// The progess view hides once the state answer is back, so the state request is recorded
		// by then.
		assertTrue(waitUntil(() -> activity.findViewById(R.id.progess).getVisibility() == View.GONE));
		StubServer.Request check = requestsTo("edit_password.asp?act=state").get(0);
		assertEquals("1001", check.fields.get("us_id"));

		type(activity, "abc", "newpass8", "newpass8");
		// abc has three characters, under the five the toast's rule asks for, so the check fails
		// before anything is sent.
		assertEquals("原密码格式错误（5-20个英文数字）", ShadowToast.getTextOfLatestToast());
		type(activity, "oldpass7", "newpass8", "newpass8");
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		StubServer.Request sent = requestsTo("edit_password.asp?act=edit").get(0);
		assertEquals("oldpass7", sent.fields.get("oldpassword"));
		assertEquals("newpass8", sent.fields.get("password"));
	}

	@Test
	public void anAccountWithoutAPasswordNeedsNoOldOne() throws Exception {
		// An error_code of 1 from the state check means the account has no password: the
		// old-password field hides, and the change is sent with it empty.
		server.answer(STATE, "{\"error_code\":\"1\",\"reason\":\"\"}");
		final PwdEditActivity activity = open();
		assertTrue(waitUntil(() -> activity.findViewById(R.id.password_old).getVisibility() == View.GONE));
		type(activity, "", "newpass8", "newpass8");
		assertTrue(waitUntil(() -> requestsTo("act=edit").size() == 1));
	}
}
