/*
 * Tests editing one proxy bid. The screen loads the record by id from the same list endpoint the
 * proxy list uses and shows the lot title and the bidder. The title bar's right button sends a new
 * cap. A cap below the next bid, which is the current highest price plus the step, is refused with
 * a toast. A valid cap is posted with act editat and the record's ids, after which the screen
 * finishes. An empty cap is not sent.
 */
package com.jl.sh1.paige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class PaigeHostingDetailActivityTest extends AppTestCase {

	@Test
	public void aRaisedCapAtOrAboveTheNextBidGoesOut() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		// heightPrice is 2000 and both step fields are 100, so the lowest allowed cap is 2000 +
		// 100 = 2100.
		server.answer("m.portal.example/androidapk/admin/atactinglist.asp", "{\"error_code\":\"0\",\"result\":["
				+ "{\"l_id\":\"501\",\"i_id\":\"9001\",\"l_maxmoney\":\"3000\",\"l_date\":\"05-01\",\"l_eachPr\":\"100\","
				+ "\"l_des\":\"封顶三千\",\"l_update\":\"05-02\",\"pus_id\":\"7\",\"us_name\":\"老张\",\"i_tit\":\"雨点母鸽\","
				+ "\"usip\":\"\",\"end_date\":\"05-09\",\"heightPrice\":\"2000\",\"oeachPr\":\"100\"}]}");
		server.answer("m.auctionsite.example/androidapk/admin/ataction.asp", "{\"error_code\":\"0\",\"reason\":\"修改成功\"}");
		// a row of the proxy bid list (HostingItemClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaigeHostingDetailActivity.class).putExtra("id", "501");
		final PaigeHostingDetailActivity activity = Robolectric.buildActivity(PaigeHostingDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("雨点母鸽")));
		assertTrue(visibleText(activity).contains("老张"));

		EditText cap = (EditText) activity.findViewById(R.id.withdraw_careno);
		// 2050 lies under the floor of 2100, so it is refused with a toast naming 2100 and no
		// request goes out.
		cap.setText("2050");
		activity.findViewById(R.id.common_title_right).performClick();
		assertEquals("最低价不能低于2100 元", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("ataction.asp").isEmpty());

		// 2500 clears the floor of 2100.
		cap.setText("2500");
		activity.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		StubServer.Request sent = requestsTo("ataction.asp").get(0);
		assertEquals("editat", sent.fields.get("act"));
		assertEquals("2500", sent.fields.get("l_maxmoney"));
		// eid carries l_id 501 and iid carries i_id 9001 from the loaded record.
		assertEquals("501", sent.fields.get("eid"));
		assertEquals("9001", sent.fields.get("iid"));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyCapIsNotSent() throws Exception {
		server.answer("m.portal.example/androidapk/admin/atactinglist.asp", "{\"error_code\":\"0\",\"result\":["
				+ "{\"l_id\":\"501\",\"i_id\":\"9001\",\"l_maxmoney\":\"3000\",\"l_date\":\"\",\"l_eachPr\":\"100\",\"l_des\":\"\",\"l_update\":\"\","
				+ "\"pus_id\":\"7\",\"us_name\":\"\",\"i_tit\":\"\",\"usip\":\"\",\"end_date\":\"\",\"heightPrice\":\"2000\",\"oeachPr\":\"100\"}]}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaigeHostingDetailActivity.class).putExtra("id", "501");
		final PaigeHostingDetailActivity activity = Robolectric.buildActivity(PaigeHostingDetailActivity.class, intent).setup().get();
		// The reply leaves the text fields empty, so the test waits on hostingInfo, the loaded
		// record, instead of on visible text.
		assertTrue(waitUntil(() -> activity.hostingInfo != null));
		((EditText) activity.findViewById(R.id.withdraw_careno)).setText("");
		activity.findViewById(R.id.common_title_right).performClick();
		// With an empty cap no request goes out; no toast is checked here.
		assertTrue(requestsTo("ataction.asp").isEmpty());
	}
}
