/*
 * Tests the cart tab of the shop's main screen for user 88. The cart holds two rows from one shop:
 * 2 of a 25 item and 1 of a 180 item with stock 3. Each test opens the cart through a shared
 * helper and finds row views by id with a recursive walk of the list. The tests cover the checked
 * total and checkout after a stock check, a stock shortfall hint, deleting in edit mode, count
 * changes held to stock, and claiming coupons from a shop popup.
 */
package com.jl.sh1.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.shop.AppTestCase;
import com.jl.shop.GYMainActivity;
import com.jl.shop.R;
import com.jl.shop.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import prefs.EncryptedPreferences;

@Config(qualifiers = "h4000dp")
public class ShopCartFragmentTest extends AppTestCase {

	/**
	 * Both rows share shop 7, so one shop checkbox covers them, and prices 25 and 180 with counts
	 * 2 and 1 give a total of 230 when both are checked.
	 */
	static final String CART = "{\"error_code\":0,\"reason\":\"\",\"result\":["
			+ "{\"shop_id\":\"7\",\"shop_name\":\"老王鸽具店\",\"product_id\":\"31\",\"product_name\":\"保健砂\",\"img\":\"\","
			+ "\"price\":\"25\",\"buy_count\":\"2\",\"guige_id\":\"5\",\"options\":\"5斤装\",\"stock\":\"9\",\"yhq_flag\":\"1\"},"
			+ "{\"shop_id\":\"7\",\"shop_name\":\"老王鸽具店\",\"product_id\":\"32\",\"product_name\":\"鸽笼\",\"img\":\"\","
			+ "\"price\":\"180\",\"buy_count\":\"1\",\"guige_id\":\"6\",\"options\":\"\",\"stock\":\"3\"}]}";

	@Before
	public void noOtherCartOpen() {
		// the cart rows report their total to the cart screen that is open (a former test's may linger)
		ShoppingCartActivity.instance = null;
		// totalText is static as well, so it is cleared so that it doesn't point at a former
		// test's view.
		ShoppingCartActivity.totalText = null;
	}

	/** The shop tab of the shop's main screen, on the cart tab, with the cart shown. */
	private ShopCartFragment openCart() throws InterruptedException {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.appsite.example/androidapk/admin/b2c/shopcart1.asp", CART);
		final GYMainActivity activity = Robolectric.buildActivity(GYMainActivity.class).setup().get();
		// Tab index 3 is the cart tab, the one whose name tags the fragment looked up below.
		GYMainActivity.tabHost.setCurrentTab(3);
		// The cage is the second row, so its name showing means the whole cart answer has been
		// drawn.
		assertTrue(waitUntil(() -> visibleText(activity).contains("鸽笼")));
		// the cart's other loads land too
		awaitAppThreads();
		return (ShopCartFragment) activity.getSupportFragmentManager().findFragmentByTag(
				activity.getString(R.string.main_tab_name_shopcar));
	}

	/** The views of one id in the list's rows, top to bottom. */
	private static List<View> rowViews(ShopCartFragment fragment, int id) {
		List<View> found = new ArrayList<View>();
		collect(fragment.listView, id, found);
		return found;
	}

	/**
	 * Walks depth-first, a parent before its children, so matches come out in the list's row order
	 * from top to bottom.
	 */
	private static void collect(View view, int id, List<View> found) {
		if (view.getId() == id) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}

	@Test
	public void showsTheCartAndChecksOutTheCheckedRowsAfterTheStockCheck() throws Exception {
		final ShopCartFragment fragment = openCart();
		String text = visibleText(fragment.getActivity());
		assertTrue(text, text.contains("老王鸽具店") && text.contains("保健砂") && text.contains("5斤装")
				&& text.contains("¥ 180 元"));

		// check both rows, then uncheck the cage: the total is the checked rows'
		rowViews(fragment, R.id.shopcar_item_commodity_choice).get(0).performClick();
		rowViews(fragment, R.id.shopcar_item_commodity_choice).get(1).performClick();
		// Both checked gives 25 x 2 + 180 x 1 = 230; unchecking the cage leaves 25 x 2 = 50.
		assertEquals("230", ShopCartFragment.totalText.getText().toString());
		rowViews(fragment, R.id.shopcar_item_commodity_choice).get(1).performClick();
		assertEquals("50", ShopCartFragment.totalText.getText().toString());

		// The stock check answers 200, which lets checkout go on to the confirm screen.
		server.answer("m.shop.example/androidapk/admin/pf_checknum.asp", "{\"error_code\":\"200\",\"reason\":\"\"}");
		fragment.getView().findViewById(R.id.shopcar_gosure).performClick();
		Intent next = waitForNextActivity();
		// The confirm screen is named by a string, and its extras come from the one checked row:
		// product 31, count 2, spec 5.
		assertEquals("com.jl.shop.ShopCarSureActivity", next.getComponent().getClassName());
		assertEquals("31", next.getStringExtra("pid"));
		assertEquals("2", next.getStringExtra("count"));
		assertEquals("5", next.getStringExtra("guige_id"));
		// The stock check was sent for the checked row alone, with its count 2.
		assertEquals("2", requestsTo("pf_checknum.asp").get(0).fields.get("buy_count"));
		assertEquals("31", requestsTo("pf_checknum.asp").get(0).fields.get("product_id"));
	}

	@Test
	public void aRowShortOfStockAtCheckoutShowsItsHint() throws Exception {
		final ShopCartFragment fragment = openCart();
		View hint = rowViews(fragment, R.id.shopcar_item_hint).get(1);
		assertEquals(View.GONE, hint.getVisibility());
		fragment.getView().findViewById(R.id.shopcar_gosure).performClick();
		// nothing checked: no check goes out
		assertTrue(requestsTo("pf_checknum.asp").isEmpty());

		// The shop checkbox checks both rows at once, hence the full 230.
		rowViews(fragment, R.id.shopcar_item_shops_choice).get(0).performClick();
		assertEquals("230", ShopCartFragment.totalText.getText().toString());
		// This time the stock check answers with a code other than 200, and the test then expects
		// the reason as a toast and the cage row marked.
		server.answer("m.shop.example/androidapk/admin/pf_checknum.asp", "{\"error_code\":\"1\",\"reason\":\"鸽笼库存不足\",\"num\":\"1\"}");
		fragment.getView().findViewById(R.id.shopcar_gosure).performClick();
		assertTrue(waitUntil(() -> "鸽笼库存不足".equals(ShadowToast.getTextOfLatestToast())));
		// Two checked rows go out as one comma-joined product_id list, 31,32, in row order.
		assertEquals("31,32", requestsTo("pf_checknum.asp").get(0).fields.get("product_id"));
		// Only the second item, the cage, is marked, and its hint view turns visible.
		assertTrue(fragment.items.get(1).outOfStock);
		assertEquals(View.VISIBLE, rowViews(fragment, R.id.shopcar_item_hint).get(1).getVisibility());
	}

	@Test
	public void deletesTheRowsCheckedInTheEditMode() throws Exception {
		final ShopCartFragment fragment = openCart();
		// The title's right button switches to edit mode, where the delete bar shows.
		fragment.getView().findViewById(R.id.common_title_right).performClick();
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.shopcar_delete_layout).getVisibility());
		// Only the cage row, product 32 with spec 6, is checked for deletion.
		rowViews(fragment, R.id.shopcar_item_commodity_choice).get(1).performClick();

		server.answer("m.shop.example/androidapk/admin/b2c/delProduct.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		// The number of cart loads so far is kept so that a reload after the delete can be told
		// apart from the first load.
		final int loads = requestsTo("shopcart1.asp?us_id=88").size();
		fragment.getView().findViewById(R.id.shopcar_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(() -> !requestsTo("delProduct.asp").isEmpty()));
		// The delete sends the row's product and spec ids in the URL, 32 and 6.
		assertTrue(requestsTo("delProduct.asp").get(0).url, requestsTo("delProduct.asp").get(0).url.contains("product_id=32&guige_id=6"));
		// the cart loads again once the delete is answered
		assertTrue(waitUntil(() -> requestsTo("shopcart1.asp?us_id=88").size() > loads));
	}

	@Test
	public void deletingWithNoRowCheckedAsksNothing() throws Exception {
		final ShopCartFragment fragment = openCart();
		fragment.getView().findViewById(R.id.common_title_right).performClick();
		// Nothing is checked in edit mode, so delete must not even open its confirm dialog.
		fragment.getView().findViewById(R.id.shopcar_delete).performClick();
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void aRowsCountChangesThroughThePlusAndTheCountDialogUpToItsStock() throws Exception {
		final ShopCartFragment fragment = openCart();
		// The plus and the count dialog use two different services, each answered with code 0.
		server.answer("m.appsite.example/androidapk/admin/b2c/toshopcart.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		server.answer("m.appsite.example/androidapk/admin/b2c/chanageNum.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");

		// The plus on the first row sends just the added 1 to the add-to-cart service, and the
		// row's count goes from 2 to 3.
		rowViews(fragment, R.id.shopcar_item_commodity_add).get(0).performClick();
		assertTrue(waitUntil(() -> "3".equals(fragment.items.get(0).number)));
		Map<String, String> added = requestsTo("toshopcart.asp").get(0).fields;
		assertEquals("31", added.get("product_id"));
		assertEquals("7", added.get("shop_id"));
		assertEquals("1", added.get("buy_count"));
		// The row subtotal follows the new count: 25 x 3 = 75.
		assertTrue(visibleText(fragment.getActivity()).contains("小计：¥ 75 元"));

		// the cage has 3 in stock: 5 typed in the count dialog is held to 3
		rowViews(fragment, R.id.shopcar_item_commodity_num).get(1).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.goodnum_edt)).setText("5");
		// The toast appears as the text is typed, before the dialog is confirmed.
		assertEquals("库存紧张，最多只能买3件哦！", ShadowToast.getTextOfLatestToast());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitUntil(() -> "3".equals(fragment.items.get(1).number)));
		// Confirming sends the held count 3, not the typed 5, with the cage's product 32 and spec
		// 6.
		Map<String, String> changed = requestsTo("chanageNum.asp").get(0).fields;
		assertEquals("32", changed.get("product_id"));
		assertEquals("3", changed.get("buy_count"));
		assertEquals("6", changed.get("guige_id"));
	}

	/**
	 * A shop answer with a single coupon, id 1, which the popup lists as its only data row.
	 */
	private static final String SHOP = "{\"company_name\":\"老王鸽具店\",\"icon\":\"\","
			+ "\"mebertypea\":\"\",\"city\":\"\",\"creatday\":\"\",\"credit_count\":\"\",\"companycredit\":\"\","
			+ "\"bflag\":\"\",\"vweb\":\"\",\"vemail\":\"\",\"vaddress\":\"\",\"vtell\":\"\",\"vfax\":\"\",\"inf\":\"\","
			+ "\"f_count\":\"\",\"shop_usid\":\"9\",\"nb_qq\":\"\",\"coupons\":[{\"id\":\"1\",\"q_value\":\"10\","
			+ "\"q_usevalue\":\"满100可用\",\"q_usebegin\":\"05-01\",\"q_useend\":\"06-01\"}]}";

	@Test
	public void aShopWithCouponsOffersThemOnItsRow() throws Exception {
		final ShopCartFragment fragment = openCart();
		server.answer("m.pigeonhub.example/androidapk/user_gy_v1.asp", SHOP);
		List<View> coupons = rowViews(fragment, R.id.shopcar_item_coupon);
		assertEquals("领券", ((TextView) coupons.get(0)).getText().toString());
		assertEquals("", ((TextView) coupons.get(1)).getText().toString());

		coupons.get(0).performClick();
		// The popup opens only after the shop load answers, so the test waits for it.
		assertTrue(waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("老王鸽具店", ((TextView) popup.findViewById(R.id.sc_pop_sname)).getText().toString());
		// The shop load sends the cart row's shop_id 7 as its id.
		assertEquals("7", requestsTo("user_gy_v1.asp").get(0).fields.get("id"));
		// The adapter count less headers and footers is the number of coupon rows, here the one
		// coupon.
		assertEquals(1, ((ListView) popup.findViewById(R.id.data_list)).getAdapter().getCount() - ((ListView) popup
				.findViewById(R.id.data_list)).getHeaderViewsCount() - ((ListView) popup.findViewById(R.id.data_list))
				.getFooterViewsCount());
	}

	@Test
	public void twoCouponClaimsEachShowTheirOwnAnswer() throws Exception {
		final ShopCartFragment fragment = openCart();
		// A second coupon, id 2, is spliced in before the array's end, so the popup lists two.
		server.answer("m.pigeonhub.example/androidapk/user_gy_v1.asp", SHOP.replace("}]}", "},"
				+ "{\"id\":\"2\",\"q_value\":\"20\",\"q_usevalue\":\"满200可用\",\"q_usebegin\":\"05-01\",\"q_useend\":\"06-01\"}]}"));
		// Claiming id 1 succeeds with a reason, while id 2 gets an answer that can't be read.
		server.answer("m.auctionhub.example/androidapk/admin/geye/gy_yhqservice.asp?id=1", "{\"code\":\"0\",\"reason\":\"领取成功\"}");
		server.answer("m.auctionhub.example/androidapk/admin/geye/gy_yhqservice.asp?id=2", "not json");
		rowViews(fragment, R.id.shopcar_item_coupon).get(0).performClick();
		assertTrue(waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.data_list);

		// the second claim is answered before the screen shows the first one's answer
		for (int i = 0; i < 2; i++) {
			// The threads alive before the click are noted so that joinThreadsSince waits on just
			// the threads the claim started.
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			// getView builds each coupon row directly at header count plus i, and its claim button
			// is clicked.
			list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(R.id.coupon_get).performClick();
			joinThreadsSince(before);
		}
		// Only now does the main looper run, delivering both claims' results in order.
		shadowOf(Looper.getMainLooper()).idle();
		// The first claim's reason was shown, and the second claim's unreadable answer leaves the
		// network error as the last toast.
		assertTrue(ShadowToast.showedToast("领取成功"));
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
	}
}
