/*
 * Checks a shop's goods screen opened for shop 7. The first tab loads the newest goods for page 1,
 * and a tapped grid cell opens the detail screen with flag 2. A pull to refresh ends its
 * refreshing state both when the answer is empty, which clears the old goods, and when the answer
 * can't be parsed.
 */
package com.jl.sh1.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jl.sh1.geye.ShopActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;
import com.jl.shop.ZTDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h2000dp")
public class GeyeShopFragmentTest extends AppTestCase {

	@Test
	public void showsTheShopsNewestGoodsAndOpensOne() throws Exception {
		server.answer("m.appsite.example/androidapk/user_gy_v1.asp", "{\"rscount\":\"1\",\"result\":[{\"id\":\"31\","
				+ "\"title\":\"自动饮水器\",\"img\":\"\",\"i_price\":\"45\",\"hits\":\"120\",\"buy\":\"0\",\"buyflag\":\"1\"}]}");
		// a shop link (MainActivity, host geye_shop)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class);
		intent.putExtra("ztid", "7");
		intent.putExtra("isfromChat", false);
		final ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("自动饮水器")));
		// the first tab, newest goods, is type 1
		assertEquals(1, requestsTo("m.appsite.example/androidapk/user_gy_v1.asp?id=7&tp=1&cpage=1").size());

		GridView grid = (GridView) activity.findViewById(R.id.geyeshop_gridview);
		// A grid has no header views, so position 0 is the first cell, the item with id 31.
		grid.performItemClick(null, 0, 0);
		Intent next = waitForNextActivity();
		assertEquals(ZTDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("flag", 0));

		// a pull that finds no goods any more ends and takes the old ones away
		server.answer("m.appsite.example/androidapk/user_gy_v1.asp", "{\"rscount\":\"0\",\"result\":[]}");
		PullToRefreshScrollView scroll = (PullToRefreshScrollView) activity.findViewById(R.id.geyeshop_ScrollView);
		pull(scroll);
		// Right after the pull the view is refreshing, so the wait below shows that the answer,
		// not the gesture, ends it.
		assertTrue(scroll.isRefreshing());
		assertTrue(waitUntil(() -> !scroll.isRefreshing() && !visibleText(activity).contains("自动饮水器")));

		// and so does a pull whose answer can't be read
		server.answer("m.appsite.example/androidapk/user_gy_v1.asp", "not json");
		pull(scroll);
		// Only the end of refreshing is checked here, since the empty answer already cleared the
		// goods.
		assertTrue(waitUntil(() -> !scroll.isRefreshing()));
	}
}
