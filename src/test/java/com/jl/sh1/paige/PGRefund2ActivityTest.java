/*
 * Tests the screen that shows a refund already under way for an order and lets the buyer withdraw
 * it. The show request sends the order id extra as oid. The reply's id, 61, is then used as outid
 * when the cancel is confirmed, together with a fixed reason text. After that the screen finishes
 * with the server's reason shown as a toast.
 */
package com.jl.sh1.paige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class PGRefund2ActivityTest extends AppTestCase {

	@Test
	public void showsTheRefundAndCancelsItWithTheReason() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		// The seller fields and the list are empty and st reads 等待卖方处理, a refund still waiting on
		// the seller.
		server.answer("m.service.example/androidapk/admin/pgw_OutMoneyShow.asp", "{\"id\":\"61\",\"order_id\":\"PG2026001\","
				+ "\"moneyold\":\"1250\",\"buyname\":\"张三\",\"buyprice\":\"300\",\"st\":\"等待卖方处理\",\"buydate\":\"05-02\","
				+ "\"buydes\":\"与描述不符\",\"result\":\"\",\"sellname\":\"老王\",\"refusereason\":\"\",\"selldate\":\"\","
				+ "\"sellprice\":\"\",\"selldes\":\"\",\"moneynow\":\"\",\"cancetime\":\"\",\"cancereason\":\"\",\"list\":[]}");
		server.answer("m.shop.example/androidapk/admin/pgw_Outmoneyaction.asp", "{\"error_code\":\"0\",\"reason\":\"已撤销\"}");
		// the auction order detail's refund button once a refund is under way (AuctionOrderDetailActivity)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PGRefund2Activity.class).putExtra("id", "801");
		final PGRefund2Activity activity = Robolectric.buildActivity(PGRefund2Activity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("拍卖订单：PG2026001")));
		// The intent's 801 is the order and is sent as oid; it differs from the refund record id
		// 61 that the cancel uses.
		assertEquals("801", requestsTo("pgw_OutMoneyShow.asp").get(0).fields.get("oid"));

		activity.findViewById(R.id.refund_cancel).performClick();
		AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button of the reason dialog confirms the cancel. The test never types a
		// reason, yet the fixed text asserted at the end is sent.
		reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("已撤销", ShadowToast.getTextOfLatestToast());
		StubServer.Request sent = requestsTo("pgw_Outmoneyaction.asp").get(0);
		// act delInfo withdraws the refund, and outid carries the record id from the show reply
		// rather than the order id.
		assertEquals("delInfo", sent.fields.get("act"));
		assertEquals("61", sent.fields.get("outid"));
		assertEquals("卖方已与我协商好，撤销本次的退款申请协议！", sent.fields.get("buyDes"));
	}
}
