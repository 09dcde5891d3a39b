/*
 * Tests the refund application form for an order paid 500. Send checks the amount and then the
 * explanation, puts an error on the first field that fails, and posts nothing until both pass. A
 * valid application is posted with act addInfo and the screen finishes. A second test shows that
 * an amount which is not a number is refused.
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

public class PGRefundActivityTest extends AppTestCase {

	@Test
	public void aRefundBelowThePaidAmountWithAReasonGoesOut() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.auctionsite.example/androidapk/admin/pgw_Outmoneyaction.asp", "{\"error_code\":\"0\",\"reason\":\"申请已提交\"}");
		// the auction order detail's refund button (AuctionOrderDetailActivity: the order, its amount, a new application)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PGRefundActivity.class)
				.putExtra("id", "701").putExtra("money", "500").putExtra("audit", "1");
		final PGRefundActivity activity = Robolectric.buildActivity(PGRefundActivity.class, intent).setup().get();
		EditText money = (EditText) activity.findViewById(R.id.order_refund_money);
		EditText explain = (EditText) activity.findViewById(R.id.order_refund_explain);

		// The checks run in order: an empty amount, then an amount not below the paid 500, then an
		// empty explanation. Each failure stops the send.
		activity.findViewById(R.id.order_refund_send).performClick();
		assertEquals("请输入退款金额！", money.getError().toString());
		// 500 equals the paid amount and is refused, so the limit is strictly below it.
		money.setText("500");
		activity.findViewById(R.id.order_refund_send).performClick();
		assertEquals("输入退款金额须小于500元！", money.getError().toString());
		// 300 passes the amount check, so the empty explanation is caught next.
		money.setText("300");
		activity.findViewById(R.id.order_refund_send).performClick();
		assertEquals("请输入退款说明！", explain.getError().toString());
		// No request went out across the three refused sends.
		assertTrue(requestsTo("pgw_Outmoneyaction.asp").isEmpty());

		explain.setText("鸽子与描述不符");
		activity.findViewById(R.id.order_refund_send).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
		StubServer.Request sent = requestsTo("pgw_Outmoneyaction.asp").get(0);
		assertEquals("addInfo", sent.fields.get("act"));
		// buyprice carries the refund amount, and pmoid carries the order id from the id extra.
		assertEquals("300", sent.fields.get("buyprice"));
		assertEquals("701", sent.fields.get("pmoid"));
		assertEquals("鸽子与描述不符", sent.fields.get("buyDes"));
	}

	@Test
	public void anAmountThatIsNoNumberIsRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PGRefundActivity.class)
				.putExtra("id", "701").putExtra("money", "500").putExtra("audit", "1");
		PGRefundActivity activity = Robolectric.buildActivity(PGRefundActivity.class, intent).setup().get();
		EditText money = (EditText) activity.findViewById(R.id.order_refund_money);
		// A lone decimal point is not empty, yet it is not a number, so it gets its own error
		// rather than the empty-amount one.
		money.setText(".");
		activity.findViewById(R.id.order_refund_send).performClick();
		assertEquals("请输入有效的退款金额！", money.getError().toString());
	}
}
