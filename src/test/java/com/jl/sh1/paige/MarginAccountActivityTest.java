/*
 * Tests the deposit top-up screen, which is opened with a balance, a current deposit of 1000 and a
 * multiple of 10. open seeds user id 88 and builds the activity. choose picks a spinner entry and
 * waits for the activity's selectedMoney to become positive. One test confirms that a 2000
 * transfer is posted and the screen finishes. The other uses a balance below the chosen amount and
 * follows the top-up prompt to WXPayEntryActivity without posting anything.
 */
package com.jl.sh1.paige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;

import com.jl.sh1.wxapi.WXPayEntryActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class MarginAccountActivityTest extends AppTestCase {

	/**
	 * The balance goes into the onmoney extra exactly as given, so a test can pass a comma-grouped
	 * string such as 12,000.00.
	 */
	private MarginAccountActivity open(String balance) {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		// the auction auth's deposit step (AuctionFragment: the account's balance, deposit and multiple)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarginAccountActivity.class)
				.putExtra("onmoney", balance).putExtra("safemoney", "1000").putExtra("multiple", "10");
		return Robolectric.buildActivity(MarginAccountActivity.class, intent).setup().get();
	}

	private static void choose(MarginAccountActivity activity, int position) throws Exception {
		((Spinner) activity.findViewById(R.id.marginaccount_inmoney)).setSelection(position);
		// The choice reaches selectedMoney through the spinner's selection callback, so the helper
		// waits for it; the wait's result is not asserted.
		waitUntil(() -> activity.selectedMoney != null && activity.selectedMoney.signum() > 0);
	}

	@Test
	public void theChosenDepositGoesOutAndTheScreenCloses() throws Exception {
		server.answer("m.auctionhub.example/androidapk/admin/pgw_jtaction.asp", "{\"error_code\":\"0\",\"reason\":\"缴纳成功\"}");
		final MarginAccountActivity activity = open("12,000.00");
		// The comma-grouped balance 12,000.00 is displayed as 12000.00.
		assertTrue(visibleText(activity).contains("12000.00"));
		choose(activity, 2);
		// Position 2 selects 2000, which is sent below as usemoney; added to the deposit of 1000,
		// the intro shows 3000.
		assertEquals("您的保证金将增加到3000元，请确认后转入！", activity.introText.getText().toString());

		activity.findViewById(R.id.marginaccount_sure).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("缴纳成功", ShadowToast.getTextOfLatestToast());
		StubServer.Request sent = requestsTo("pgw_jtaction.asp").get(0);
		assertEquals("jtinbzj", sent.fields.get("act"));
		// usemoney is the chosen amount, 2000, not the resulting deposit of 3000.
		assertEquals("2000", sent.fields.get("usemoney"));
		assertEquals("88", sent.fields.get("us_id"));
	}

	@Test
	public void aBalanceBelowTheDepositOffersTheTopUp() throws Exception {
		// A balance of 1500 is less than the 2000 chosen next, so the top-up prompt appears
		// instead of a transfer.
		final MarginAccountActivity activity = open("1500");
		choose(activity, 2);
		activity.findViewById(R.id.marginaccount_sure).performClick();

		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent next = waitForNextActivity();
		assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
		// The pay screen receives the chosen 2000 as num.
		assertEquals("2000", next.getStringExtra("num"));
		assertTrue(requestsTo("pgw_jtaction.asp").isEmpty());
	}
}
