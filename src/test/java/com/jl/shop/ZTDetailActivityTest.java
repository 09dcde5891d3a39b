/*
 * Exercises the detail screen for the three kinds of entry that its flag extra selects: 1 for a
 * hall pigeon, 2 for a shop's goods and 3 for an auction lot, each loaded from its own stubbed
 * endpoint. Each test builds the screen, waits until the loaded title or view appears, and then
 * taps buttons and checks the requests the stub server recorded, the popups shown and the toasts.
 * openGoods holds the goods setup, so each goods test varies only the spec list. The last test
 * pauses and resumes the screen to check that a reload stops the countdown shown before.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class ZTDetailActivityTest extends AppTestCase {

	/**
	 * A hall pigeon answer with two prices, price_member 900 and price 880. Its shop_id 12 and id
	 * 501 reappear in the cart request that the first test expects.
	 */
	private static final String DETAIL = "{\"error_code\":\"0\",\"result\":{\"id\":\"501\",\"picurl\":\"a.png\",\"name\":\"吉祥号雨点\","
			+ "\"type_name\":\"种鸽\",\"p_sex\":\"雄\",\"p_ycolor\":\"雨点\",\"shop_gride\":\"\",\"hits\":\"3\",\"buy\":\"1\","
			+ "\"buyflag\":1,\"p_xuetong\":\"詹森\",\"p_seye\":\"黄眼\",\"inf\":\"冠军后代\",\"price_member\":\"900\","
			+ "\"price\":\"880\",\"shop_name\":\"蓝天展厅\",\"shop_id\":\"12\",\"dj_img\":\"\",\"v_url\":\"\",\"v_img\":\"\"},"
			+ "\"pictures\":[],\"recommendes\":[]}";

	@Test
	public void showsAHallPigeonAndPutsItInTheCart() throws Exception {
		// This user id is what the cart request carries as us_id.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		server.answer("m.pigeonhub.example/androidapk/galleryDetail.asp", DETAIL);
		server.answer("m.shop.example/androidapk/admin/b2czt/toshopcart.asp", "{\"error_code\":\"0\",\"reason\":\"已加入购物车\"}");
		// a pigeon row of a hall channel list (ZTPigeonsActivity's PigeonItemClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTDetailActivity.class)
				.putExtra("flag", 1).putExtra("nid", "12").putExtra("buyflag", 1).putExtra("id", "501");
		final ZTDetailActivity activity = Robolectric.buildActivity(ZTDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("吉祥号雨点")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("蓝天展厅"));
		assertTrue(text, text.contains("詹森"));
		// The recorded path keeps its query string, so this shows that the id extra reaches the
		// detail request as id=501.
		assertTrue(requestsTo("galleryDetail.asp?id=501").size() > 0);

		activity.findViewById(R.id.ztdetail_add).performClick();
		// The cart request combines user 5 from the preferences, shop 12 from the detail answer's
		// shop_id and product 501. The wait is needed because the request is sent off the main
		// thread.
		assertTrue(waitUntil(() -> requestsTo("toshopcart.asp?us_id=5&shop_id=12&product_id=501").size() > 0));
	}

	@Test
	public void aHallPigeonWithNoMarketPriceShowsItsPriceAlone() throws Exception {
		// With price set to "0", only price_member shows: the price field reads ¥900 and the
		// second price field stays empty.
		server.answer("m.pigeonhub.example/androidapk/galleryDetail.asp", DETAIL.replace("\"price\":\"880\"", "\"price\":\"0\""));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTDetailActivity.class)
				.putExtra("flag", 1).putExtra("nid", "12").putExtra("buyflag", 1).putExtra("id", "501");
		final ZTDetailActivity activity = Robolectric.buildActivity(ZTDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("吉祥号雨点")));
		assertEquals("¥900", ((TextView) activity.findViewById(R.id.gallery_price)).getText().toString());
		assertEquals("", ((TextView) activity.findViewById(R.id.gallery_sprice)).getText().toString());
	}

	/** Opens a goods row of a shop (flag 2) whose detail answers with the given spec list. */
	private ZTDetailActivity openGoods(String specs) throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		// specs is spliced into the JSON as it stands, so callers pass a JSON array such as [] or
		// a list of spec objects.
		server.answer("m.auctionhub.example/androidapk/geyeDetail.asp", "{\"error_code\":0,\"result\":{\"i_id\":\"601\",\"i_pic\":\"\","
				+ "\"i_pic_small\":\"\",\"i_price\":\"30\",\"i_sprice\":\"25\",\"tradevol\":\"2\",\"company_name\":\"老王鸽具店\","
				+ "\"company_id\":\"9\",\"i_title\":\"不锈钢食槽\",\"i_guige\":\"\",\"c_name\":\"鸽具\",\"i_dec\":\"\",\"city\":\"上海\","
				+ "\"tel\":\"021-1234\",\"nb_qq\":\"10001\",\"commentNum\":\"0\",\"credit_count\":\"1\",\"free_b\":\"0\",\"cx_ms\":0,"
				+ "\"endtime\":0,\"starttime\":0,\"i_hit\":4,\"i_guige_list\":" + specs + ",\"pifa_flag\":0,\"i_danwei\":\"个\"},"
				+ "\"pictures\":[],\"coupons\":[],\"recommendes\":[]}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTDetailActivity.class)
				.putExtra("flag", 2).putExtra("buyflag", 1).putExtra("buy", "3").putExtra("id", "601");
		final ZTDetailActivity activity = Robolectric.buildActivity(ZTDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("不锈钢食槽")));
		return activity;
	}

	@Test
	public void opensTheCustomerServicePopupOfAGoods() throws Exception {
		ZTDetailActivity activity = openGoods("[]");

		activity.findViewById(R.id.shop_service).performClick();
		// The popup is checked right after the click with no wait, so the click shows it directly.
		assertTrue(activity.sharePopup.getPopupWindow().isShowing());
		assertEquals("老王鸽具店", ((TextView) activity.sharePopup.getContentView().findViewById(R.id.sc_pop_sname)).getText().toString());
		// With activity checking on, starting an activity that nothing resolves throws. The QQ
		// button's start therefore fails, and the test expects the not-installed toast and a
		// closed popup.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no QQ here
		activity.sharePopup.getContentView().findViewById(R.id.gyd_qqserver).performClick();
		assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.sharePopup.getPopupWindow().isShowing());
	}

	@Test
	public void aGoodsWithSpecsOpensItsSpecPopupToBeAddedToTheCart() throws Exception {
		// One spec with its own prices and stock. With a non-empty list, the add button opens the
		// spec popup, whose text must include the spec name.
		ZTDetailActivity activity = openGoods("[{\"id\":71,\"buy\":5,\"i_guige\":\"大号\",\"i_sprice\":\"28\",\"i_price\":\"35\"}]");

		activity.findViewById(R.id.ztdetail_add).performClick();
		assertTrue(activity.guigePopup.getPopupWindow().isShowing());
		StringBuilder specs = new StringBuilder();
		collectText(activity.guigePopup.getContentView(), specs);
		assertTrue(specs.toString(), specs.toString().contains("大号"));
	}

	@Test
	public void anAuctionShownAgainStopsTheCountdownItShowedBefore() throws Exception {
		server.answer("m.auctionhub.example/androidapk/auctionDetail.asp", TheOnlineAuctionPigeonsActivityTest.DETAIL);
		// a lot of the auction list (flag 3), two hours from its end
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTDetailActivity.class).putExtra("flag", 3)
				.putExtra("id", "801");
		ActivityController<ZTDetailActivity> controller = Robolectric.buildActivity(ZTDetailActivity.class, intent).setup();
		final ViewGroup countdowns = (ViewGroup) controller.get().findViewById(R.id.timedownview);
		// The countdown view is added only once the lot's answer has loaded, so the test waits for
		// exactly one child.
		assertTrue(waitUntil(() -> countdowns.getChildCount() == 1));
		ZTDetailActivity.CountdownView first = (ZTDetailActivity.CountdownView) countdowns.getChildAt(0);
		assertTrue(first.isRunning());

		// Pausing and resuming reloads the lot and puts a new countdown in place of the first. The
		// old one must then report that it is no longer running, not merely be detached.
		controller.pause().resume();
		assertTrue(waitUntil(() -> countdowns.getChildAt(0) != first));
		assertFalse(first.isRunning());
		controller.pause().stop().destroy();
	}
}
