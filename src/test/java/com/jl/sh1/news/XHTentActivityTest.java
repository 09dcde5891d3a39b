/*
 * Covers the association list that follows the device location. A location set through a system
 * property names 广东省, the provinces reply maps 广东 to city_id 44, and the association list is then
 * fetched for area 44. The test then pulls to refresh and checks that the list is replaced rather
 * than extended. Finally it taps a row to open the association home screen with that row's id.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jl.sh1.gongpeng.XhHomeActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class XHTentActivityTest extends AppTestCase {

	/**
	 * The location is a process-wide system property, so it is cleared after each test to keep it
	 * from reaching other tests.
	 */
	@After
	public void clearLocation() {
		System.clearProperty("baidu.location");
	}

	@Test
	public void listsTheLocatedProvincesAssociationsAndOpensOne() throws Exception {
		// The province in this value, 广东省, corresponds to the 广东 entry (city_id 44) in the
		// provinces reply, which is why the list request checked below carries area=44.
		System.setProperty("baidu.location", "23.1,113.3,广东省,广州市,天河区,体育西路,1号");
		server.answer("m.service.example/androidapk/admin/zhanting/provinces.asp",
				"{\"error_code\":\"0\",\"list\":[{\"city_id\":\"11\",\"city_name\":\"北京\"},{\"city_id\":\"44\",\"city_name\":\"广东\"}]}");
		server.answer("m.appsite.example/androidapk/xhlist.asp", "{\"error_code\":\"0\",\"rscount\":\"2\",\"result\":["
				+ "{\"id\":\"7\",\"name\":\"广州信鸽协会\"},{\"id\":\"8\",\"name\":\"佛山信鸽协会\"}]}");
		// the home screen's association entry (NewsFragment)
		final XHTentActivity activity = Robolectric.buildActivity(XHTentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), XHTentActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("佛山信鸽协会")));
		assertTrue(visibleText(activity).contains("广州信鸽协会"));
		// the located province's list (its spinner may be filled twice, once per region load, asking again)
		assertFalse(requestsTo("xhlist.asp?area=44&cpage=1").isEmpty());

		// a pull to refresh reloads the first page in place of the list
		activity.onRefresh();
		// The refresh loads asynchronously, and the rows read the same before and after it, so the
		// test waits on the activity's loading flag instead of visible text.
		assertTrue(waitUntil(() -> !activity.loading));
		// Reloading the same two-item first page must leave 2 entries; 4 would mean the page was
		// added to the old rows.
		assertEquals(2, activity.tents.size());

		ListView list = (ListView) activity.findViewById(R.id.mListView);
		// This clicks the second data row, so the home screen must receive id 8.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(XhHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("8", home.getStringExtra("id"));
	}
}
