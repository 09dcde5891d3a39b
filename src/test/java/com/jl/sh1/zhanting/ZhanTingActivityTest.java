/*
 * Drives ZhanTingActivity's tabs (hall home, orders, cart, hall list) and ShopListActivity with
 * canned server answers. Each test stores a member id in EncryptedPreferences where the screen
 * needs one, builds the activity, switches the static tabHost, and waits for text or requests to
 * appear, because loading is asynchronous. The started intents are then read back to check where
 * each click leads.
 */
package com.jl.sh1.zhanting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.Spinner;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;
import com.jl.shop.ZTHomeActivity;
import com.jl.shop.ZtSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

/** The hall tab screen with its home page (the sample answer in stubs/data), and the hall list. */
public class ZhanTingActivityTest extends AppTestCase {

	@Test
	public void hallHomeShowsChannelsPromotionsAndNewGoods() throws Exception {
		// The screen reads the signed-in member from USERID in the encrypted preferences, so it
		// must be written before the activity is built.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		server.answer("m.appsite.example/androidapk/admin/b2czt/buy_count.asp", "{\"buy_count\":\"2\"}");
		final ZhanTingActivity activity = Robolectric.buildActivity(ZhanTingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhanTingActivity.class)).setup().get();
		// The wait for the home page's channel text comes before any other read, since the content
		// arrives after setup returns.
		assertTrue(waitUntil(() -> visibleText(activity).contains("特价专区")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("天天低价"));
		assertTrue(text, text.contains("今日抢购"));
		assertTrue(text, text.contains("吉祥号雨点"));
		// At least one request went to the hall home endpoint zt_v1.asp.
		assertTrue(requestsTo("zt/zt_v1.asp").size() > 0);

		// the title's middle opens the hall search
		activity.findViewById(R.id.common_title_middle).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue, so the channel check
		// below sees its own intent and not the search one.
		assertEquals(ZtSearchActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// a channel opens its pigeon list with its title and api
		activity.findViewById(R.id.zthome_ll1).performClick();
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZTPigeonsActivity.class.getName(), list.getComponent().getClassName());
		// The api extra ends in "?" so the list screen can append its paging query, as in
		// "price_pigeon.asp?cpage=1".
		assertEquals("price_pigeon.asp?", list.getStringExtra("api"));
	}

	@Test
	public void cartTabListsTheHallCartOfTheMember() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		server.answer("m.appsite.example/androidapk/admin/b2czt/shopcart1.asp", "{\"error_code\":0,\"result\":["
				+ "{\"shop_id\":\"12\",\"shop_name\":\"蓝天展厅\",\"product_id\":\"501\",\"product_name\":\"吉祥号雨点\","
				+ "\"price\":\"880\",\"buy_count\":\"1\"}]}");
		server.answer("m.appsite.example/androidapk/admin/b2czt/buy_count.asp", "{\"buy_count\":\"1\"}");
		final ZhanTingActivity activity = Robolectric.buildActivity(ZhanTingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhanTingActivity.class)).setup().get();
		// tabHost is static, so the freshly built activity's tabs are reached through the class;
		// position 2 is the cart.
		ZhanTingActivity.tabHost.setCurrentTab(2);
		assertTrue(waitUntil(() -> visibleText(activity).contains("吉祥号雨点")));
		// The cart request carries us_id=5, the member written to the preferences above.
		assertTrue(requestsTo("b2czt/shopcart1.asp?us_id=5").size() > 0);
		// the cart's load refreshes the hall cart's count for the cart tab
		assertTrue(waitUntil(() -> ZhanTingActivity.cartCount == 1));
	}

	@Test
	public void hallTabListsTheHallsOfTheLocatedProvince() throws Exception {
		// Supplies a fixed location whose province 广东省 must be matched to the province list's 广东,
		// id 44, for the hall list request checked below.
		System.setProperty("baidu.location", "23.1,113.3,广东省,广州市,天河区,体育西路,1号");
		try {
			server.answer("m.service.example/androidapk/admin/zhanting/provinces.asp",
					"{\"error_code\":\"0\",\"list\":[{\"city_id\":\"11\",\"city_name\":\"北京\"},{\"city_id\":\"44\",\"city_name\":\"广东\"}]}");
			server.answer("m.appserver.example/androidapk/zt/shop_list.asp", "{\"rscount\":1,\"result\":["
					+ "{\"id\":\"12\",\"shopname\":\"蓝天展厅\",\"title\":\"专营雨点\",\"city\":\"广州\"}]}");
			final ZhanTingActivity activity = Robolectric.buildActivity(ZhanTingActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), ZhanTingActivity.class)).setup().get();
			ZhanTingActivity.tabHost.setCurrentTab(3);
			assertTrue(waitUntil(() -> visibleText(activity).contains("蓝天展厅")));
			// The hall list asked for page 1 of province 44, the id of the located province rather
			// than the first one listed (北京, 11).
			assertTrue(requestsTo("shop_list.asp?cpage=1&province=44").size() > 0);
		} finally {
			// Cleared in finally so the fake location never leaks into other tests, even when an
			// assertion fails.
			System.clearProperty("baidu.location");
		}
	}

	@Test
	public void hallListFiltersByProvinceAndOpensAHall() throws Exception {
		server.answer("m.service.example/androidapk/admin/zhanting/provinces.asp",
				"{\"error_code\":\"0\",\"list\":[{\"city_id\":\"44\",\"city_name\":\"广东\"}]}");
		server.answer("m.appserver.example/androidapk/zt/shop_list.asp", "{\"rscount\":1,\"result\":["
				+ "{\"id\":\"12\",\"shopname\":\"蓝天展厅\",\"title\":\"专营雨点\",\"city\":\"广州\",\"img\":\"a.png\"}]}");
		// the hall home's "hall list" entry (app.home.ZtHomeFragment)
		final ShopListActivity activity = Robolectric.buildActivity(ShopListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class)).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("蓝天展厅")));
		assertTrue(visibleText(activity).contains("专营雨点"));
		((Spinner) activity.findViewById(R.id.zt_province)).setSelection(1);
		assertTrue(waitUntil(() -> requestsTo("shop_list.asp?cpage=1&province=44&city=").size() > 0));

		// listView wraps the real ListView; item clicks must go to the inner one.
		ListView list = activity.listView.getRefreshableView();
		// A null view and position 0 are enough to open the first hall; its id 12 comes back as
		// the ztid extra.
		list.performItemClick(null, 0, 0);
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZTHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("12", home.getStringExtra("ztid"));
	}

	@Test
	public void orderTabShowsTheOrderStatesAndTheOrders() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		server.answer("m.appsite.example/androidapk/admin/shop_order.asp", "{\"rscount\":\"1\",\"result\":["
				+ "{\"id\":\"5\",\"orderno\":\"Z1001\",\"title\":\"吉祥号雨点\",\"price\":\"880\",\"st\":\"待付款\"}]}");
		final ZhanTingActivity activity = Robolectric.buildActivity(ZhanTingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhanTingActivity.class)).setup().get();
		// Position 1 is the order tab; its state tabs and the order rows both load after the
		// switch.
		ZhanTingActivity.tabHost.setCurrentTab(1);
		assertTrue(waitUntil(() -> visibleText(activity).contains("待付款") && visibleText(activity).contains("交易成功")));
		// the order list lies below the tab row and shows its row
		assertTrue(waitUntil(() -> visibleText(activity).contains("吉祥号雨点")));
	}

	@Test
	public void orderTabShownAgainKeepsOnePagePerState() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		final ZhanTingActivity activity = Robolectric.buildActivity(ZhanTingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ZhanTingActivity.class)).setup().get();
		// Showing the order tab, leaving it and showing it again must not add the state pages a
		// second time.
		for (int tab : new int[] { 1, 0, 1 }) {
			ZhanTingActivity.tabHost.setCurrentTab(tab);
			// Idling the main looper runs the work each tab switch posts before the next switch.
			shadowOf(Looper.getMainLooper()).idle();
		}
		ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
		// Five pages, one per order state, prove the second showing reused the pages instead of
		// appending five more.
		assertEquals(5, pager.getAdapter().getCount());
	}
}
