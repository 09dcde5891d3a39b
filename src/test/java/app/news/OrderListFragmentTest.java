/*
 * Drives OrderListFragment in a bare FragmentActivity against canned race-order answers, with a
 * user id stored in EncryptedPreferences before the fragment is attached. One test checks that the
 * "st" argument and the stored id reach the list request and that the returned order fills a row
 * on screen. The other checks that an unparsable answer still ends the pull-to-refresh, so a
 * second pull sends a new request.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class OrderListFragmentTest extends AppTestCase {

	@Test
	public void showsTheUsersRaceOrdersOfItsStatus() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/race_orderlist.asp", "{\"rscount\":\"1\",\"result\":[{\"id\":\"9\","
				+ "\"orderno\":\"R2002\",\"title\":\"春季公棚决赛\",\"price\":\"200\",\"dtime\":\"2024-05-02 09:00\",\"st\":\"待付款\"}]}");
		// Stored before the fragment is added, because the first request, sent as it attaches,
		// already carries this id as myuid=88.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// JGDDActivity's "待付款" tab
		Bundle data = new Bundle();
		data.putString("st", "3");
		final OrderListFragment fragment = new OrderListFragment();
		fragment.setArguments(data);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		// Items alone are not enough: the rows must also be in the ListView before visibleText can
		// read them.
		assertTrue(waitUntil(() -> fragment.items.size() == 1 && fragment.listView.getChildCount() > 1));
		assertEquals(1, requestsTo("race_orderlist.asp?myuid=88").size());
		// The status "3" from the arguments and page 1 end the query, as "=3&cpage=1".
		assertTrue(requestsTo("race_orderlist.asp").get(0).url, requestsTo("race_orderlist.asp").get(0).url.endsWith("=3&cpage=1"));
		String text = visibleText(host);
		assertTrue(text, text.contains("单号：R2002"));
		assertTrue(text, text.contains("春季公棚决赛"));
		assertTrue(text, text.contains("¥200"));
	}

	@Test
	public void aFailedRefreshEndsThePullSoTheNextPullLoadsAgain() throws Exception {
		// An unparsable body makes every load fail, which is the path that must still reset the
		// refresh state.
		server.answer("m.appsite.example/androidapk/admin/race_orderlist.asp", "not json");
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		final OrderListFragment fragment = new OrderListFragment();
		Bundle data = new Bundle();
		data.putString("st", "3");
		fragment.setArguments(data);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		awaitAppThreads();

		pull(fragment.listView);
		awaitAppThreads();
		// Counted after the first pull has settled, so the second pull must add exactly one
		// request; a pull left refreshing would send none.
		final int loads = requestsTo("race_orderlist.asp").size();
		pull(fragment.listView);
		assertTrue(waitUntil(() -> requestsTo("race_orderlist.asp").size() == loads + 1));
	}
}
