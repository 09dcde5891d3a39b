/*
 * Checks the live auction hall list. The server returns one hall whose zt_list holds a single
 * session, and the screen shows the hall title, the session name and its end time. Tapping the
 * first row starts LiveListActivity.
 */
package com.jl.sh1.paige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LiveAllListActivityTest extends AppTestCase {

	@Test
	public void listsTheLiveAuctionHallsAndOpensOne() throws Exception {
		server.answer("m.pigeonhub.example/androidapk/pm_subject/pgw_live.asp", "{\"result\":["
				+ "{\"ing_id\":15,\"title\":\"东方拍卖大厅\",\"img_url\":\"\",\"pmuid\":\"7\",\"zt_list\":["
				+ "{\"id\":\"81\",\"auction_id\":\"3001\",\"shopname\":\"春季精品专场\",\"end_dt\":\"05-09 20:00\"}]}]}");
		// the auction home's live entry (PaigeHomeFragment, common_title_right)
		final LiveAllListActivity activity = Robolectric.buildActivity(LiveAllListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LiveAllListActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("东方拍卖大厅")));
		String text = visibleText(activity);
		// The end time is shown behind a 结拍时间： label, and the session's shopname appears under its
		// hall.
		assertTrue(text, text.contains("结拍时间：05-09 20:00") && text.contains("春季精品专场"));

		ListView list = (ListView) activity.findViewById(R.id.livelist_listview);
		// Only the target class of the started intent is checked; no extras are asserted for the
		// opened list.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LiveListActivity.class.getName(), next.getComponent().getClassName());
	}
}
