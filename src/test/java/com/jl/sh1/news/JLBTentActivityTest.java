package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jl.sh1.gongpeng.JlbHomeActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class JLBTentActivityTest extends AppTestCase {

	@After
	public void clearLocation() {
		System.clearProperty("baidu.location");
	}

	@Test
	public void listsTheLocatedProvincesClubsAndOpensOne() throws Exception {
		System.setProperty("baidu.location", "23.1,113.3,广东省,广州市,天河区,体育西路,1号");
		server.answer("m.service.example/androidapk/admin/zhanting/provinces.asp",
				"{\"error_code\":\"0\",\"list\":[{\"city_id\":\"11\",\"city_name\":\"北京\"},{\"city_id\":\"44\",\"city_name\":\"广东\"}]}");
		server.answer("m.appsite.example/androidapk/jlblist.asp", "{\"error_code\":\"0\",\"rscount\":\"2\",\"result\":["
				+ "{\"id\":\"7\",\"name\":\"广州信鸽俱乐部\"},{\"id\":\"8\",\"name\":\"佛山信鸽俱乐部\"}]}");
		// the home screen's club entry (NewsFragment)
		final JLBTentActivity activity = Robolectric.buildActivity(JLBTentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), JLBTentActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("佛山信鸽俱乐部")));
		assertTrue(visibleText(activity).contains("广州信鸽俱乐部"));
		// the located province's list (its spinner may be filled twice, once per region load, asking again)
		assertFalse(requestsTo("jlblist.asp?area=44&cpage=1").isEmpty());

		// a pull to refresh brings three clubs: the list changes only when its handler says so, so a
		// layout while the page is on its way finds the list as it was
		ListView list = (ListView) activity.findViewById(R.id.mListView);
		server.answer("m.appsite.example/androidapk/jlblist.asp", "{\"error_code\":\"0\",\"rscount\":\"3\",\"result\":["
				+ "{\"id\":\"7\",\"name\":\"广州信鸽俱乐部\"},{\"id\":\"8\",\"name\":\"佛山信鸽俱乐部\"},{\"id\":\"9\",\"name\":\"深圳信鸽俱乐部\"}]}");
		activity.onRefresh();
		for (int i = 0; i < 250 && !activity.handler.hasMessages(1); i++) {
			Thread.sleep(20);
		}
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
		assertTrue(waitUntil(() -> visibleText(activity).contains("深圳信鸽俱乐部")));

		list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(JlbHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("8", home.getStringExtra("id"));
	}
}
