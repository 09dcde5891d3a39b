/*
 * Covers the refund application form reached with zy 404. A reason from a list dialog, an amount
 * below the paid 100 and an explanation are all required before anything is sent. A complete
 * application posts the dispute fields and closes the screen. Each test starts from a fresh screen
 * built by openNewApplication.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

public class RefundDetailActivityTest extends AppTestCase {

	private RefundDetailActivity openNewApplication() {
		// the refund agreement's "apply" button (RefundDetail2Activity, zy 404)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity.class);
		// This is the paid amount: the refund must stay below it, and the remaining share is
		// computed from it.
		intent.putExtra("money", "100");
		intent.putExtra("id", "9001");
		intent.putExtra("zy", "404");
		return Robolectric.buildActivity(RefundDetailActivity.class, intent).setup().get();
	}

	@Test
	public void aReasonAnAmountBelowThePaidOneAndAnExplanationAreNeeded() throws Exception {
		RefundDetailActivity activity = openNewApplication();
		EditText amount = (EditText) activity.findViewById(R.id.order_refund_money);

		// No reason is chosen yet, so the reason check fails first.
		activity.findViewById(R.id.order_refund_send).performClick();
		assertEquals("请选择退款原因！", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.order_refund_reason_layout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// List position 1 is the second reason.
		dialog.getListView().performItemClick(null, 1, 1);
		assertEquals("商品与描述不符", activity.reasonText.getText().toString());

		// 100 equals the paid amount, so it is refused as not below it: the field gets an error
		// and no request goes out.
		amount.setText("100");
		activity.findViewById(R.id.order_refund_send).performClick();
		assertNotNull(amount.getError());
		assertTrue(requestsTo("order_disact.asp").isEmpty());

		amount.setText("30");
		// The applicant's share, 100 − 30 = 70, is shown as soon as the amount changes.
		assertEquals("我所得金额：￥70元", activity.moneyText.getText().toString());
		activity.findViewById(R.id.order_refund_send).performClick();
		// Reason and amount now pass, so the empty explanation is what stops the send.
		assertNotNull(activity.explainEdit.getError());
		assertTrue(requestsTo("order_disact.asp").isEmpty());
	}

	@Test
	public void aCompleteApplicationGoesOutAndTheAnswerIsShown() throws Exception {
		// Only the submit endpoint is answered, and its reason is the toast awaited below.
		server.answer("m.birdmarket.example/androidapk/admin/order_disact.asp", "{\"error_code\":\"0\",\"reason\":\"申请已提交\"}");
		RefundDetailActivity activity = openNewApplication();
		activity.findViewById(R.id.order_refund_reason_layout).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		((EditText) activity.findViewById(R.id.order_refund_money)).setText("20");
		activity.explainEdit.setText("一直没有发货");
		activity.findViewById(R.id.order_refund_send).performClick();

		assertTrue(waitUntil(() -> "申请已提交".equals(ShadowToast.getTextOfLatestToast())));
		StubServer.Request sent = requestsTo("order_disact.asp").get(0);
		assertEquals("applay", sent.fields.get("bx"));
		assertEquals("9001", sent.fields.get("nid"));
		// List position 0 chose 未收到货, which is sent as dis_reason.
		assertEquals("未收到货", sent.fields.get("dis_reason"));
		assertEquals("20", sent.fields.get("dis_discount"));
		assertEquals("一直没有发货", sent.fields.get("dis_memo"));
		// A successful answer closes the form.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anAmountThatIsNoNumberIsRefused() throws Exception {
		RefundDetailActivity activity = openNewApplication();
		activity.findViewById(R.id.order_refund_reason_layout).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		EditText amount = (EditText) activity.findViewById(R.id.order_refund_money);
		// A lone dot cannot be read as an amount, so the field error is set and nothing is sent.
		amount.setText(".");
		activity.findViewById(R.id.order_refund_send).performClick();
		assertEquals("请输入正确的金额！", amount.getError().toString());
		assertTrue(requestsTo("order_disact.asp").isEmpty());
	}
}
