/*
 * Walks from MineActivity through UserOptionActivity to UserSafeInfoActivity, checking each
 * screen's entries start the expected next screen. MineActivity must finish loading before the
 * profile entry is used. The safety screen's binding status comes from the user_flag.asp answer,
 * and its bind button opens PhoneOptionActivity with from set to 1.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.jl.sh1.mine.PhoneOptionActivity;
import com.jl.sh1.mine.PwdEditActivity;
import com.jl.sh1.mine.UserOptionActivity;
import com.jl.sh1.mine.UserSafeInfoActivity;

import prefs.EncryptedPreferences;

public class UserOptionActivityTest extends AppTestCase {

	@Test
	public void leadsToTheAccountsSecurityAndPasswordScreens() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "老张")
				.putString("USERID", "1001").commit();
		// With these flags the safety screen is expected to show both 未绑定 and 已认证.
		server.answer("m.appsite.example/androidapk/admin/user_flag.asp", "{\"error_code\":0,\"reason\":\"\",\"date\":"
				+ "{\"bflag_tel\":1,\"bind_telflag\":0,\"true_flag\":1,\"admbflag\":0,\"bflag_no\":0,\"wx_openid\":\"\",\"qq_unionid\":\"\",\"bflag\":\"0\"}}");
		server.answer("m.appsite.example/androidapk/admin/default.asp", "{\"error_code\":\"0\",\"result\":{\"onmoney\":\"0\","
				+ "\"znx_num\":\"0\",\"p\":\"0\",\"icon\":\"\",\"rz_level\":\"0\",\"rz_flag\":\"0\"}}");
		final MineActivity mine = MineActivityTest.open();
		// Waiting for the balance text and exactly one default.asp request makes sure the mine
		// screen has loaded before the click.
		assertTrue(waitUntil(() -> visibleText(mine).contains("0元") && requestsTo("default.asp").size() == 1));
		mine.findViewById(R.id.mine_ll_userinfo).performClick();
		// The profile entry is started through the application, so it is read from the
		// application's shadow.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserOptionActivity.class.getName(), intent.getComponent().getClassName());

		// The options screen is built from the captured intent, so it receives whatever extras
		// MineActivity set.
		UserOptionActivity options = Robolectric.buildActivity(UserOptionActivity.class, intent).setup().get();
		options.findViewById(R.id.option_psd).performClick();
		assertEquals(PwdEditActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		options.findViewById(R.id.option_safeinfo).performClick();
		Intent safe = shadowOf(options).getNextStartedActivity();

		final UserSafeInfoActivity safeInfo = Robolectric.buildActivity(UserSafeInfoActivity.class, safe).setup().get();
		assertTrue(waitUntil(() -> visibleText(safeInfo).contains("未绑定")));
		assertTrue(visibleText(safeInfo).contains("已认证"));
		safeInfo.findViewById(R.id.safe_bind).performClick();
		Intent phone = shadowOf(safeInfo).getNextStartedActivity();
		assertEquals(PhoneOptionActivity.class.getName(), phone.getComponent().getClassName());
		// -1 is the default that would show if the from extra were missing.
		assertEquals(1, phone.getIntExtra("from", -1));
	}
}
