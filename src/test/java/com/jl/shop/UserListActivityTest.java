/*
 * Covers UserListActivity, reached when one phone number has several accounts. It lists the
 * accounts from bangding.asp. A chosen account is confirmed in a dialog and signed in through
 * bangdingok.asp, after which its id and name are stored in EncryptedPreferences and the screen
 * finishes.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class UserListActivityTest extends AppTestCase {

	@Test
	public void aPhoneWithSeveralAccountsSignsInAsTheChosenOne() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/bangding.asp", "{\"result\":["
				+ "{\"us_id\":\"11\",\"username\":\"飞翔鸽舍\"},{\"us_id\":\"12\",\"username\":\"蓝天鸽舍\"}]}");
		server.answer("m.shop.example/androidapk/admin/bangdingok.asp", "{\"error_code\":\"0\",\"reason\":\"登录成功\"}");
		// LoginResultHandler: error 224 on a code sign-in (no password)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
				.putExtra("tel", "13800000000").putExtra("psd", "");
		final UserListActivity activity = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("蓝天鸽舍")));
		assertTrue(visibleText(activity).contains("手机号13800000000"));
		assertEquals(1, requestsTo("bangding.asp?tel=13800000000&password=").size());

		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Position 1 is the second account, us_id 12.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The negative button confirms the choice.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, requestsTo("bangdingok.asp?tel=13800000000").size());
		EncryptedPreferences prefs = new EncryptedPreferences(activity);
		// The stored id and name are those of the chosen row, not the first account.
		assertEquals("12", prefs.getString("USERID", ""));
		assertEquals("蓝天鸽舍", prefs.getString("USERNAME", ""));
	}
}
