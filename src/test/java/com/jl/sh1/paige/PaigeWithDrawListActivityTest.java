/*
 * Tests the list of deposit withdrawals. The screen posts act=list to userTf.asp and shows each
 * withdrawal's bank remark, account holder and status. Tapping a handled row opens the withdrawal
 * detail.
 */
package com.jl.sh1.paige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class PaigeWithDrawListActivityTest extends AppTestCase {

	@Test
	public void listsTheDepositWithdrawalsAndOpensAHandledOne() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.portal.example/androidapk/admin/userTf.asp", "{\"error_code\":\"0\",\"result\":["
				+ "{\"id\":\"61\",\"adddate\":\"2026-05-01\",\"bank_uname\":\"张三\",\"bank_remark\":\"工商银行 6222\",\"fgod\":\"已处理\"}]}");
		// the deposit screen's withdraw entry (MarginAccountActivity, marginaccount_tbzj)
		final PaigeWithDrawListActivity activity = Robolectric.buildActivity(PaigeWithDrawListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PaigeWithDrawListActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("工商银行 6222")));
		assertTrue(visibleText(activity).contains("已处理") && visibleText(activity).contains("张三"));
		// The list is fetched with act=list; user id 88 is seeded, but its field is not checked in
		// this request.
		assertEquals("list", requestsTo("userTf.asp").get(0).fields.get("act"));

		ListView list = (ListView) activity.findViewById(R.id.mListView);
		// The clicked row's status is 已处理, and only the target class of the next intent is
		// asserted, with no extras.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PaigeWithDrawDetailActivity.class.getName(), next.getComponent().getClassName());
	}
}
