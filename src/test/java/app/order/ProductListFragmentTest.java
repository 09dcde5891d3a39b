/*
 * Moves PaigeHomeFragment's pager to its third page, a ProductListFragment, and checks that it
 * lists pg2.asp subjects with tp=2. It then checks that tapping a class button on that page
 * reloads page 1 with tp=4.
 */
package app.order;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductListFragmentTest extends AppTestCase {

	@Test
	public void theSubjectTabListsSubjectsOfTheChosenClass() throws Exception {
		server.answer("m.appsite.example/androidapk/pg2.asp", "{\"rscount\":\"1\",\"result\":[{\"id\":\"71\","
				+ "\"title\":\"春季铭鸽专场\",\"shopname\":\"东方公棚\",\"st\":\"拍卖中\",\"num\":\"36\",\"endtime\":\"05-09 20:00\"}]}");
		// the auction home's third page, 推荐专题 (PaigeHomeFragment's pager)
		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		PaigeHomeFragment home = new PaigeHomeFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
		((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(2);

		assertTrue(waitUntil(() -> visibleText(host).contains("春季铭鸽专场")));
		String text = visibleText(host);
		assertTrue(text, text.contains("36羽") && text.contains("结拍：05-09 20:00"));
		assertTrue(!requestsTo("pg2.asp?cpage=1&keyword=&tp=2").isEmpty());

		// The pager's pages live in the child fragment manager; the cast expects each child to be
		// a ProductListFragment, and only the page at position 2 gets the click.
		for (android.support.v4.app.Fragment page : home.getChildFragmentManager().getFragments()) {
			if (((ProductListFragment) page).position == 2) {
				page.getView().findViewById(R.id.classfy_btn1).performClick(); // 预热拍卖
			}
		}
		// When the class changes, the keyword stays empty and the page goes back to 1.
		assertTrue(waitUntil(() -> !requestsTo("pg2.asp?cpage=1&keyword=&tp=4").isEmpty()));
	}
}
