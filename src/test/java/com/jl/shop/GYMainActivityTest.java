/*
 * Checks the shop home activity. On start it fetches the home JSON and the signed-in user's cart,
 * fills the home fragment's sections from the JSON keys and shows the cart count in cartTitle. A
 * section's more link opens a category list whose isfrom names that link. The static helpers build
 * the JSON records the home page parses.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.sh1.fragment.GeyeHomeFragment;
import com.jl.sh1.geye.GeyeClassifyListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.EncryptedPreferences;

/**
 * Gives the screen a height of 4000dp, so far more of the long home page is laid out at once.
 */
@Config(qualifiers = "h4000dp")
public class GYMainActivityTest extends AppTestCase {

	/**
	 * One product record. extra is inserted after the last field, so it must start with a comma,
	 * as the goodmemo value in HOME does.
	 */
	private static String goods(String id, String title, String price, String extra) {
		return "{\"img\":\"\",\"title\":\"" + title + "\",\"id\":\"" + id + "\",\"i_price\":\"" + price
				+ "\",\"buy\":\"0\",\"buyflag\":\"1\",\"company_id\":\"7\"" + extra + "}";
	}

	/**
	 * A class1 tile with only its tag filled in.
	 */
	private static String tile(String tag) {
		return "{\"img\":\"\",\"tag\":\"" + tag + "\",\"api\":\"\",\"openpage\":\"\"}";
	}

	/**
	 * A class2 promo with only tag1 filled in.
	 */
	private static String promo(String tag) {
		return "{\"img\":\"\",\"tag1\":\"" + tag + "\",\"tag2\":\"\",\"api\":\"\",\"openpage\":\"\"}";
	}

	/**
	 * One record per section, plus five class1 tiles, six class2 promos and one store in ydtj.
	 */
	static final String HOME = "{\"error_code\":\"0\",\"reason\":\"\","
			+ "\"huodong\":[{\"img\":\"http://m.app.example/ad.png\",\"link\":\"http://m.app.example/hd.asp?id=3\",\"opentp\":\"1\"}],"
			+ "\"tejia\":[{\"img\":\"\",\"tag1\":\"天天特价\",\"tag2\":\"低至五折\",\"api\":\"\",\"openpage\":\"\"}],"
			+ "\"qianggou\":[{\"img\":\"\",\"sysj\":\"3600\",\"tag1\":\"限时抢购\",\"tag2\":\"\",\"api\":\"\",\"openpage\":\"\"}],"
			+ "\"xinpin\":[{\"img\":\"\",\"tag1\":\"新品首发\",\"tag2\":\"\",\"api\":\"\",\"openpage\":\"\"}],"
			+ "\"rexiao\":[" + goods("21", "自动饮水器", "45", "") + "],"
			+ "\"tuijian\":[" + goods("31", "保健砂", "25", "") + "," + goods("32", "鸽笼", "180", "") + "],"
			+ "\"tshh\":[" + goods("41", "电子脚环", "60", ",\"goodmemo\":\"比赛必备\"") + "],"
			+ "\"class1\":[" + tile("鸽药") + "," + tile("饲料") + "," + tile("鸽具") + "," + tile("保健") + "," + tile("书籍") + "],"
			+ "\"class2\":[" + promo("一") + "," + promo("二") + "," + promo("三") + "," + promo("四") + "," + promo("五") + "," + promo("六") + "],"
			+ "\"ydtj\":[{\"id\":\"7\",\"company_name\":\"老王鸽具店\",\"photo\":\"\",\"good_memo\":\"好评如潮\"}]}";

	@Test
	public void opensOnTheShopHomeWithItsSectionsAndCountsTheCart() throws Exception {
		// USERID 88 becomes the us_id of the cart request.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.app.example/androidapk/gy_new_v1.asp", HOME);
		server.answer("m.appsite.example/androidapk/admin/b2c/shopcart1.asp", "{\"error_code\":0,\"result\":["
				+ "{\"shop_id\":\"7\",\"product_id\":\"31\",\"product_name\":\"保健砂\",\"price\":\"25\",\"buy_count\":\"2\"},"
				+ "{\"shop_id\":\"7\",\"product_id\":\"32\",\"product_name\":\"鸽笼\",\"price\":\"180\",\"buy_count\":\"1\"}]}");
		final GYMainActivity activity = Robolectric.buildActivity(GYMainActivity.class).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("老王鸽具店")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("天天特价") && text.contains("自动饮水器") && text.contains("电子脚环")
				&& text.contains("鸽药") && text.contains("鸽笼"));
		// The cart has two lines with buy counts 2 and 1. The title shows 2, the number of lines,
		// not the total of 3.
		assertTrue(waitUntil(() -> "购物车(2)".equals(activity.cartTitle.getText().toString())));
		assertEquals(1, requestsTo("shopcart1.asp?us_id=88").size());
		// The first fragment added is the home fragment.
		assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof GeyeHomeFragment);

		// "hot selling, more" opens the hot list
		activity.findViewById(R.id.gyhome_hotselling_more).performClick();
		Intent next = waitForNextActivity();
		assertEquals(GeyeClassifyListActivity.class.getName(), next.getComponent().getClassName());
		// isfrom carries the name of the tapped view's id.
		assertEquals("gyhome_hotselling_more", next.getStringExtra("isfrom"));
	}
}
