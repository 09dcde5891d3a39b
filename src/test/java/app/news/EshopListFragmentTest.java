/*
 * Adds EshopListFragment to a bare FragmentActivity with a status argument and a stored user id.
 * The test then checks that the fragment requests that user's orders for that status and shows the
 * returned order. The request runs without a trigger from the test, so the checks wait on the
 * visible text.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import prefs.EncryptedPreferences;

public class EshopListFragmentTest extends AppTestCase {

	@Test
	public void listsTheUsersOrdersOfTheTabsStatus() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/order.asp",
				"{\"rscount\":\"1\",\"result\":[{\"id\":\"88\",\"orderno\":\"A2026001\",\"title\":\"雨点母鸽\",\"price\":\"800\","
						+ "\"seller\":\"珠江公棚\",\"dtime\":\"2026-03-05 09:00\",\"st\":\"待付款\"}]}");
		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The fragment reads the user from encrypted preferences under USERID; this value becomes
		// us_id=5 in the request.
		new EncryptedPreferences(host).newEditor().putString("USERID", "5").commit();
		// AuctionOrderActivity's 待付款 tab
		Bundle data = new Bundle();
		// The "st" argument is passed to the server unchanged as st=0.
		data.putString("st", "0");
		EshopListFragment fragment = new EshopListFragment();
		fragment.setArguments(data);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		assertTrue(waitUntil(() -> visibleText(host).contains("雨点母鸽")));
		String text = visibleText(host);
		// The row adds its own prefixes to the raw fields: 单号： before the order number and ¥
		// before the price. A 待付款 order also shows a 马上付款 action.
		assertTrue(text, text.contains("单号：A2026001") && text.contains("¥800") && text.contains("马上付款"));
		// Exactly one request for page 1 proves the first load asked only once.
		assertEquals(1, requestsTo("order.asp?us_id=5&st=0&cpage=1").size());
	}
}
