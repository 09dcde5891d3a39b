/*
 * Tests how ShopApi.getNewsList loads a news page, copies the answer's count onto each item and
 * picks network or cache by its mode constant. The shared stub server from AppTestCase supplies
 * the answers, and requestsTo checks which query each call sent. Stopping the server partway shows
 * which modes fall back to the cache.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import model.NewsItem;

public class ShopApiTest extends AppTestCase {

	@Test
	public void newsListPagesAndFallsBackToItsCache() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		server.answer("m.appsite.example/androidapk/getnews_v1.asp",
				"{\"rscount\":\"12\",\"result\":[{\"title\":\"甲\",\"newsid\":\"7\",\"view_tp\":2}]}");
		// The positional arguments map onto the query in order: 3 becomes id, 2 becomes cpage, the
		// empty string becomes keyword and "1" becomes tp.
		List<NewsItem> items = ShopApi.getNewsList(ShopApi.MODE_NETWORK, context, 3, 2, "", "1");
		assertEquals(1, items.size());
		// The answer's rscount "12" is copied onto the item both as total and as cursor.
		assertEquals("12", items.get(0).total);
		assertEquals("12", items.get(0).cursor);
		assertEquals(2, items.get(0).viewType);
		assertEquals(1, requestsTo("getnews_v1.asp?id=3&cpage=2&keyword=&tp=1").size());

		server.stop();
		// 刷新失败时读缓存；直接请求网络则失败为 null
		assertEquals("甲", ShopApi.getNewsList(ShopApi.MODE_REFRESH, context, 3, 2, "", "1").get(0).title);
		// With the server down, network mode returns null, not an empty list.
		assertNull(ShopApi.getNewsList(ShopApi.MODE_NETWORK, context, 3, 1, "", "1"));
	}

	@Test
	public void cachedNewsListKeepsSubCategoriesApart() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String path = "m.appsite.example/androidapk/getnews_v1.asp";
		server.answer(path, "{\"rscount\":\"1\",\"result\":[{\"title\":\"甲\",\"newsid\":\"7\"}]}");
		ShopApi.getNewsList(ShopApi.MODE_NETWORK, context, 3, 1, "", "1");
		// The stub now answers with a different title, so a later read that returns 乙 must have
		// gone to the network.
		server.answer(path, "{\"rscount\":\"1\",\"result\":[{\"title\":\"乙\",\"newsid\":\"8\"}]}");
		// Page 1 was cached under tp "1". A cached read for tp "2" gets the new answer, so entries
		// for different tp values are kept apart.
		assertEquals("乙", ShopApi.getNewsList(ShopApi.MODE_CACHED, context, 3, 1, "", "2").get(0).title);
	}
}
