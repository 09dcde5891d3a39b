/*
 * Drives the give screen for article 12 from choosing an amount to the payment screen and back.
 * giveOther walks both dialogs, typing an amount and confirming, and returns the intent the screen
 * started for a result. The tests then feed that screen's result back by hand. Only a result
 * carrying "success" leads to a post to paymoney_zs.asp with the amount, article id, flag and
 * stored user id, after which the screen finishes. An unpaid result or an empty amount sends
 * nothing and starts nothing.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jl.sh1.wxapi.WXPayEntryActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prefs.EncryptedPreferences;

public class GiveActivityTest extends AppTestCase {

	private GiveActivity open() {
		// The stored USERID is what a paid give later sends as us_id, so it is written before the
		// screen starts.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		// the article screen's give button (NewsDetailActivity, newsdetail_give)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiveActivity.class);
		intent.putExtra("id", "12");
		intent.putExtra("flag", 0);
		intent.putExtra("giveusname", "编辑部");
		intent.putExtra("title", "春季公棚决赛开笼");
		return Robolectric.buildActivity(GiveActivity.class, intent).setup().get();
	}

	/** Types an amount into the "other amount" dialog, confirms the give and returns the payment screen's intent. */
	private Intent giveOther(GiveActivity activity, String amount) {
		activity.findViewById(R.id.give_other).performClick();
		AlertDialog amountDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(amountDialog).getView()).setText(amount);
		amountDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the dialog's click posted to the main thread, so the chosen amount is in
		// place before the give button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.give_sure).performClick();
		AlertDialog sureDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("赞赏金额：" + amount + "元，您确定赞赏吗？", shadowOf(sureDialog).getMessage().toString());
		// "确定" sits on the negative button
		sureDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// If no screen was started for a result, this is null and reading intent throws, failing
		// the test.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	@Test
	public void theEnteredAmountGoesToPaymentAndStaysUngivenUnpaid() throws Exception {
		GiveActivity activity = open();
		String text = visibleText(activity);
		assertTrue(text, text.contains("赞赏文章"));
		assertTrue(text, text.contains("编辑部"));
		assertTrue(text, text.contains("春季公棚决赛开笼"));

		Intent pay = giveOther(activity, "20");
		assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("20", pay.getStringExtra("num"));

		// the payment stand-in answers unpaid; its answer goes back to the give screen
		Activity payScreen = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
		assertTrue(payScreen.isFinishing());
		// Hands the payment screen's result code and intent back to the give screen, as if that
		// screen had returned.
		shadowOf(activity).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
		// The condition never holds, so this only waits out the helper's full time, giving the
		// result's handling a chance to run before the checks below.
		waitUntil(() -> false);

		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("paymoney_zs.asp").isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aPaidGiveSendsTheAmountAndShowsTheAnswer() throws Exception {
		server.answer("m.portal.example/androidapk/paymoney_zs.asp", "{\"errorcode\":\"0\",\"reason\":\"赞赏成功\"}");
		GiveActivity activity = open();
		Intent pay = giveOther(activity, "20");
		// as a real payment screen would report a completed payment
		shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("result", "success"));

		// Finishing marks the post's answer as handled, so the request's form fields are read only
		// after it.
		assertTrue(waitUntil(() -> activity.isFinishing()));
		Map<String, String> fields = requestsTo("paymoney_zs.asp").get(0).fields;
		assertEquals("20", fields.get("money"));
		assertEquals("12", fields.get("id"));
		assertEquals("0", fields.get("flag"));
		assertEquals("88", fields.get("us_id"));
		assertEquals("赞赏成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyOtherAmountIsRefused() throws Exception {
		GiveActivity activity = open();
		activity.findViewById(R.id.give_other).performClick();
		// Closes the amount dialog with its negative button and nothing typed, leaving no amount
		// chosen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.give_sure).performClick();

		assertEquals("请选择赞赏金额", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
