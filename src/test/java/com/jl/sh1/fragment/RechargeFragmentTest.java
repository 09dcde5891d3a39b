/*
 * Checks the balance fragment for user 77, hosted in a bare FragmentActivity. It shows the money
 * and jy_money values, hides the tologin view, and its ba_txt1 view opens the transactions screen.
 */
package com.jl.sh1.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;
import com.jl.shop.TransactionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class RechargeFragmentTest extends AppTestCase {

	@Test
	public void showsTheSignedInUsersBalanceAndOpensTheirTransactions() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		server.answer("m.appsite.example/androidapk/admin/usermoney.asp", "{\"money\":\"1250.50\",\"jy_money\":\"300.00\"}");
		// no screen hosts it yet: a plain host
		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow adds the fragment at once, so its view exists and its load has started before
		// the waits.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RechargeFragment()).commitNow();

		assertTrue(waitUntil(() -> visibleText(host).contains("1250.50")));
		assertTrue(visibleText(host).contains("300.00"));
		assertEquals(View.GONE, host.findViewById(R.id.tologin).getVisibility());
		// The test asks for at least one request rather than exactly one, so further loads by the
		// fragment don't fail it.
		assertTrue(requestsTo("usermoney.asp?us_id=77").size() > 0);

		host.findViewById(R.id.ba_txt1).performClick();
		Intent next = waitForNextActivity();
		assertEquals(TransactionActivity.class.getName(), next.getComponent().getClassName());
	}
}
