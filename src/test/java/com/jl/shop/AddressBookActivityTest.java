/*
 * Checks the site mail address book: it lists the member's friends from znx_flist.asp, adds a
 * friend by name through znx_faction.asp, refuses an empty name, and fetches one more page each
 * time the list comes to rest at its last row.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AddressBookActivityTest extends AppTestCase {

	@Test
	public void listsTheFriendsAndAddsOneByName() throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.appsite.example/androidapk/admin/znx/znx_flist.asp", "{\"total\":2,\"result\":["
				+ "{\"id\":\"501\",\"name\":\"翔云鸽舍\"},{\"id\":\"502\",\"name\":\"海河鸽友\"}]}");
		server.answer("m.appsite.example/androidapk/admin/znx/znx_faction.asp", "{\"error_code\":\"0\",\"reason\":\"添加成功\"}");
		// the site mail screen's address book entry starts it plainly
		AddressBookActivity activity = Robolectric.buildActivity(AddressBookActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class)).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("海河鸽友")));
		assertTrue(visibleText(activity).contains("翔云鸽舍"));

		((EditText) activity.findViewById(R.id.addrbook_name)).setText("  南山鸽舍 ");
		activity.findViewById(R.id.addrbook_add).performClick();
		assertTrue(waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("南山鸽舍", requestsTo("znx_faction.asp").get(0).fields.get("fname"));
		assertEquals("add", requestsTo("znx_faction.asp").get(0).fields.get("act"));
		assertEquals("88", requestsTo("znx_faction.asp").get(0).fields.get("us_id"));
	}

	@Test
	public void anEmptyNameIsNotSent() throws Exception {
		AddressActivityTest.signIn();
		AddressBookActivity activity = Robolectric.buildActivity(AddressBookActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class)).setup().get();
		activity.findViewById(R.id.addrbook_add).performClick();
		// An empty name is stopped with a toast before any request.
		assertEquals("搜索的会员名不能为空！", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("znx_faction.asp").isEmpty());
	}

	@Test
	public void eachFurtherPageLoadsWhenTheListRestsAtItsEnd() throws Exception {
		AddressActivityTest.signIn();
		// total 30 with one friend per answer leaves more pages, and each load adds that same
		// friend again.
		server.answer("m.appsite.example/androidapk/admin/znx/znx_flist.asp", "{\"total\":30,\"result\":[{\"id\":\"501\",\"name\":\"翔云鸽舍\"}]}");
		AddressBookActivity activity = Robolectric.buildActivity(AddressBookActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class)).setup().get();
		for (int page = 2; page <= 3; page++) {
			// Before page n is asked for, n - 1 answers have loaded one friend each.
			final int shown = page - 1;
			final String next = "znx_flist.asp?us_id=88&cpage=" + page;
			// The list must both have the expected count and show its last row, since the next
			// page is fetched only when idle at the end.
			assertTrue(waitUntil(() -> activity.friends.size() == shown
					&& activity.listView.getLastVisiblePosition() == activity.listView.getCount() - 1));
			// Calls the scroll listener directly with the idle state, as a scroll that stopped
			// would.
			activity.listView.onScrollStateChanged(activity.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			assertTrue(waitUntil(() -> !requestsTo(next).isEmpty()));
		}
	}
}
