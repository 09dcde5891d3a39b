/*
 * Runs ReputationFragment in a bare FragmentActivity, with the shop and user ids set on
 * ReputationActivity's static fields rather than passed in an intent. Page 0 loads both the shop's
 * grade summary and its first page of reviews, and a failed load shows a network-error toast. Page
 * 1, the reviews page, keeps its page counter across visibility changes, so a later load asks for
 * the next page rather than starting over.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.jl.shop.AppTestCase;
import com.jl.shop.ReputationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReputationFragmentTest extends AppTestCase {

	/**
	 * Kept so the tests can read the visible text of the activity that holds the fragment.
	 */
	private FragmentActivity host;

	private ReputationFragment open() {
		// what ReputationActivity takes from ShopActivity's intent ("tpson" is the shop)
		ReputationActivity.shopId = "7";
		// Reset on every open so no user id set by another test carries over through the static
		// field.
		ReputationActivity.userId = "";
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Position 0 is the page that requests both shop_grade.asp and the flag=0 review list, as
		// the first test checks.
		ReputationFragment fragment = ReputationFragment.newInstance(0);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void showsTheShopsCreditAndReviewCounts() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/shop_grade.asp", "{\"error_code\":0,\"reason\":\"\",\"shopname\":\"鸽友之家\","
				+ "\"username\":\"老王\",\"city\":\"上海\",\"tel\":\"021-1234\",\"credit\":\"98\",\"goodrate\":\"99%\",\"good\":\"12\","
				+ "\"mid\":\"1\",\"bad\":\"0\"}");
		server.answer("m.appsite.example/androidapk/admin/shop_grade_list.asp", "{\"error_code\":0,\"good\":\"12\",\"mid\":\"1\","
				+ "\"bad\":\"0\",\"rscount\":\"1\",\"result\":[{\"buyer\":\"张三\",\"content\":\"鸽子很健康\",\"dtime\":\"2024-05-01\","
				+ "\"orderid\":\"5\",\"title\":\"赛鸽保健砂\",\"pg_id\":\"1\"}]}");
		final ReputationFragment fragment = open();

		// Waits for both answers and for the shop name on screen, since the two requests finish
		// independently of each other.
		assertTrue(waitUntil(() -> fragment.shopInfo != null && fragment.items.size() == 1
				&& visibleText(host).contains("鸽友之家")));
		assertEquals(1, requestsTo("shop_grade.asp?shop_id=7").size());
		assertEquals(1, requestsTo("shop_grade_list.asp?shop_id=7&flag=0").size());
		String text = visibleText(host);
		assertTrue(text, text.contains("商家名称：   鸽友之家"));
		assertTrue(text, text.contains("所在地区：   上海"));
		assertTrue(text, text.contains("99%"));
		assertTrue(text, text.contains("好评(12)"));
	}

	@Test
	public void aFailedLoadTellsTheUser() throws Exception {
		// Both bodies are unparsable, so the "网络异常！" toast is expected whichever load fails first.
		server.answer("m.appsite.example/androidapk/admin/shop_grade.asp", "not json");
		server.answer("m.appsite.example/androidapk/admin/shop_grade_list.asp", "not json");
		open();

		assertTrue(waitUntil(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void comingBackToTheReviewsGoesOnFromTheLastPageLoaded() throws Exception {
		// rscount 25 with one row per answer means more pages remain, so each onLoad keeps asking
		// for the next one.
		server.answer("m.appsite.example/androidapk/admin/shop_grade_list.asp", "{\"error_code\":0,\"good\":\"25\",\"mid\":\"0\","
				+ "\"bad\":\"0\",\"rscount\":\"25\",\"result\":[{\"buyer\":\"张三\",\"content\":\"鸽子很健康\",\"dtime\":\"2024-05-01\","
				+ "\"orderid\":\"5\",\"title\":\"赛鸽保健砂\",\"pg_id\":\"1\"}]}");
		ReputationActivity.shopId = "7";
		ReputationActivity.userId = "";
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// the review page of ReputationActivity's pager
		final ReputationFragment fragment = ReputationFragment.newInstance(1);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// Marked visible as the pager would mark it, then settled with awaitAppThreads so page 1
		// has loaded before onLoad asks for page 2.
		fragment.setUserVisibleHint(true);
		awaitAppThreads();
		fragment.onLoad();
		// items.size() >= 2 shows that page 2's row was appended to page 1's row rather than
		// replacing it.
		assertTrue(waitUntil(() -> requestsTo("cpage=2").size() == 1 && fragment.items.size() >= 2));

		// away to the shop page and back, then on to the next page
		fragment.setUserVisibleHint(false);
		// Hiding and showing the page again must not reset its counter: the next onLoad asks for
		// cpage=3, and cpage=2 is still requested only once.
		fragment.setUserVisibleHint(true);
		fragment.onLoad();
		assertTrue(waitUntil(() -> requestsTo("cpage=3").size() == 1));
		assertEquals(1, requestsTo("cpage=2").size());
	}
}
