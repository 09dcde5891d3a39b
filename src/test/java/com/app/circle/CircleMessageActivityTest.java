/*
 * Drives the unread-message flow end to end: a stored user, canned answers for the unread check
 * and the unread list, then the activity that shows a dot, opens the list, opens a post's detail,
 * and reuses list rows. Each step feeds the next: the click on applicationItem yields an intent
 * that builds the list activity, and that list's first item click yields the detail intent.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class CircleMessageActivityTest extends AppTestCase {

	@Test
	public void unreadCommentsShowAndOpenTheirList() throws Exception {
		// The user id stored here is what the unread check must send as us_id, as checked after
		// the dot appears.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "9").commit();
		server.answer("service.example/gyq/circle/circle_ishaveunread.asp", "{\"error_code\":\"0\",\"reason\":\"有未读\"}");
		// Two entries, and the second has empty content, which the row-reuse check at the end
		// relies on.
		server.answer("news.portal.example/gyq/circle/circle_unread.asp", "{\"rscount\":\"2\",\"pgsize\":\"20\",\"result\":["
				+ "{\"userid\":\"8\",\"content\":\"飞得真快\",\"username\":\"小李\",\"newsid\":\"31\",\"head\":\"\",\"addtime\":\"05-03\"},"
				+ "{\"userid\":\"6\",\"content\":\"\",\"username\":\"老赵\",\"newsid\":\"32\",\"head\":\"\",\"addtime\":\"05-04\"}]}");
		final CircleMessageActivity activity = Robolectric.buildActivity(CircleMessageActivity.class).setup().get();

		final View dot = activity.applicationItem.findViewById(R.id.contact_item_unread);
		assertTrue(waitUntil(() -> dot.getVisibility() == View.VISIBLE));
		assertEquals("9", requestsTo("circle_ishaveunread.asp").get(0).fields.get("us_id"));

		activity.applicationItem.performClick();
		Intent next = waitForNextActivity();
		assertEquals(CircleUnreadActivity.class.getName(), next.getComponent().getClassName());
		final CircleUnreadActivity list = Robolectric.buildActivity(CircleUnreadActivity.class, next).setup().get();
		assertTrue(waitUntil(() -> visibleText(list).contains("飞得真快")));
		assertTrue(visibleText(list).contains("小李"));
		assertTrue(visibleText(list).contains("已全部加载"));
		assertEquals("1", requestsTo("circle_unread.asp").get(0).fields.get("catgory"));

		// The position is offset by the header count so the first data row, newsid 31, is the one
		// clicked.
		list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
		Intent detail = waitForNextActivity();
		assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("31", detail.getStringExtra("newsid"));

		// a row the list shows again for the other message keeps nothing of the one before
		View row = list.adapter.getView(0, null, list.listView);
		TextView about = (TextView) row.findViewById(R.id.circle_users_about);
		// Binding row 0's view to entry 1, whose content is empty, must clear the text set for
		// entry 0.
		list.adapter.getView(1, row, list.listView);
		assertEquals("", about.getText().toString());
		// Binding back to entry 0 must not leave a left drawable on the text.
		list.adapter.getView(0, row, list.listView);
		assertNull(about.getCompoundDrawables()[0]);
	}
}
