/*
 * Adds PaigeHomeFragment to a bare FragmentActivity and checks that its first list loads page 1 of
 * pg1.asp with tid=1, then shows a lot with its ending-soon label, price and bid count.
 */
package app.order;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PaigeHomeFragmentTest extends AppTestCase {

	@Test
	public void theAuctionHomeListsTheAuctionsEndingSoon() throws Exception {
		server.answer("m.appsite.example/androidapk/pg1.asp", "{\"rscount\":\"1\",\"result\":["
				+ "{\"id\":\"3001\",\"title\":\"雨点母鸽\",\"shopname\":\"东方公棚\",\"st\":\"拍卖中\",\"num\":\"1\","
				+ "\"endtime\":\"05-09 20:00\",\"hall\":\"东方拍卖大厅\",\"price\":\"2000\",\"bids\":\"12\",\"img\":\"\"}]}");
		// the first tab of the auction section (PaigeActivity's PgMainTab.HOME), in a plain host
		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PaigeHomeFragment()).commitNow();

		assertTrue(waitUntil(() -> visibleText(host).contains("雨点母鸽")));
		String text = visibleText(host);
		// The price and bid count from the answer appear as "¥2000" and "12次出价", next to the
		// "即将结束" label.
		assertTrue(text, text.contains("即将结束") && text.contains("¥2000") && text.contains("12次出价"));
		assertTrue(!requestsTo("pg1.asp?tid=1&cpage=1").isEmpty());
	}
}
