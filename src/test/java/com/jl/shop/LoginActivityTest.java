/*
 * Exercises the sign-in screen against the stub server: password sign-in, refused or incomplete
 * sign-ins, the hand-off to registration for an unknown account, and phone-code sign-in. A
 * successful sign-in stores the user in encrypted preferences and sets the push alias. open() goes
 * through CommonUtils.openLogin, so the screen gets the intent the app itself builds, and it waits
 * for the screen's login config before any test touches it. pref() reads back what the screen
 * saved.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.data.CommonUtils;
import backend.StubServer;
import cn.jpush.android.api.JPushInterface;
import prefs.EncryptedPreferences;

public class LoginActivityTest extends AppTestCase {
	/**
	 * The answer at this address sets which sign-in options the screen offers; the phone-code test
	 * uses it to turn on the code option.
	 */
	static final String FLAGS = "m.appserver.example/androidapk/admin/login_flag.asp";
	/**
	 * USER is a successful answer with error_code 0, user id 1001 and a name, which the tests
	 * expect to find in the stored USERID and USERNAME.
	 */
	static final String USER = "{\"error_code\":\"0\",\"reason\":\"\",\"result\":{\"username\":\"老张\",\"us_id\":\"1001\","
			+ "\"onmoney\":\"12\",\"logintime\":\"2026-05-01\",\"icon\":\"\"}}";

	@Before
	public void device() {
		// Runs before each test so that the screen always sees the same fixed ANDROID_ID.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
	}

	static LoginActivity open() throws Exception {
		CommonUtils.openLogin(RuntimeEnvironment.getApplication());
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		// open() returns only once loginConfig is non-null, so no click in a test runs before the
		// screen has its config.
		assertTrue(waitUntil(() -> activity.loginConfig != null));
		return activity;
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String pref(String name) {
		// Reading with an empty default lets a missing key compare equal to "", which is how the
		// refused sign-in checks that no user was stored.
		return new EncryptedPreferences(RuntimeEnvironment.getApplication()).getString(name, "");
	}

	@Test
	public void signsInWithNameAndPasswordAndKeepsTheUser() throws Exception {
		server.answer("m.portal.example/androidapk/admin/login_1.asp", USER);
		final LoginActivity activity = open();
		type(activity, R.id.login_username, "laozhang");
		type(activity, R.id.login_password, "secret9");
		activity.findViewById(R.id.login).performClick();

		// Sign-in finishes in the background, so the test polls for the stored id instead of
		// asserting it right after the click.
		assertTrue(waitUntil(() -> pref("USERID").equals("1001")));
		assertEquals("老张", pref("USERNAME"));
		StubServer.Request sent = requestsTo("login_1.asp").get(0);
		assertEquals("laozhang", sent.fields.get("username"));
		assertEquals("secret9", sent.fields.get("password"));
		assertTrue(waitUntil(() -> "1001".equals(JPushInterface.alias)));
		// then the chat login, which closes the screen
		assertTrue(waitUntil(activity::isFinishing));
	}

	@Test
	public void refusedOrIncompleteSignInsKeepTheUserOut() throws Exception {
		server.answer("m.portal.example/androidapk/admin/login_1.asp", "{\"error_code\":\"222\",\"reason\":\"密码错误\"}");
		final LoginActivity activity = open();
		// With both fields still empty, the click shows a failure toast, and the next assertion
		// proves that no login_1.asp request was sent.
		activity.findViewById(R.id.login).performClick();
		assertTrue(waitUntil(() -> "登录失败!".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(requestsTo("login_1.asp").isEmpty());

		type(activity, R.id.login_username, "laozhang");
		type(activity, R.id.login_password, "wrong");
		activity.findViewById(R.id.login).performClick();
		assertTrue(waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("", pref("USERID"));
		assertFalse(activity.isFinishing());

		// a third-party sign-in is refused by the platform: no login request
		activity.findViewById(R.id.login_qq).performClick();
		assertTrue(waitUntil(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(requestsTo("login_third.asp").isEmpty());
	}

	@Test
	public void anUnknownAccountGoesToRegistrationAndComesBackSignedIn() throws Exception {
		server.answer("m.portal.example/androidapk/admin/login_1.asp", "{\"error_code\":\"223\",\"reason\":\"\"}");
		final LoginActivity activity = open();
		type(activity, R.id.login_username, "13800001111");
		type(activity, R.id.login_password, "secret9");
		activity.findViewById(R.id.login).performClick();
		Intent reg = waitForNextActivity();
		assertEquals(RegActivity.class.getName(), reg.getComponent().getClassName());
		assertEquals("13800001111", reg.getStringExtra("userName"));

		server.answer("m.portal.example/androidapk/admin/login_1.asp", USER);
		// Returning RESULT_OK with name and psd extras makes the screen sign in again with those
		// values, so the second login_1.asp request carries the returned name.
		shadowOf(activity).receiveResult(reg, Activity.RESULT_OK, new Intent().putExtra("name", "laozhang").putExtra("psd", "secret9"));
		assertTrue(waitUntil(() -> pref("USERID").equals("1001")));
		assertEquals("laozhang", requestsTo("login_1.asp").get(1).fields.get("username"));
	}

	@Test
	public void signsInWithAPhoneCode() throws Exception {
		server.answer(FLAGS, "{\"data\":{\"flag_us\":1,\"flag_tel\":1,\"yzm_us\":0,\"yzm_tel\":0}}");
		server.answer("m.appsite.example/androidapk/admin/issendyzm.asp", "{\"status\":\"2\",\"yzm\":\"356124\",\"reason\":\"验证码已发送\"}");
		server.answer("m.appsite.example/androidapk/admin/login_c.asp", USER);
		final LoginActivity activity = open();
		// With this flags answer the phone-code toggle is visible, and clicking it shows the
		// layout that holds the code field.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.login_auth).getVisibility());
		activity.findViewById(R.id.login_auth).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loginauth_layout).getVisibility());

		type(activity, R.id.login_username, "1380000");
		activity.findViewById(R.id.send).performClick();
		// The seven-digit number is rejected on the device, so the toast is checked at once with
		// no wait and no request.
		assertEquals("手机号格式错误!", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.login_username, "13800001111");
		activity.findViewById(R.id.send).performClick();
		assertTrue(waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, requestsTo("issendyzm.asp?tel=13800001111").size());

		// The issendyzm answer sent the code 356124. Entering 111111 gives the wrong-code toast,
		// and only the matching code leads to the login_c.asp request with tel and yzm in its
		// query.
		type(activity, R.id.login_authnum, "111111");
		activity.findViewById(R.id.login).performClick();
		assertTrue(waitUntil(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast())));

		type(activity, R.id.login_authnum, "356124");
		activity.findViewById(R.id.login).performClick();
		assertTrue(waitUntil(() -> pref("USERID").equals("1001")));
		assertEquals(1, requestsTo("login_c.asp?client_devicetype=2&tel=13800001111&yzm=356124").size());
	}
}
