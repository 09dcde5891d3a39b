/*
 * Drives the complaint detail screen against canned server replies. It stores a user id, opens the
 * screen for complaint 9001, waits until the header and the reply list are shown, then posts a
 * reply through the dialog behind the say button. The detail reply's wid of 12 is the value the
 * reply post must carry back, which ties the two endpoints together.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class ComplaintDetail2ActivityTest extends AppTestCase {

	/**
	 * Canned detail reply with one entry in list. That entry's wq text must appear after the shop
	 * label, and its wid of 12 must be echoed by the later reply post.
	 */
	private static final String DETAIL = "{\"nid\":\"T88\",\"wid\":\"12\",\"rnum\":\"GY2024001\",\"rtype\":\"未按约定发货\","
			+ "\"rrequire\":\"尽快发货\",\"rdes\":\"付款一周未发货\",\"add_time\":\"2024-05-01\",\"sy\":\"\",\"admdes\":\"处理中\","
			+ "\"admtime\":\"\",\"wqflag\":\"0\",\"rt\":\"请核实\",\"cancel_time\":\"\",\"list\":[{\"id\":\"1\",\"uname\":\"shop\","
			+ "\"wq\":\"明天发货\",\"usy\":\"1\",\"qpic\":\"\"}]}";

	@Test
	public void showsTheComplaintWithItsRepliesAndSendsANewReply() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		server.answer("m.service.example/androidapk/admin/rights_view.asp", DETAIL);
		server.answer("m.shopapp.example/androidapk/admin/rights_rinput.asp", "{\"error_code\":\"0\",\"reason\":\"留言成功\"}");
		// a shop order's complaint link (EshopOrderDetailActivity, from 1)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintDetail2Activity.class);
		intent.putExtra("id", "9001");
		intent.putExtra("from", 1);
		final ComplaintDetail2Activity activity = Robolectric.buildActivity(ComplaintDetail2Activity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("商家留言：明天发货")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("订单编号：GY2024001") && text.contains("投诉类型：未按约定发货"));
		// The id extra reaches the detail request as nid, so 9001 comes from the intent and not
		// from the T88 nid in the reply.
		assertEquals("9001", requestsTo("rights_view.asp").get(0).fields.get("nid"));

		activity.findViewById(R.id.complaint_say).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog's custom view is taken to be the EditText itself; if a layout wrapped it,
		// this cast would throw.
		EditText input = (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
		input.setText("请尽快处理");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertTrue(waitUntil(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("请尽快处理", requestsTo("rights_rinput.asp").get(0).fields.get("wq"));
		assertEquals("12", requestsTo("rights_rinput.asp").get(0).fields.get("wid"));
	}
}
