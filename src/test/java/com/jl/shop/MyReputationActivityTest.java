/*
 * Checks the ratings list opened with flag 1 for user 1001. The first request must have an empty
 * pj filter, and the empty-list message must stay hidden. Clicking text4 must request again with
 * pj -1, and the list must then hold the two ratings.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.jl.sh1.mine.MyReputationActivity;

import prefs.EncryptedPreferences;

public class MyReputationActivityTest extends AppTestCase {
	/**
	 * PAGE returns two ratings, rscount 2, on two orders for the same pg_id.
	 */
	static final String PAGE = "{\"error_code\":0,\"rscount\":2,\"result\":["
			+ "{\"pg_count\":1,\"isupdate\":0,\"buyer\":\"小李\",\"content\":\"鸽子很精神\",\"name\":\"老张\",\"dtime\":\"2026-05-01\",\"orderid\":\"88\",\"title\":\"赛鸽一羽\",\"pg_id\":\"9\"},"
			+ "{\"pg_count\":1,\"isupdate\":0,\"buyer\":\"小王\",\"content\":\"发货慢\",\"name\":\"老张\",\"dtime\":\"2026-05-02\",\"orderid\":\"89\",\"title\":\"种鸽一羽\",\"pg_id\":\"9\"}]}";

	@Test
	public void listsMyRatingsAndFiltersThem() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "1001").commit();
		server.answer("m.appsite.example/androidapk/admin/my_pj.asp", PAGE);
		// the shop operations' "my ratings" entry
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyReputationActivity.class).putExtra("flag", 1);
		final MyReputationActivity activity = Robolectric.buildActivity(MyReputationActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> requestsTo("my_pj.asp?us_id=1001&flag=1&pj=&cpage=1").size() == 1
				&& activity.findViewById(R.id.pro_nomsg2).getVisibility() != android.view.View.VISIBLE));

		activity.findViewById(R.id.text4).performClick();
		assertTrue(waitUntil(() -> requestsTo("my_pj.asp?us_id=1001&flag=1&pj=-1&cpage=1").size() == 1));
		// The assertion treats two of the adapter's rows as not being ratings, so subtracting 2
		// must leave the two entries of PAGE.
		assertEquals(2, ((android.widget.ListView) activity.findViewById(R.id.mListView)).getAdapter().getCount() - 2);
	}
}
