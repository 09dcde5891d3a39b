/*
 * Covers the loft-rules list and its detail screen. Both list tests first put one area into the
 * static TentActivity.areas, then load rules from gprule.asp. In the list, a tp 1 rule opens the
 * detail screen and a tp 0 rule opens DetailActivity with its link, and a failed load must clear
 * the loading flag. The detail screen loads gp_ruleshow.asp by its id extra. Its sign-up button
 * starts the payment screen, but not when the load fails or the race has ended.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import model.AreaItem;
import prefs.EncryptedPreferences;

public class MatchRulesActivityTest extends AppTestCase {

	@Test
	public void listsTheLoftRulesAndOpensARuleOrItsPage() throws Exception {
		// the areas the tent screen loaded before
		TentActivity.areas = new ArrayList<AreaItem>();
		TentActivity.areas.add(new AreaItem("全国", ""));
		server.answer("m.appsite.example/androidapk/gprule.asp", "{\"error_code\":0,\"rscount\":\"2\",\"result\":["
				+ "{\"id\":\"31\",\"title\":\"东方公棚春季规程\",\"allprice\":\"200\",\"winprice\":\"50\",\"yuyue\":\"1\",\"time\":\"2026-03-01\",\"price\":\"500元\",\"tp\":\"1\",\"link\":\"31\"},"
				+ "{\"id\":\"32\",\"title\":\"西山公棚秋季规程\",\"allprice\":\"100\",\"winprice\":\"20\",\"yuyue\":\"0\",\"time\":\"2026-08-01\",\"price\":\"300元\",\"tp\":\"0\",\"link\":\"http://m.appsite.example/gz.asp?id=32\"}]}");
		// the news home's match rules entry (NewsFragment)
		final MatchRulesActivity activity = Robolectric.buildActivity(MatchRulesActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MatchRulesActivity.class)).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("东方公棚春季规程")));
		String text = visibleText(activity);
		// allprice 200 and winprice 50 are shown with a unit suffix, so 200 becomes 200万, and a
		// rule with yuyue 1 is expected to show the booking label.
		assertTrue(text, text.contains("总  奖  金：200万") && text.contains("冠军奖金：50万") && text.contains("预定报名"));
		// The first load asks for page 1 with empty season and area and st 0.
		assertEquals(1, requestsTo("&myseason=&area=&st=0&cpage=1").size());

		ListView list = (ListView) activity.findViewById(R.id.mListView);
		// Item positions count the list's header views, so headers+0 is the first rule (tp 1,
		// opens the detail screen) and headers+1 is the second (tp 0, opens its URL).
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MatchRulesDeatailActivity.class.getName(), next.getComponent().getClassName());

		list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
		next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://m.appsite.example/gz.asp?id=32", next.getStringExtra("link"));

		// a pull to refresh brings one rule: the list changes only when the loader's handler says so, so a
		// layout while the page is on its way finds the list as it was
		server.answer("m.appsite.example/androidapk/gprule.asp", "{\"error_code\":0,\"rscount\":\"1\",\"result\":["
				+ "{\"id\":\"33\",\"title\":\"南山公棚秋季规程\",\"allprice\":\"80\",\"winprice\":\"10\",\"yuyue\":\"0\",\"time\":\"2026-09-01\",\"price\":\"200元\",\"tp\":\"1\",\"link\":\"33\"}]}");
		activity.onRefresh();
		// Polls at most 500 times at 20 ms until the handler holds message 1, so the layout below
		// runs after the refreshed page has come back but before the handler has applied it.
		for (int i = 0; i < 500 && !activity.handler.hasMessages(1); i++) {
			Thread.sleep(20);
		}
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
		assertTrue(waitUntil(() -> visibleText(activity).contains("南山公棚秋季规程")));
	}

	@Test
	public void aFailedLoadEndsTheLoadingSoAFilterCanLoadAgain() throws Exception {
		TentActivity.areas = new ArrayList<AreaItem>();
		TentActivity.areas.add(new AreaItem("全国", ""));
		// A body that is not JSON makes the load fail. The test waits first for the request and
		// then for loading to turn false, which a later filter needs before it can load again.
		server.answer("m.appsite.example/androidapk/gprule.asp", "not json");
		final MatchRulesActivity activity = Robolectric.buildActivity(MatchRulesActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MatchRulesActivity.class)).setup().get();
		assertTrue(waitUntil(() -> !requestsTo("gprule.asp").isEmpty()));
		assertTrue(waitUntil(() -> !activity.loading));
	}

	@Test
	public void theRuleDetailShowsTheRaceAndSignsUpThroughThePayment() throws Exception {
		// USERID is stored first so that sign-up is tried by a signed-in user.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.appsite.example/androidapk/gp_ruleshow.asp", "{\"error_code\":0,\"title\":\"东方公棚春季规程\","
				+ "\"price\":\"500\",\"allcount\":\"3000\",\"allmoney\":\"200\",\"winprice\":\"50\",\"sgtime\":\"03-01\","
				+ "\"jftime\":\"05-01\",\"syprice\":\"100\",\"jgaddr\":\"东方公棚\",\"jgtel\":\"010-1234\",\"jgnote\":\"每羽一环\","
				+ "\"img\":\"\",\"st\":\"进行中\",\"money\":\"1,200\"}");
		// the race order's rule link (JGOrderDetailActivity, odetail_5)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchRulesDeatailActivity.class).putExtra("id", "31");
		final MatchRulesDeatailActivity activity = Robolectric.buildActivity(MatchRulesDeatailActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("东方公棚春季规程")));
		String text = visibleText(activity);
		// syprice 100 must appear in the fee note and jgtel in the pickup phone line.
		assertTrue(text, text.contains("200万") && text.contains("(含饲养管理费100元/羽)") && text.contains("接鸽电话：010-1234"));
		assertEquals(1, requestsTo("gp_ruleshow.asp?id=31").size());

		activity.findViewById(R.id.mrd_send).performClick();
		// The payment intent must carry the rule id, the price, the money field under the extra
		// name banlance, and from set to 0.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PayThePiogenActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("31", next.getStringExtra("id"));
		assertEquals("500", next.getStringExtra("price"));
		assertEquals("1,200", next.getStringExtra("banlance"));
		assertEquals(0, next.getIntExtra("from", -1));
	}

	@Test
	public void aRuleThatFailsOrAClosedRaceCannotBeSignedUp() throws Exception {
		server.answer("m.appsite.example/androidapk/gp_ruleshow.asp", "{\"error_code\":1,\"reason\":\"规程不存在\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchRulesDeatailActivity.class).putExtra("id", "9");
		Robolectric.buildActivity(MatchRulesDeatailActivity.class, intent).setup();
		// An answer with error_code 1 shows its reason as a toast.
		assertTrue(waitUntil(() -> "规程不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.appsite.example/androidapk/gp_ruleshow.asp", "{\"error_code\":0,\"title\":\"已结束的规程\","
				+ "\"price\":\"500\",\"img\":\"\",\"st\":\"已结束\",\"money\":\"0\"}");
		final MatchRulesDeatailActivity closed = Robolectric.buildActivity(MatchRulesDeatailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(closed).contains("已结束的规程")));
		assertTrue(visibleText(closed).contains("已结束"));
		closed.findViewById(R.id.mrd_send).performClick();
		// For a race whose st field reads ended, clicking sign-up starts no screen at all.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
