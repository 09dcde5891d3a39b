/*
 * Checks the member screen. For a stored user it loads the account summary from default.asp and
 * two buy counts, then shows the balance and status. Confirming sign-out in the dialog clears
 * USERID, hides the exit row and empties the push alias. A certified member's real-name row opens
 * the certification record, and a signed-out user is sent to the login form without any account
 * request. Each resume holds one MessageReceiver, and a pause releases it.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.android.api.JPushInterface;
import prefs.EncryptedPreferences;

public class MineActivityTest extends AppTestCase {

	static MineActivity open() {
		// AuctionRedirectListener's intent
		return Robolectric.buildActivity(MineActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
	}

	@Test
	public void showsTheSignedInUserAndSignsOut() throws Exception {
		EncryptedPreferences prefs = new EncryptedPreferences(RuntimeEnvironment.getApplication());
		prefs.newEditor().putString("USERNAME", "老张").putString("USERID", "1001").commit();
		server.answer("m.appsite.example/androidapk/admin/default.asp", "{\"error_code\":\"0\",\"result\":{\"onmoney\":\"1,234.50\","
				+ "\"znx_num\":\"2\",\"p\":\"0\",\"icon\":\"\",\"rz_level\":\"2\",\"rz_flag\":\"1\"}}");
		server.answer("m.appsite.example/androidapk/admin/b2c/buy_count.asp", "{\"error_code\":0,\"buy_count\":\"2\"}");
		server.answer("m.appsite.example/androidapk/admin/b2czt/buy_count.asp", "{\"error_code\":0,\"buy_count\":\"3\"}");
		final MineActivity activity = open();

		// The balance 1,234.50 is expected without its comma, as 1234.50 followed by the unit.
		assertTrue(waitUntil(() -> visibleText(activity).contains("1234.50元")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("老张") && text.contains("已开通"));
		// The two buy counts, 2 and 3, are expected to show as a total of 5; the trailing newline
		// keeps the match from hitting other digits.
		assertTrue(waitUntil(() -> visibleText(activity).contains("5\n")));
		assertEquals(1, requestsTo("default.asp?us_id=1001").size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.exit_login).getVisibility());
		activity.findViewById(R.id.mine_phone).performClick();
		assertEquals(AddressActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.exit_login).performClick();
		// In this dialog the negative button is the one that carries out the sign-out.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(() -> visibleText(activity).contains("未登录")));
		assertEquals("", prefs.getString("USERID", ""));
		assertEquals(View.GONE, activity.findViewById(R.id.exit_login).getVisibility());
		assertEquals("", JPushInterface.alias);
	}

	@Test
	public void aCertifiedMembersRealNameRowOpensTheRecord() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "老张")
				.putString("USERID", "1001").commit();
		server.answer("m.appsite.example/androidapk/admin/default.asp", "{\"error_code\":\"0\",\"result\":{\"onmoney\":\"12.00\","
				+ "\"znx_num\":\"0\",\"p\":\"0\",\"icon\":\"\",\"rz_level\":\"0\",\"rz_flag\":\"1\"}}");
		// With rz_flag 1 the real-name row opens CertificationActivity, which then shows the name
		// from the truename.asp answer.
		server.answer("m.appsite.example/androidapk/admin/truename.asp", "{\"realname\":\"张三\",\"rztime\":\"2026-03-01\"}");
		final MineActivity activity = open();
		assertTrue(waitUntil(() -> visibleText(activity).contains("12.00元")));
		activity.findViewById(R.id.mine_smrz).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
		final CertificationActivity record = Robolectric.buildActivity(CertificationActivity.class, next).setup().get();
		assertTrue(waitUntil(() -> visibleText(record).contains("张三")));
	}

	@Test
	public void aSignedOutUserIsSentToTheLoginForm() throws Exception {
		final MineActivity activity = open();
		assertTrue(waitUntil(() -> visibleText(activity).contains("未登录")));
		activity.findViewById(R.id.mine_feedback).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// No USERID is stored, so the screen must not request default.asp.
		assertTrue(requestsTo("default.asp").isEmpty());
	}

	@Test
	public void eachVisitHoldsOneMessageReceiverAndLeavingLetsItGo() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "老张")
				.putString("USERID", "1001").commit();
		ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup();
		// Pausing and resuming after setup must still leave exactly one MessageReceiver, and the
		// next pause must leave none.
		controller.pause().resume();
		assertEquals(1, messageReceivers());
		controller.pause();
		assertEquals(0, messageReceivers());
	}

	private static long messageReceivers() {
		// Counts only receivers registered on the application whose type is
		// MineActivity.MessageReceiver, ignoring all others.
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(r -> r.broadcastReceiver instanceof MineActivity.MessageReceiver).count();
	}
}
