/*
 * Tests EshopOrderFragment by committing it into a bare activity with a status argument and a
 * stored user id. The test then waits for the asynchronous order request to fill the list or to
 * show the empty layout. The open helper registers the answer before the fragment exists, so the
 * fragment's first load receives it.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class EshopOrderFragmentTest extends AppTestCase {

	/**
	 * Set by open so the tests can read the text shown on screen.
	 */
	private FragmentActivity host;

	/**
	 * The answer and user id are set before the commit because the fragment issues its request
	 * once it is added.
	 */
	private EshopOrderFragment open(String answer) {
		server.answer("m.appsite.example/androidapk/admin/shop_order.asp", answer);
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// EShopOrderActivity's "待付款" tab
		Bundle data = new Bundle();
		data.putString("st", "0");
		EshopOrderFragment fragment = new EshopOrderFragment();
		fragment.setArguments(data);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void showsTheUsersOrdersOfItsStatus() throws Exception {
		final EshopOrderFragment fragment = open("{\"rscount\":\"1\",\"result\":[{\"id\":\"5\",\"orderno\":\"E1001\","
				+ "\"title\":\"赛鸽保健砂\",\"price\":\"35\",\"seller\":\"鸽友之家\",\"dtime\":\"2024-05-01 10:00\",\"st\":\"待付款\","
				+ "\"pj\":\"0\",\"dpj\":\"0\"}]}");

		// Waits for both the parsed order and more than one child view in the list, so the row has
		// really been drawn before its text is read.
		assertTrue(waitUntil(() -> fragment.orders.size() == 1 && fragment.listView.getChildCount() > 1));
		// The "st" argument is sent as flag=0 with an empty s_tp, and USERID "88" becomes
		// us_id=88.
		assertEquals(1, requestsTo("shop_order.asp?us_id=88&flag=0&s_tp=&cpage=1").size());
		String text = visibleText(host);
		assertTrue(text, text.contains("订单编号：E1001"));
		assertTrue(text, text.contains("赛鸽保健砂"));
		assertTrue(text, text.contains("卖家：鸽友之家"));
		assertTrue(text, text.contains("付款"));
		// With one order loaded, the empty layout stays hidden.
		assertEquals(View.GONE, fragment.emptyLayout.getVisibility());
	}

	@Test
	public void noOrdersShowTheEmptyLayout() throws Exception {
		final EshopOrderFragment fragment = open("{\"rscount\":\"0\",\"result\":[]}");

		// Requiring the request first means the visible empty layout is judged after the answer
		// arrived.
		assertTrue(waitUntil(() -> !requestsTo("shop_order.asp").isEmpty() && fragment.emptyLayout.getVisibility() == View.VISIBLE));
		assertEquals(0, fragment.orders.size());
	}
}
