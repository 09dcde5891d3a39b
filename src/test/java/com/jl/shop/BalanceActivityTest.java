/*
 * Opens the balance screen for a signed-in user and follows its two buttons. Recharge starts
 * WXPayEntryActivity with a num extra, and that screen finishes during setup with an unpaid toast.
 * The logs button starts TransactionActivity.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jl.sh1.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BalanceActivityTest extends AppTestCase {

	@Test
	public void rechargeOpensThePaymentWhichStaysUnpaid() throws Exception {
		// Reuses another test class's sign-in; the usermoney.asp check expects it to store user id
		// 88.
		AddressActivityTest.signIn();
		// no account answer: the balance stays unread
		BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup().get();
		assertTrue(waitUntil(() -> !requestsTo("usermoney.asp?us_id=88").isEmpty()));
		// A condition that is never true makes waitUntil run its full ten seconds, giving the
		// balance request time to end and its answer time to reach the screen before the buttons
		// are pressed.
		waitUntil(() -> false);

		activity.findViewById(R.id.pay).performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
		assertTrue(pay.hasExtra("num"));
		// Building the payment screen from the recharge intent shows that it finishes during setup
		// without taking a payment.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get().isFinishing());
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.transaction_logs).performClick();
		assertEquals(TransactionActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
