/*
 * Tests the password reset chain. ForgetPasswordActivity checks the member name and phone and
 * requests a code; the reply's us_id goes on to PwdAuthActivity, which checks the typed code.
 * PwdUpdataActivity then saves the new password and finishes together with the forget screen.
 * Checks on the device run before any request, a server refusal is shown by toast with the button
 * usable again, and the code screen's countdown lets the code be sent again.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jl.sh1.mine.PwdAuthActivity;
import com.jl.sh1.mine.PwdUpdataActivity;

public class ForgetPasswordActivityTest extends AppTestCase {
	/**
	 * Used only to check that invalid passwords never reach the save endpoint; its stub serves the
	 * save step.
	 */
	static final String EDIT = "m.appsite.example/androidapk/admin/getpassword/edit_password.asp";

	@Test
	public void resetsThePasswordThroughThePhonesCode() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/getpassword/get_password_v1.asp",
				"{\"error_code\":\"0\",\"reason\":\"验证码已发送\",\"us_id\":\"1001\"}");
		server.answer(EDIT, "{\"error_code\":\"0\",\"reason\":\"密码修改成功\"}");
		// the login screen's "forgot password" link
		LoginActivity login = LoginActivityTest.open();
		login.findViewById(R.id.forgetpwd).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Built from the intent the login screen started, so it receives whatever extras login
		// passes.
		final ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
		((EditText) forget.findViewById(R.id.username)).setText("老张");
		((EditText) forget.findViewById(R.id.telphone)).setText("13800001111");
		forget.findViewById(R.id.submit).performClick();

		// The code request is asynchronous, so the test waits for the next started activity.
		Intent auth = waitForNextActivity();
		assertEquals(PwdAuthActivity.class.getName(), auth.getComponent().getClassName());
		// usid comes from the response's us_id, not from anything typed.
		assertEquals("1001", auth.getStringExtra("usid"));
		// The typed name appears in the query percent-encoded as UTF-8.
		assertEquals(1, requestsTo("get_password_v1.asp?username=%E8%80%81%E5%BC%A0&mobile=13800001111").size());

		PwdAuthActivity authScreen = Robolectric.buildActivity(PwdAuthActivity.class, auth).setup().get();
		((EditText) authScreen.findViewById(R.id.pwdauth_code)).setText("356124");
		authScreen.findViewById(R.id.common_title_right).performClick();
		Intent update = waitForNextActivity();
		assertEquals(PwdUpdataActivity.class.getName(), update.getComponent().getClassName());
		// The code check carries act=check with the user id, the phone from the first screen and
		// the typed code.
		assertEquals(1, requestsTo("act=check&us_id=1001&mobile=13800001111&yzm=356124").size());

		final PwdUpdataActivity updateScreen = Robolectric.buildActivity(PwdUpdataActivity.class, update).setup().get();
		((EditText) updateScreen.findViewById(R.id.password)).setText("newpass8");
		((EditText) updateScreen.findViewById(R.id.password1)).setText("newpass8");
		updateScreen.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(updateScreen::isFinishing));
		// Saving finishes both the update screen and the forget screen that began the chain.
		assertTrue(forget.isFinishing());
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The save carries act=save with the user id and the new password.
		assertEquals(1, requestsTo("act=save&us_id=1001&password=newpass8").size());
	}

	@Test
	public void theCodeIsSentAgainOnceTheCountdownEnds() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/getpassword/get_password_v1.asp",
				"{\"error_code\":\"0\",\"reason\":\"验证码已发送\",\"us_id\":\"1001\"}");
		// Started with no intent, so no login step comes first.
		final ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		((EditText) forget.findViewById(R.id.username)).setText("laozhang");
		((EditText) forget.findViewById(R.id.telphone)).setText("13800001111");
		forget.findViewById(R.id.submit).performClick();
		PwdAuthActivity authScreen = Robolectric.buildActivity(PwdAuthActivity.class, waitForNextActivity()).setup().get();
		TextView send = (TextView) authScreen.findViewById(R.id.pwdauth_send);
		// Moving the main looper's clock ahead 300 seconds runs the countdown to its end, so the
		// countdown is expected to last no longer than that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
		assertEquals("重新获取验证码", send.getText().toString());

		// The tap after the countdown repeats the code request with the same name and phone.
		send.performClick();
		assertTrue(waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(2, requestsTo("get_password_v1.asp?username=laozhang&mobile=13800001111").size());
		// A new countdown starts, so the label again ends with the wait-before-resending text.
		assertTrue(send.getText().toString().endsWith("秒后可重新发送"));
	}

	@Test
	public void checksItsFieldsAndTellsTheServersRefusal() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/getpassword/get_password_v1.asp",
				"{\"error_code\":\"1\",\"reason\":\"会员名与手机号不符\"}");
		final ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		// With both fields empty, the member name is checked first.
		forget.findViewById(R.id.submit).performClick();
		assertTrue(waitUntil(() -> "请输入会员名".equals(ShadowToast.getTextOfLatestToast())));
		((EditText) forget.findViewById(R.id.username)).setText("laozhang");
		((EditText) forget.findViewById(R.id.telphone)).setText("1380000");
		forget.findViewById(R.id.submit).performClick();
		assertTrue(waitUntil(() -> "手机号格式错误!".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(requestsTo("get_password_v1.asp").isEmpty());

		((EditText) forget.findViewById(R.id.telphone)).setText("13800001111");
		forget.findViewById(R.id.submit).performClick();
		assertTrue(waitUntil(() -> "会员名与手机号不符".equals(ShadowToast.getTextOfLatestToast())));
		// After a refusal the submit button is clickable again.
		assertTrue(forget.findViewById(R.id.submit).isClickable());

		// the new password must follow the rules before anything is sent
		Intent update = new Intent(RuntimeEnvironment.getApplication(), PwdUpdataActivity.class).putExtra("usid", "1001");
		PwdUpdataActivity updateScreen = Robolectric.buildActivity(PwdUpdataActivity.class, update).setup().get();
		((EditText) updateScreen.findViewById(R.id.password)).setText("123456");
		((EditText) updateScreen.findViewById(R.id.password1)).setText("123456");
		updateScreen.findViewById(R.id.common_title_right).performClick();
		// Six digits fit the 5 to 20 length given in the message but are still refused, so the
		// format rule checks more than length.
		assertEquals("密码格式错误（5-20个英文数字）", ShadowToast.getTextOfLatestToast());
		((EditText) updateScreen.findViewById(R.id.password)).setText("newpass8");
		((EditText) updateScreen.findViewById(R.id.password1)).setText("newpass9");
		updateScreen.findViewById(R.id.common_title_right).performClick();
		// Both fields now pass the format check, but a confirmation that differs is refused.
		assertEquals("两次输入密码不相同!", ShadowToast.getTextOfLatestToast());
		// Neither invalid password reached the save endpoint.
		assertTrue(requestsTo("edit_password.asp").isEmpty());
	}
}
