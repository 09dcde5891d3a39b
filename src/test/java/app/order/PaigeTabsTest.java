/*
 * Opens PaigeActivity with user id 5 stored, switches its static tabHost to one tab per test, and
 * checks that tab's request and rows on screen. The tabs cover verification with a deposit dialog,
 * followed lots, lots bid on, and auction orders. The followed and bid-on tabs share the
 * pgw_myattent.asp endpoint and the LOTS body, and are told apart only by tp=1 and tp=0.
 */
package app.order;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sh1.paige.PaigeActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

/** The auction section's tabs (PaigeActivity, opened from AuctionActivity), each in its host. */
public class PaigeTabsTest extends AppTestCase {

	private PaigeActivity open(int tab) throws Exception {
		// Stored before the activity is built, since each tab's request carries this id as
		// us_id=5.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		PaigeActivity activity = Robolectric.buildActivity(PaigeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PaigeActivity.class)).setup().get();
		// tabHost is static, so the tab is switched through the class once setup has run.
		PaigeActivity.tabHost.setCurrentTab(tab);
		return activity;
	}

	@Test
	public void theAuthTabShowsTheLevelsAndOpensTheDeposit() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/ispmrz.asp", "{\"rz1\":\"1\",\"rz2\":\"0\",\"rz3\":\"0\","
				+ "\"money\":\"1500\",\"safemoney\":\"0\",\"multiple\":\"10\",\"realname\":\"张三\",\"idcard\":\"1101\"}");
		server.answer("m.pigeon-shop.example/androidapk/admin/pmrz2.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		final PaigeActivity activity = open(1); // PgMainTab.MONEY: AuctionFragment
		// The answer has level one passed and level two not, and the tab shows the notice that
		// both levels are needed.
		assertTrue(waitUntil(() -> visibleText(activity).contains("必须通过一级和二级认证才能使用拍鸽功能")));

		activity.findViewById(R.id.auction_2).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(() -> "认证成功！".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!requestsTo("pmrz2.asp?us_id=5").isEmpty());
	}

	/**
	 * One lot in progress, shared by the followed and bid-on tabs.
	 */
	private static final String LOTS = "{\"rscount\":\"1\",\"result\":[{\"id\":\"3001\",\"title\":\"雨点母鸽\","
			+ "\"shopname\":\"东方公棚\",\"st\":\"拍卖中\",\"num\":\"1\",\"endtime\":\"05-09 20:00\",\"hall\":\"东方拍卖大厅\","
			+ "\"price\":\"2000\",\"bids\":\"12\",\"img\":\"\"}]}";

	@Test
	public void theFocusTabListsTheFollowedLots() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/pgw_myattent.asp", LOTS);
		final PaigeActivity activity = open(2); // PgMainTab.FOUCES: TabbedPagerFragment
		assertTrue(waitUntil(() -> visibleText(activity).contains("雨点母鸽")));
		assertTrue(visibleText(activity).contains("¥2000"));
		// The followed list is asked for with tp=1; the bid-on tab below uses tp=0 on the same
		// endpoint.
		assertTrue(!requestsTo("pgw_myattent.asp?us_id=5&tp=1").isEmpty());
	}

	@Test
	public void theParticipateTabListsTheLotsBidOn() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/pgw_myattent.asp", LOTS);
		final PaigeActivity activity = open(3); // PgMainTab.AUCTION: ParticipateFragment
		assertTrue(waitUntil(() -> visibleText(activity).contains("雨点母鸽")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("我参与的拍卖商品") && text.contains("12次出价"));
		assertTrue(!requestsTo("pgw_myattent.asp?us_id=5&tp=0").isEmpty());
	}

	@Test
	public void theOrderTabListsTheAuctionOrders() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/order.asp",
				"{\"rscount\":\"1\",\"result\":[{\"id\":\"88\",\"orderno\":\"A2026001\",\"title\":\"雨点母鸽\","
						+ "\"price\":\"800\",\"seller\":\"珠江公棚\",\"dtime\":\"2026-03-05 09:00\",\"st\":\"待付款\"}]}");
		final PaigeActivity activity = open(4); // PgMainTab.ORDER: OrderFragment
		assertTrue(waitUntil(() -> visibleText(activity).contains("单号：A2026001")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("拍卖订单") && text.contains("交易成功"));
		// No status filter is sent: st is empty and page 1 is asked for.
		assertTrue(!requestsTo("order.asp?us_id=5&st=&cpage=1").isEmpty());
	}
}
