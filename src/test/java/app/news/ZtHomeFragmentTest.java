package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jl.shop.AppTestCase;
import com.jl.shop.ZTHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class ZtHomeFragmentTest extends AppTestCase {

	/** ZTHomeActivity's pager builds each tab this way and hints the shown one before it is created. */
	private FragmentActivity open(int position) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ZtHomeFragment fragment = ZtHomeFragment.newInstance("66", position);
		fragment.setUserVisibleHint(true);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return host;
	}

	@Test
	public void firstTabListsTheHallsPigeons() throws Exception {
		server.answer("m.appsite.example/androidapk/user_zt_v1.asp",
				"{\"rscount\":\"1\",\"result\":[{\"id\":\"501\",\"title\":\"詹森灰母\",\"img\":\"p.png\",\"i_price\":\"1200\",\"hits\":\"35\"}]}");
		final FragmentActivity host = open(0);
		assertTrue(waitUntil(() -> visibleText(host).contains("詹森灰母")));
		assertTrue(visibleText(host).contains("¥1200"));
		assertEquals(1, requestsTo("user_zt_v1.asp?id=66&tp=1&cpage=1").size());
	}

	@Test
	public void guestbookTabListsTheMessages() throws Exception {
		server.answer("m.appserver.example/androidapk/zt/guestbook_list.asp",
				"{\"error_code\":200,\"data\":{\"pgsize\":10,\"rscount\":1,\"list\":[{\"id\":1,\"shop_id\":66,\"name\":\"老李\","
						+ "\"come\":\"广州\",\"thedate\":\"2026-03-01\",\"words\":\"请问还有幼鸽吗\"}]}}");
		final FragmentActivity host = open(3);
		assertTrue(waitUntil(() -> visibleText(host).contains("请问还有幼鸽吗")));
		assertEquals(1, requestsTo("guestbook_list.asp?shop_id=66&cpage=1").size());
		assertEquals(0, requestsTo("user_zt_v1.asp").size());
	}

	@Test
	public void hallHomeListTellsItsAdapterAsItsRowsChange() throws Exception {
		server.answer("m.appsite.example/androidapk/user_zt_v1.asp",
				"{\"rscount\":\"1\",\"result\":[{\"id\":\"502\",\"title\":\"雨点母\",\"img\":\"p.png\"}]}");
		// a shop row of the hall search (ZtSearchItemClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTHomeActivity.class).putExtra("ztid", "67");
		ZTHomeActivity activity = Robolectric.buildActivity(ZTHomeActivity.class, intent).setup().get();
		ZtHomeFragment first = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof ZtHomeFragment && ((ZtHomeFragment) f).position == 0) {
				first = (ZtHomeFragment) f;
			}
		}
		final ZtHomeFragment page = first;
		assertTrue(waitUntil(() -> page.items.size() == 1));

		server.answer("m.appsite.example/androidapk/user_zt_v1.asp", "{\"rscount\":\"2\",\"result\":["
				+ "{\"id\":\"502\",\"title\":\"雨点母\",\"img\":\"p.png\"},{\"id\":\"503\",\"title\":\"白羽公\",\"img\":\"p.png\"}]}");
		page.onRefresh(); // the list's refresh listener reloads the first page
		// a frame may lay the list out between any two messages of the main thread: here after each one,
		// one pixel lower each time (as its page moves it), so the list lays out its rows unmeasured
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int top = 0; page.items.size() < 2 && top < 500; top++) {
			if (main.isIdle()) {
				Thread.sleep(20);
			} else {
				main.runOneTask();
			}
			page.listView.layout(0, top, 480, top + 800);
		}
		assertEquals("白羽公", page.items.get(1).title);
	}
}
