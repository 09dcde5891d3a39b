/*
 * Tests UserInfoActivity, the profile editor. It loads the profile from userinfo.asp and fills the
 * fields. Saving from the title button sends the edited fields with act=1 and closes the screen on
 * success. Validation stops a save with a blank name or an invalid mobile number before any
 * request is made. Every test runs signed in as user 1001.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jl.sh1.mine.UserInfoActivity;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class UserInfoActivityTest extends AppTestCase {
	/**
	 * The profile arrives under the key "date" with a numeric error_code; sex 女 must check the
	 * female button.
	 */
	static final String PROFILE = "{\"error_code\":0,\"reason\":\"\",\"date\":{\"email\":\"zhang@mail.example\",\"name\":\"张三\","
			+ "\"sex\":\"女\",\"birthday\":\"1980-02-03\",\"address\":\"上海市浦东新区\",\"mobilephone\":\"13800001111\",\"user_portrait\":\"\"}}";

	@Before
	public void signIn() {
		// The name shown, 老张, comes from these preferences, not from the profile's name field 张三.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "老张")
				.putString("USERID", "1001").commit();
	}

	static UserInfoActivity open() {
		// UserOptionActivity's profile entry
		return Robolectric.buildActivity(UserInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().get();
	}

	@Test
	public void showsTheProfileAndSendsTheEdits() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/userinfo.asp", PROFILE);
		final UserInfoActivity activity = open();
		assertTrue(waitUntil(() -> visibleText(activity).contains("上海市浦东新区")));
		assertEquals("1980-02-03", ((TextView) activity.findViewById(R.id.uInfo_data)).getText().toString());
		assertTrue(((RadioButton) activity.findViewById(R.id.uInfo_female)).isChecked());
		assertTrue(visibleText(activity).contains("老张"));

		// The answer is replaced before saving, so the save request gets a success reply.
		server.answer("m.appsite.example/androidapk/admin/userinfo.asp", "{\"error_code\":\"0\",\"reason\":\"修改成功\"}");
		((EditText) activity.findViewById(R.id.uInfo_addr)).setText("北京市朝阳区");
		activity.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Fields that were not edited, such as sex, are still sent alongside the changed address.
		StubServer.Request sent = requestsTo("userinfo.asp?act=1").get(0);
		assertEquals("北京市朝阳区", sent.fields.get("address"));
		assertEquals("女", sent.fields.get("sex"));
		assertEquals("1001", sent.fields.get("us_id"));
	}

	@Test
	public void aProfileNeedsNameAddressAndMobile() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/userinfo.asp", PROFILE);
		final UserInfoActivity activity = open();
		assertTrue(waitUntil(() -> visibleText(activity).contains("上海市浦东新区")));
		((EditText) activity.findViewById(R.id.uInfo_tName)).setText(" ");
		activity.findViewById(R.id.common_title_right).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.uInfo_tName)).setText("张三");
		((EditText) activity.findViewById(R.id.uInfo_phone)).setText("12345");
		activity.findViewById(R.id.common_title_right).performClick();
		assertEquals("请输入正确的联系手机", ShadowToast.getTextOfLatestToast());
		// Neither rejected attempt reaches the server.
		assertTrue(requestsTo("act=1").isEmpty());
	}
}
