/*
 * Checks the screen listing the auctions that user 77 took part in. Its first page fragment loads
 * tp 0 and shows the lot with its bid count. A tapped row opens ZTDetailActivity with the row's
 * zt_id, and moving the pager to the second page loads tp 1.
 */
package com.jl.sh1.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jl.shop.AppTestCase;
import com.jl.shop.ParticipateAuctionActivity;
import com.jl.shop.R;
import com.jl.shop.ZTDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class FavorFragmentTest extends AppTestCase {

	@Test
	public void listsTheAuctionsTheUserTookPartInPerTab() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		server.answer("m.appsite.example/androidapk/admin/pgw_myattent.asp", "{\"rscount\":1,\"result\":[{\"id\":\"41\","
				+ "\"title\":\"2024春季幼鸽\",\"hall\":\"蓝天展厅\",\"price\":\"800\",\"bids\":\"6\",\"zt_id\":\"12\","
				+ "\"zt_title\":\"蓝天展厅\",\"buyflag\":\"\",\"tpson\":\"1\"}]}");
		// the auction list's "mine" button (PaiMaiListActivity)
		final ParticipateAuctionActivity activity = Robolectric.buildActivity(ParticipateAuctionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ParticipateAuctionActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("2024春季幼鸽")));
		// The bids value 6 is shown with a suffix, so the check looks for 6次出价 rather than the
		// bare number.
		assertTrue(visibleText(activity).contains("6次出价"));
		assertEquals(1, requestsTo("pgw_myattent.asp?us_id=77&tp=0").size());
		// The first fragment the manager holds is the tp 0 page whose list is clicked.
		FavorFragment page = (FavorFragment) activity.getSupportFragmentManager().getFragments().get(0);
		page.listView.performItemClick(null, page.listView.getHeaderViewsCount(), 0);
		Intent next = waitForNextActivity();
		assertEquals(ZTDetailActivity.class.getName(), next.getComponent().getClassName());
		// The extra is the row's zt_id 12, not its own id 41.
		assertEquals("12", next.getStringExtra("ztid"));

		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
		assertTrue(waitUntil(() -> requestsTo("pgw_myattent.asp?us_id=77&tp=1").size() == 1));
	}
}
