/*
 * Drives the withdrawal-application edit screen against stubbed backend answers. It stores a
 * signed-in user in the encrypted preferences, stubs the bank list, the stored application and the
 * save call, and then opens the screen as an editing row would. It waits for the stored
 * application to fill the form. It then checks that an emptied account number is refused on the
 * field without any save request, and that a filled one is sent along with the other loaded
 * fields, closing the screen and showing the server's reason as a toast.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prefs.EncryptedPreferences;

public class WithdrawActivityTest extends AppTestCase {

	@Test
	public void editsTheApplicationAndRefusesAnEmptyAccount() throws Exception {
		// The user is written before the screen is built, so it is in place when setup creates the
		// screen.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88")
				.putString("USERNAME", "翔云鸽舍").commit();
		String path = "m.portal.example/androidapk/admin/userTf.asp";
		// Two banks are listed, and the loaded application names the second one, so the spinner
		// check shows a selection taken from the application rather than the first entry.
		server.answer(path + "?act=bank", "{\"error_code\":\"0\",\"result\":[{\"bank_id\":\"1\",\"bank_name\":\"工商银行\"},"
				+ "{\"bank_id\":\"2\",\"bank_name\":\"农业银行\"}]}");
		server.answer(path + "?act=show", "{\"error_code\":\"0\",\"result\":{\"us_id\":\"88\",\"us_name\":\"翔云鸽舍\","
				+ "\"truename\":\"张三\",\"telephone\":\"0592-1234567\",\"bank\":\"农业银行\",\"bank_uname\":\"张三\","
				+ "\"bank_name\":\"厦门分行\",\"adddate\":\"2026-12-01\",\"bank_accounts\":\"6228480000000001\","
				+ "\"motelehpone\":\"13800000000\",\"okdate\":\"\",\"other\":\"\",\"tktype\":\"0\",\"tktype1\":\"银行卡\"}}");
		server.answer("m.shop.example/androidapk/admin/pgw_JTuserTFaction_v1.asp", "{\"error_code\":\"0\",\"reason\":\"修改成功\"}");
		// as the withdrawal list's row (WithdrawListItemClickListener) opens an application to edit
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("what", 0)
				.putExtra("flag", 1).putExtra("", "501");
		WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
		// The form fills from answers handled off the main thread, so waitUntil keeps running the
		// main looper until the loaded account number shows.
		assertTrue(waitUntil(() -> activity.cardNoEdit.getText().toString().equals("6228480000000001")));
		assertTrue(visibleText(activity).contains("张三\n张三\n"));
		assertEquals("农业银行", activity.bankSpinner.getSelectedItem());

		activity.cardNoEdit.setText("");
		activity.findViewById(R.id.withdraw_send).performClick();
		assertEquals("银行帐号不能为空，请输入！", activity.cardNoEdit.getError().toString());
		// The empty field is refused before anything is sent: the save endpoint has recorded no
		// request.
		assertTrue(requestsTo("pgw_JTuserTFaction_v1.asp").isEmpty());

		activity.cardNoEdit.setText("6228480000000002");
		activity.findViewById(R.id.withdraw_send).performClick();
		assertTrue(waitUntil(() -> activity.isFinishing()));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The phone number and bank were never touched here; they arrive in the request because
		// the edit sends the loaded form as a whole.
		Map<String, String> sent = requestsTo("pgw_JTuserTFaction_v1.asp").get(0).fields;
		assertEquals("TFedit", sent.get("act"));
		assertEquals("6228480000000002", sent.get("maccounts"));
		assertEquals("13800000000", sent.get("movtel"));
		assertEquals("农业银行", sent.get("bank_name"));
	}
}
