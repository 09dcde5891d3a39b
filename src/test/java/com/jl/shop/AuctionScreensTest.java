/*
 * Opens three auction-centre list screens as user 5, stubs each list endpoint with a one-row
 * answer and waits until that row's text is visible. The two order screens are then switched to
 * another status tab, and each test waits for the request that carries that tab's status value.
 */
package com.jl.shop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

/** The auction centre's own screens (PaiMaiListActivity's links, the mine tab's race orders), started as their callers start them. */
public class AuctionScreensTest extends AppTestCase {

	/**
	 * One-lot answer for the followed-lots test; its bids value of 12 is what the screen must show
	 * as the bid count.
	 */
	private static final String LOTS = "{\"rscount\":\"1\",\"result\":[{\"id\":\"3001\",\"title\":\"雨点母鸽\","
			+ "\"shopname\":\"东方公棚\",\"st\":\"拍卖中\",\"num\":\"1\",\"endtime\":\"05-09 20:00\",\"hall\":\"东方拍卖大厅\","
			+ "\"price\":\"2000\",\"bids\":\"12\",\"img\":\"\"}]}";

	/**
	 * Stores USERID 5 before the screen is built, so every list request it sends carries us_id=5.
	 */
	private <T extends Activity> T open(Class<T> screen) {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	@Test
	public void followedLotsListTheFollowedGoods() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/pgw_myattent.asp", LOTS);
		final AuctionFocusActivity activity = open(AuctionFocusActivity.class);
		assertTrue(waitUntil(() -> visibleText(activity).contains("雨点母鸽")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("我的关注") && text.contains("12次出价"));
		// The request must carry the stored user id and tp=1.
		assertTrue(!requestsTo("pgw_myattent.asp?us_id=5&tp=1").isEmpty());
	}

	@Test
	public void auctionOrdersListAndSwitchByStatus() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/order.asp", "{\"rscount\":\"1\",\"result\":[{\"id\":\"88\","
				+ "\"orderno\":\"A2026001\",\"title\":\"雨点母鸽\",\"price\":\"800\",\"seller\":\"珠江公棚\","
				+ "\"dtime\":\"2026-03-05 09:00\",\"st\":\"待付款\"}]}");
		final AuctionOrderActivity activity = open(AuctionOrderActivity.class);
		assertTrue(waitUntil(() -> visibleText(activity).contains("单号：A2026001")));
		// The first load asks for every status, with an empty st, starting from page 1.
		assertTrue(!requestsTo("order.asp?us_id=5&st=&cpage=1").isEmpty());

		((ViewGroup) activity.findViewById(R.id.mRadioGroup_content)).getChildAt(3).performClick(); // 待收货
		// The fourth tab sends st=5, and the switch starts again from page 1.
		assertTrue(waitUntil(() -> !requestsTo("order.asp?us_id=5&st=5&cpage=1").isEmpty()));
	}

	@Test
	public void raceOrdersListAndSwitchByStatus() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/race_orderlist.asp", "{\"rscount\":\"1\",\"result\":[{\"id\":\"9\","
				+ "\"orderno\":\"R2002\",\"title\":\"春季公棚决赛\",\"price\":\"200\",\"seller\":\"翔云公棚\",\"dtime\":\"2024-05-02 09:00\",\"st\":\"待付款\"}]}");
		final JGDDActivity activity = open(JGDDActivity.class);
		assertTrue(waitUntil(() -> visibleText(activity).contains("单号：R2002")));
		assertTrue(visibleText(activity).contains("交鸽订单"));
		assertTrue(visibleText(activity).contains("卖家：翔云公棚"));

		((ViewGroup) activity.findViewById(R.id.mRadioGroup_content)).getChildAt(4).performClick(); // 订单关闭
		// Only the end of the query is checked: the fifth tab sends -1 as the value just before
		// cpage=1.
		assertTrue(waitUntil(() -> requestsTo("race_orderlist.asp").stream().anyMatch(r -> r.url.endsWith("=-1&cpage=1"))));
	}
}
