/*
 * Tests binding a phone on PhoneOptionActivity, opened with from set to 1 for an account with no
 * bound phone. A short number is rejected by a toast before any request is sent. A valid number
 * asks tel_yzm.asp for a code, and the typed code then goes with the number to bangdingok.asp,
 * after which the screen closes.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jl.sh1.mine.PhoneOptionActivity;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class PhoneOptionActivityTest extends AppTestCase {

	@Test
	public void bindsAPhoneWithItsCode() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "1001").commit();
		server.answer("m.appsite.example/androidapk/admin/tel_yzm.asp", "{\"error_code\":0,\"yzm\":\"5566\"}");
		server.answer("m.appsite.example/androidapk/admin/bangdingok.asp", "{\"error_code\":\"0\",\"reason\":\"绑定成功\"}");
		// UserSafeInfoActivity's intent for an account with no bound phone
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneOptionActivity.class).putExtra("from", 1);
		final PhoneOptionActivity activity = Robolectric.buildActivity(PhoneOptionActivity.class, intent).setup().get();
		assertTrue(visibleText(activity).contains("手机绑定"));

		((EditText) activity.findViewById(R.id.phone_num)).setText("1380000");
		// Seven digits fail the check on the device, so the toast is there at once without any
		// wait.
		activity.findViewById(R.id.phone_send).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.phone_num)).setText("13800001111");
		activity.findViewById(R.id.phone_send).performClick();
		assertTrue(waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
		// In the code request the number travels as the tel form field.
		assertEquals("13800001111", requestsTo("tel_yzm.asp").get(0).fields.get("tel"));

		((EditText) activity.findViewById(R.id.phone_code)).setText("5566");
		activity.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// In the bind request the number travels in the query string, while the code goes as the
		// yzm form field.
		StubServer.Request sent = requestsTo("bangdingok.asp?tel=13800001111").get(0);
		assertEquals("5566", sent.fields.get("yzm"));
	}
}
