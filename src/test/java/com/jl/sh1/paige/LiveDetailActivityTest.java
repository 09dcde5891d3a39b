/*
 * Exercises the live lot detail screen. The screen fetches the lot by the id extra and shows its
 * title, session, start price and highest price. It resolves a stream address and hands it to the
 * player, then sends a bid through a confirmation dialog. The second test checks that tapping the
 * step control and then running a reload that fails leaves the displayed next bid unchanged.
 * DETAIL is the detail reply shared by both tests.
 */
package com.jl.sh1.paige;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.nodemedia.LivePlayer;
import prefs.EncryptedPreferences;

public class LiveDetailActivityTest extends AppTestCase {

	/**
	 * heightPrice 1200 matches the single allbid entry's payPrice, and priceExtent 100 is the bid
	 * step. zb_id2 12 sits alongside the stream reply ending in zb12.
	 */
	static final String DETAIL = "{\"error_code\":\"0\",\"result\":{\"ImagesUrl\":\"\",\"title\":\"春季精品鸽三号\",\"mov\":\"\","
			+ "\"StartPrice\":\"800\",\"heightPrice\":\"1200\",\"ing_id\":\"3001\",\"nextid\":\"3002\",\"priceExtent\":\"100\","
			+ "\"shopname\":\"春季精品专场\",\"zb_id2\":\"12\",\"pm_jtbzj\":1,\"pre_cj_status\":0,\"fguser\":\"\",\"end_flag\":0},"
			+ "\"allbid\":[{\"payPrice\":\"1200\",\"webname\":\"鸽友甲\"}]}";

	@Test
	public void showsTheLotPlaysItsStreamAndSendsABid() throws Exception {
		server.answer("m.auctionhub.example/androidapk/auctionDetail_live.asp", DETAIL);
		server.answer("live.portal.example/zb_getstream.asp", "rtmp://live.portal.example/zb12");
		server.answer("m.shop.example/androidapk/admin/pgw_save.asp", "{\"error_code\":\"0\",\"reason\":\"出价成功\"}");
		// Stores user id 5 in the encrypted preferences before the screen is built.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		// the auction list's live entry (app.auction.LiveClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("id", "3001").putExtra("flag", 1);
		final LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();

		// The wait holds until the title has rendered and the player has been given the address
		// returned by zb_getstream.asp, since the two arrive separately.
		assertTrue(waitUntil(() -> visibleText(activity).contains("春季精品鸽三号")
				&& "rtmp://live.portal.example/zb12".equals(LivePlayer.getUrl())));
		// The lot is fetched with the id extra 3001 in its URL.
		assertTrue(requestsTo("auctionDetail_live.asp").get(0).url.contains("id=3001"));
		String text = visibleText(activity);
		assertTrue(text, text.contains("春季精品专场") && text.contains("1200") && text.contains("800"));
		// one bid stands, so the next bid is the current price and one step
		assertTrue(text, text.contains("1300"));

		// The buy button raises a confirmation dialog; clicking its negative button is what sends
		// the bid here, and the server's reason then becomes the latest dialog's message.
		activity.findViewById(R.id.live_auction_buy).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(() -> "出价成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		String bid = requestsTo("pgw_save.asp").get(0).url;
		// bidprice is the computed next bid, 1300, not the standing 1200, and aucid is the lot id.
		assertTrue(bid, bid.contains("aucid=3001") && bid.contains("bidprice=1300"));
	}

	@Test
	public void aStepTappedBeforeAFailedReloadChangesNothing() throws Exception {
		server.answer("m.auctionhub.example/androidapk/auctionDetail_live.asp", DETAIL);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("id", "3001").putExtra("flag", 1);
		final LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("1300")));

		// The step control is tapped first, then the next detail reply is made unparseable.
		activity.findViewById(R.id.sp_jia).performClick();
		server.answer("m.auctionhub.example/androidapk/auctionDetail_live.asp", "not json");
		// LiveDetailFetchTask runs on a plain thread. join waits for it to end, and idling the
		// main looper then runs any UI update it posted.
		Thread reload = new Thread(new LiveDetailFetchTask(1));
		reload.start();
		reload.join();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// After both the tap and the failed reload, the next bid still reads 1300.
		assertTrue(visibleText(activity).contains("1300"));
	}
}
