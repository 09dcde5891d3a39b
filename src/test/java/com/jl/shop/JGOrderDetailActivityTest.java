/*
 * Tests the race order detail screen, which loads the order for oid and USERID and shows its
 * status, loft, rules title and amount. The pay button asks for confirmation. If the balance
 * covers the amount it pays and reloads the order. If not, it opens WXPayEntryActivity to top up
 * the difference. order builds the reply with the given balance in money.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.jl.sh1.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class JGOrderDetailActivityTest extends AppTestCase {
	/**
	 * The order costs 1000, num 2 at price 500; balance fills money, which the pay step compares
	 * with that amount.
	 */
	private static String order(String balance) {
		return "{\"orderno\":\"JG2026001\",\"st\":\"3\",\"now\":\"2026-05-01 10:00:00\",\"gp_id\":\"7\",\"gpname\":\"东方公棚\","
				+ "\"starttime\":\"2026-04-01\",\"endtime\":\"2026-06-01 00:00:00\",\"race_id\":\"31\",\"race_title\":\"春季赛规程\","
				+ "\"title\":\"交鸽\",\"num\":\"2\",\"yxstart\":\"2026-04-01\",\"yxend\":\"2026-06-01 00:00:00\",\"addr\":\"东风路1号\","
				+ "\"lxr\":\"张三\",\"tel\":\"13800138000\",\"price\":\"500\",\"ys\":\"2\",\"paytype\":\"余额\",\"points\":\"0\","
				+ "\"discount\":\"0\",\"amount\":\"1000\",\"amountnote\":\"null\",\"remark\":\"\",\"note\":\"null\",\"money\":\"" + balance + "\","
				+ "\"list\":[{\"id\":\"1\",\"lxr\":\"张三\",\"zhh\":\"2026-01-123456\",\"ys\":\"雨点\",\"st\":\"0\"}]}";
	}

	/**
	 * Reads the text of the TextView with the given id.
	 */
	private static String text(JGOrderDetailActivity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Signs in as user 88, opens order 901 and waits until its order number is shown.
	 */
	private JGOrderDetailActivity open() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		// a row of the race order list (OrderItemClickListener: the order's id as "oid")
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JGOrderDetailActivity.class).putExtra("oid", "901");
		final JGOrderDetailActivity activity = Robolectric.buildActivity(JGOrderDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("JG2026001")));
		return activity;
	}

	@Test
	public void showsTheOrderAndPaysItFromTheBalance() throws Exception {
		// The balance "1,500" has a thousands separator and must still count as covering 1000.
		server.answer("m.appsite.example/androidapk/admin/race_ordershow.asp", order("1,500"));
		server.answer("m.appsite.example/androidapk/admin/race_paymoneyok.asp", "{\"error_code\":\"0\",\"reason\":\"付款成功\"}");
		JGOrderDetailActivity activity = open();
		// st 3 is expected to read as an order awaiting payment.
		assertEquals("待付款订单", text(activity, R.id.odetail_2));
		assertEquals("东方公棚", text(activity, R.id.odetail_3));
		assertEquals("春季赛规程", text(activity, R.id.odetail_5));
		assertEquals("1000 元", text(activity, R.id.odetail_31));
		assertEquals(1, requestsTo("race_ordershow.asp?id=901&us_id=88").size());

		// once paid, the order reloads as a completed one
		server.answer("m.appsite.example/androidapk/admin/race_ordershow.asp", order("500").replace("\"st\":\"3\"", "\"st\":\"1\""));
		activity.findViewById(R.id.pay).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's negative button is the one that goes ahead with payment.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, requestsTo("race_paymoneyok.asp?orderid=901&us_id=88").size());
		// The reload shows st 1 as a completed trade, and payButton is then hidden.
		assertTrue(waitUntil(() -> "交易成功".equals(text(activity, R.id.odetail_2))));
		assertEquals(View.GONE, activity.payButton.getVisibility());
	}

	@Test
	public void aShortBalanceOffersTheTopUpOfTheDifference() throws Exception {
		// A balance of 300.50 against 1000 is 699.50 short.
		server.answer("m.appsite.example/androidapk/admin/race_ordershow.asp", order("300.50"));
		JGOrderDetailActivity activity = open();

		activity.findViewById(R.id.pay).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent next = waitForNextActivity();
		assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
		// The 699.50 shortfall is expected to be offered as 700, a whole amount rounded up, and no
		// payment request may be sent.
		assertEquals("700", next.getStringExtra("num"));
		assertTrue(requestsTo("race_paymoneyok.asp").isEmpty());
	}
}
