/*
 * Checks the complaint form's validation order and the request it finally sends. Sending is tried
 * after each step. With no type, a toast asks for the type. With no description, a toast asks for
 * that. With an empty explanation, the explain field gets an error. Only once every field is
 * filled does rights_inputs.asp receive the form and the screen finish. The second test shows that
 * an oversized count is refused with a field error and nothing is posted.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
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
import prefs.EncryptedPreferences;

public class ComplaintDetailActivityTest extends AppTestCase {

	/**
	 * Clicks item which in the most recently shown list dialog, which is the one the preceding
	 * layout click opened.
	 */
	private static void pick(int which) {
		org.robolectric.Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(which);
	}

	@Test
	public void asksForEachFieldThenFilesTheComplaint() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		server.answer("m.shopapp.example/androidapk/admin/rights_inputs.asp", "{\"error_code\":\"0\",\"reason\":\"投诉已提交\"}");
		// a shop order's complaint confirmation (ComplaintConfirmListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintDetailActivity.class);
		intent.putExtra("id", "9001");
		intent.putExtra("from", 1);
		final ComplaintDetailActivity activity = Robolectric.buildActivity(ComplaintDetailActivity.class, intent).setup().get();

		activity.findViewById(R.id.complaint_send).performClick();
		assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.order_complaint_reason_layout).performClick();
		// Item 1 of the type list is shown as 与描述不符 but sent as rtype 商品与描述不符, so the shown label
		// and the posted value differ.
		pick(1);
		assertEquals("与描述不符", activity.reasonText.getText().toString());
		activity.findViewById(R.id.complaint_send).performClick();
		assertEquals("请选择投诉描述", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.order_complaint_why_layout).performClick();
		pick(0);
		activity.findViewById(R.id.complaint_send).performClick();
		EditText explain = (EditText) activity.findViewById(R.id.order_complaint_explain);
		assertEquals("请输入详细说明", explain.getError().toString());
		explain.setText("颜色不对");
		((EditText) activity.findViewById(R.id.order_complaint_num)).setText("2");
		activity.findViewById(R.id.complaint_send).performClick();

		assertTrue(waitUntil(activity::isFinishing));
		assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
		StubServer.Request sent = requestsTo("rights_inputs.asp").get(0);
		assertEquals("9001", sent.fields.get("pmoid"));
		assertEquals("商品与描述不符", sent.fields.get("rtype"));
		assertEquals("卖家拒绝退款", sent.fields.get("rrequire"));
		assertEquals("颜色不对", sent.fields.get("rdes"));
		assertEquals("2", sent.fields.get("rnum"));
		// The test never sets sy; the 3 is supplied by the activity.
		assertEquals("3", sent.fields.get("sy"));
		assertEquals("77", sent.fields.get("us_id"));
	}

	@Test
	public void aCountTooLargeIsAskedForAgainNotSent() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintDetailActivity.class);
		intent.putExtra("id", "9001");
		intent.putExtra("from", 1);
		final ComplaintDetailActivity activity = Robolectric.buildActivity(ComplaintDetailActivity.class, intent).setup().get();
		activity.findViewById(R.id.order_complaint_reason_layout).performClick();
		pick(1);
		activity.findViewById(R.id.order_complaint_why_layout).performClick();
		pick(0);
		((EditText) activity.findViewById(R.id.order_complaint_explain)).setText("颜色不对");
		EditText count = (EditText) activity.findViewById(R.id.order_complaint_num);
		// Eleven digits lie beyond the int range. The check below shows the screen answers with
		// the same prompt it uses for a missing count, and it sends nothing.
		count.setText("99999999999");
		activity.findViewById(R.id.complaint_send).performClick();

		assertEquals("请输入商品数量", count.getError().toString());
		// No stub answer is set in this test, so an empty request log is the only sign that the
		// form was held back.
		assertTrue(requestsTo("rights_inputs.asp").isEmpty());
	}
}
