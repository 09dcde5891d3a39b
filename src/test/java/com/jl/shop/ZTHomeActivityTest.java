package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jl.sh1.zhanting.IntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ZTHomeActivityTest extends AppTestCase {

	@Test
	public void showsTheHallShopAndOpensItsIntroAndSubjects() throws Exception {
		server.answer("m.appserver.example/androidapk/zt/shop_info.asp", "{\"shopname\":\"蓝天展厅\",\"city\":\"广州\","
				+ "\"level\":\"金牌\",\"year\":\"3\",\"num\":\"120\",\"tel\":\"020-1234\",\"address\":\"天河区\","
				+ "\"web\":\"http://lt.example\",\"intro\":\"赛鸽\",\"auction\":\"1\",\"collect\":0}");
		// a shop row of the hall search (ZtSearchItemClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTHomeActivity.class).putExtra("ztid", "12");
		final ZTHomeActivity activity = Robolectric.buildActivity(ZTHomeActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("蓝天展厅")));
		String text = visibleText(activity);
		assertTrue(text.contains("3年开通"));
		assertTrue(text.contains("120"));
		assertTrue(text.contains("拍卖专题"));
		assertTrue(requestsTo("shop_info.asp?id=12&us_id=").size() > 0);

		activity.findViewById(R.id.zthome_detail).performClick();
		Intent intro = shadowOf(activity).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
		assertEquals("天河区", intro.getStringExtra("address"));
		assertEquals("", intro.getStringExtra("shopid"));

		activity.findViewById(R.id.common_title_right).performClick();
		Intent subjects = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZtSubjectActivity.class.getName(), subjects.getComponent().getClassName());
		assertEquals("12", subjects.getStringExtra("id"));
	}

	@Test
	public void subjectListShowsTheHallsAuctions() throws Exception {
		server.answer("m.appserver.example/androidapk/zt/zt_subject.asp", "{\"rscount\":1,\"result\":["
				+ "{\"id\":\"88\",\"title\":\"蓝天秋季专场\",\"shopname\":\"蓝天展厅\",\"st\":\"1\",\"num\":\"20\"}]}");
		// the hall shop home's "拍卖专题" title button
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZtSubjectActivity.class)
				.putExtra("id", "12").putExtra("tp", "2");
		final ZtSubjectActivity activity = Robolectric.buildActivity(ZtSubjectActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("蓝天秋季专场")));
		assertEquals(1, requestsTo("zt_subject.asp").size());
	}
}
