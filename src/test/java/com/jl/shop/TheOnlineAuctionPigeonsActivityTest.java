/*
 * Shows an auction lot in TheOnlineAuctionPigeonsActivity and places a raised bid. The detail
 * answer and the user's bid status drive the offered price. Each click on sp_jia adds one step,
 * and confirming in the dialog sends the bid to pgw_save.asp with the user id read from
 * EncryptedPreferences. The success reason comes back as a toast.
 */
package com.jl.shop;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class TheOnlineAuctionPigeonsActivityTest extends AppTestCase {

	/**
	 * The highest price of 1200 plus the step priceExtent of 100 gives the first offered bid,
	 * 1300; allbid lists the newest bid first, so 老王 is the leader.
	 */
	static final String DETAIL = "{\"error_code\":\"0\",\"result\":{\"id\":\"801\",\"ImagesUrl\":\"a.png\","
			+ "\"remainingTime\":\"剩余2小时\",\"remainingTimesecondes\":\"7200\",\"priceExtent\":\"100\","
			+ "\"shop_name\":\"蓝天展厅\",\"title\":\"吉祥号雨点\",\"addDate\":\"05-01 10:00\",\"CloseDate\":\"05-03 20:00\","
			+ "\"StartPrice\":\"1000\",\"heightPrice\":\"1200\",\"Description\":\"\",\"buyNum\":\"2\",\"ys_ds\":\"\","
			+ "\"shopleave\":\"\",\"shopcredit\":\"\",\"shop_pro\":\"\",\"shop_city\":\"\",\"p_sex\":\"雄\","
			+ "\"p_ycolor\":\"雨点\",\"p_seye\":\"黄眼\",\"ztid\":\"12\",\"shop_userid\":\"9\",\"shopid\":\"12\",\"type\":\"1\","
			+ "\"pre_cj_status\":\"0\",\"is_remind\":0,\"photoNum\":\"0\",\"buyedNum\":\"0\"},"
			+ "\"allbid\":[{\"payPrice\":\"1200\",\"adddate\":\"05-02 09:00\",\"webname\":\"老王\"},"
			+ "{\"payPrice\":\"1100\",\"adddate\":\"05-01 12:00\",\"webname\":\"小李\"}]}";

	@Test
	public void showsTheLotAndSendsTheRaisedBid() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5")
				.putString("USERNAME", "飞翔").commit();
		server.answer("m.auctionhub.example/androidapk/auctionDetail.asp", DETAIL);
		// The user's status answer also reports 1200 as the current bid price.
		server.answer("m.appsite.example/androidapk/admin/pgw_aucshow1.asp", "{\"rz\":\"1\",\"tg\":\"0\",\"bidprice\":\"1200\"}");
		server.answer("m.appsite.example/androidapk/admin/pgw_save.asp", "{\"error_code\":\"0\",\"reason\":\"出价成功\"}");
		// the buy button of an auction lot (ZTDetailActivity, flag 3)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheOnlineAuctionPigeonsActivity.class)
				.putExtra("id", "801");
		final TheOnlineAuctionPigeonsActivity activity = Robolectric
				.buildActivity(TheOnlineAuctionPigeonsActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("出价 ￥1300")));
		String text = visibleText(activity);
		// The text must show the leading bidder marked 领先 and the close date from CloseDate.
		assertTrue(text, text.contains("老王") && text.contains("领先") && text.contains("05-03 20:00"));
		assertTrue(requestsTo("pgw_aucshow1.asp?id=801&myuid=5").size() > 0);

		activity.findViewById(R.id.sp_jia).performClick();
		// One step more: 1300 + 100 = 1400.
		assertTrue(waitUntil(() -> visibleText(activity).contains("出价 ￥1400")));
		activity.findViewById(R.id.online_buy).performClick();
		// "确定" is the dialog's negative button
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Both price fields of the save request carry the raised 1400, along with the lot id 801
		// and user id 5.
		assertTrue(waitUntil(() -> requestsTo("pgw_save.asp?aucid=801&myuid=5&higtprice=1400&bidprice=1400").size() > 0));
		assertTrue(waitUntil(() -> "出价成功".equals(ShadowToast.getTextOfLatestToast())));
	}
}
