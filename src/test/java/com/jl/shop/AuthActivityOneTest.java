/*
 * Tests the first step of the auction authentication screen. The open helper stores user 88,
 * starts the screen with FLAG "0", waits for the progress layout to hide and checks that one
 * profile request with act=0 went out. One test fills every field, confirms the dialog and checks
 * the form fields of the act=1 request. The other leaves the consignee empty and then gives a bad
 * mobile number, and checks that both are refused with a toast and that nothing is sent.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class AuthActivityOneTest extends AppTestCase {

	/**
	 * Both tests use this helper, so each starts from a loaded profile; the progress layout hiding
	 * marks the end of that load.
	 */
	private AuthActivityOne open() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		// the auction auth screen's first step for a user without the profile auth (FLAG is profileAuth, "0")
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivityOne.class).putExtra("FLAG", "0");
		final AuthActivityOne activity = Robolectric.buildActivity(AuthActivityOne.class, intent).setup().get();
		assertTrue(waitUntil(() -> activity.progressLayout.getVisibility() == View.GONE));
		assertEquals(1, requestsTo("pmrz1.asp?act=0&us_id=88").size());
		return activity;
	}

	private static void type(AuthActivityOne activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void theProfileGoesOutOnceTheRealNameIsConfirmed() throws Exception {
		// one answer for the profile (act=0) and the submit (act=1)
		server.answer("m.appsite.example/androidapk/admin/pmrz1.asp", "{\"error_code\":\"0\",\"realname\":\"\",\"sex\":\"\","
				+ "\"mobile\":\"\",\"tel\":\"\",\"province\":\"\",\"city\":\"\",\"addr\":\"\",\"zipcode\":\"\",\"consignee\":\"\"}");
		AuthActivityOne activity = open();
		// The name is typed with a space, but the request below expects it without one, so spaces
		// are removed before sending.
		type(activity, R.id.auth1_edt, "张 三");
		type(activity, R.id.auth1_edt_consigneeName, "李四");
		type(activity, R.id.auth1_edt_tel, "010-1234");
		type(activity, R.id.auth1_edt_phone, "13800138000");
		type(activity, R.id.auth1_edt_addr2, "东风路1号");
		activity.findViewById(R.id.auth1_submit).performClick();

		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		// The province is never typed, and the stubbed profile leaves it blank, so the expected
		// value comes from the screen itself.
		StubServer.Request sent = requestsTo("pmrz1.asp?act=1&us_id=88").get(0);
		assertEquals("张三", sent.fields.get("true_name"));
		assertEquals("李四", sent.fields.get("shname"));
		assertEquals("13800138000", sent.fields.get("movtel"));
		assertEquals("东风路1号", sent.fields.get("addr"));
		assertEquals("安徽", sent.fields.get("tpl_prov"));
	}

	@Test
	public void anEmptyFieldOrABadMobileIsRefused() throws Exception {
		// No stub is handed over here, so the profile load is answered from the stubs/data files.
		AuthActivityOne activity = open();
		type(activity, R.id.auth1_edt, "张三");
		type(activity, R.id.auth1_edt_tel, "010-1234");
		type(activity, R.id.auth1_edt_phone, "13800138000");
		type(activity, R.id.auth1_edt_addr2, "东风路1号");
		// The consignee name is the empty field, so this submit fails the completeness check
		// before the mobile number is looked at.
		activity.findViewById(R.id.auth1_submit).performClick();
		assertEquals("请完善您的认证资料!", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.auth1_edt_consigneeName, "李四");
		// The screen refuses this mobile number and clears the field, as the assertions below
		// check.
		type(activity, R.id.auth1_edt_phone, "12345");
		activity.findViewById(R.id.auth1_submit).performClick();
		assertEquals("手机号格式错误!", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) activity.findViewById(R.id.auth1_edt_phone)).getText().toString());
		// No act=1 request at all shows that neither refused submit reached the backend.
		assertTrue(requestsTo("act=1").isEmpty());
	}
}
