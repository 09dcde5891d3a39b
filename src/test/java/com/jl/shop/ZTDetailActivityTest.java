package com.jl.shop;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class ZTDetailActivityTest extends AppTestCase {

	private static final String DETAIL = "{\"error_code\":\"0\",\"result\":{\"id\":\"501\",\"picurl\":\"a.png\",\"name\":\"吉祥号雨点\","
			+ "\"type_name\":\"种鸽\",\"p_sex\":\"雄\",\"p_ycolor\":\"雨点\",\"shop_gride\":\"\",\"hits\":\"3\",\"buy\":\"1\","
			+ "\"buyflag\":1,\"p_xuetong\":\"詹森\",\"p_seye\":\"黄眼\",\"inf\":\"冠军后代\",\"price_member\":\"900\","
			+ "\"price\":\"880\",\"shop_name\":\"蓝天展厅\",\"shop_id\":\"12\",\"dj_img\":\"\",\"v_url\":\"\",\"v_img\":\"\"},"
			+ "\"pictures\":[],\"recommendes\":[]}";

	@Test
	public void showsAHallPigeonAndPutsItInTheCart() throws Exception {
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
		assertTrue(requestsTo("galleryDetail.asp?id=501").size() > 0);

		activity.findViewById(R.id.ztdetail_add).performClick();
		assertTrue(waitUntil(() -> requestsTo("toshopcart.asp?us_id=5&shop_id=12&product_id=501").size() > 0));
	}
}
