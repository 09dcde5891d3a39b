/*
 * Tests the list of the signed-in user's proxy bids. The list request carries user id 88 from the
 * encrypted preferences. Each row shows the lot title and its cap, and tapping a row opens the
 * proxy bid detail with the record's l_id. The reply here has no heightPrice or oeachPr, and the
 * list still renders.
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

import backend.StubServer;
import prefs.EncryptedPreferences;

public class PaigeHostingListActivityTest extends AppTestCase {

	@Test
	public void listsTheUsersProxyBidsAndOpensOne() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.portal.example/androidapk/admin/atactinglist.asp", "{\"error_code\":\"0\",\"result\":["
				+ "{\"l_id\":\"501\",\"i_id\":\"9001\",\"l_maxmoney\":\"3000\",\"l_date\":\"05-01\",\"l_eachPr\":\"100\","
				+ "\"l_des\":\"封顶三千\",\"l_update\":\"05-02\",\"pus_id\":\"7\",\"us_name\":\"老张\",\"i_tit\":\"雨点母鸽\","
				+ "\"usip\":\"\",\"end_date\":\"05-09\"}]}");
		// the auction centre's proxy bid entry (PaiMaiListActivity, pmlist_hosting)
		final PaigeHostingListActivity activity = Robolectric.buildActivity(PaigeHostingListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PaigeHostingListActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("雨点母鸽")));
		// The cap l_maxmoney 3000 is shown as ¥ 3000, with a space after the sign.
		assertTrue(visibleText(activity).contains("¥ 3000"));
		StubServer.Request sent = requestsTo("atactinglist.asp").get(0);
		assertEquals("88", sent.fields.get("us_id"));

		ListView list = (ListView) activity.findViewById(R.id.mListView);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PaigeHostingDetailActivity.class.getName(), next.getComponent().getClassName());
		// The detail screen gets l_id 501, not the lot's i_id 9001.
		assertEquals("501", next.getStringExtra("id"));
	}
}
