package com.jl.sh1.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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

import prefs.EncryptedPreferences;

@Config(qualifiers = "h4000dp")
public class ShopCartFragmentTest extends AppTestCase {

	static final String CART = "{\"error_code\":0,\"reason\":\"\",\"result\":["
			+ "{\"shop_id\":\"7\",\"shop_name\":\"老王鸽具店\",\"product_id\":\"31\",\"product_name\":\"保健砂\",\"img\":\"\","
			+ "\"price\":\"25\",\"buy_count\":\"2\",\"guige_id\":\"5\",\"options\":\"5斤装\",\"stock\":\"9\"},"
			+ "{\"shop_id\":\"7\",\"shop_name\":\"老王鸽具店\",\"product_id\":\"32\",\"product_name\":\"鸽笼\",\"img\":\"\","
			+ "\"price\":\"180\",\"buy_count\":\"1\",\"guige_id\":\"6\",\"options\":\"\",\"stock\":\"3\"}]}";

	@Before
	public void noOtherCartOpen() {
		// the cart rows report their total to the cart screen that is open (a former test's may linger)
		ShoppingCartActivity.instance = null;
		ShoppingCartActivity.totalText = null;
	}

	/** The shop tab of the shop's main screen, on the cart tab, with the cart shown. */
	private ShopCartFragment openCart() throws InterruptedException {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		server.answer("m.appsite.example/androidapk/admin/b2c/shopcart1.asp", CART);
		final GYMainActivity activity = Robolectric.buildActivity(GYMainActivity.class).setup().get();
		GYMainActivity.tabHost.setCurrentTab(3);
		assertTrue(waitUntil(() -> visibleText(activity).contains("鸽笼")));
		return (ShopCartFragment) activity.getSupportFragmentManager().findFragmentByTag(
				activity.getString(R.string.main_tab_name_shopcar));
	}

	/** The views of one id in the list's rows, top to bottom. */
	private static List<View> rowViews(ShopCartFragment fragment, int id) {
		List<View> found = new ArrayList<View>();
		collect(fragment.listView, id, found);
		return found;
	}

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
		assertEquals("230", ShopCartFragment.totalText.getText().toString());
		rowViews(fragment, R.id.shopcar_item_commodity_choice).get(1).performClick();
		assertEquals("50", ShopCartFragment.totalText.getText().toString());

		server.answer("m.shop.example/androidapk/admin/pf_checknum.asp", "{\"error_code\":\"200\",\"reason\":\"\"}");
		fragment.getView().findViewById(R.id.shopcar_gosure).performClick();
		Intent next = waitForNextActivity();
		assertEquals("com.jl.shop.ShopCarSureActivity", next.getComponent().getClassName());
		assertEquals("31", next.getStringExtra("pid"));
		assertEquals("2", next.getStringExtra("count"));
		assertEquals("5", next.getStringExtra("guige_id"));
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

		rowViews(fragment, R.id.shopcar_item_shops_choice).get(0).performClick();
		assertEquals("230", ShopCartFragment.totalText.getText().toString());
		server.answer("m.shop.example/androidapk/admin/pf_checknum.asp", "{\"error_code\":\"1\",\"reason\":\"鸽笼库存不足\",\"num\":\"1\"}");
		fragment.getView().findViewById(R.id.shopcar_gosure).performClick();
		assertTrue(waitUntil(() -> "鸽笼库存不足".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("31,32", requestsTo("pf_checknum.asp").get(0).fields.get("product_id"));
		assertTrue(fragment.items.get(1).outOfStock);
		assertEquals(View.VISIBLE, rowViews(fragment, R.id.shopcar_item_hint).get(1).getVisibility());
	}

	@Test
	public void deletesTheRowsCheckedInTheEditMode() throws Exception {
		final ShopCartFragment fragment = openCart();
		fragment.getView().findViewById(R.id.common_title_right).performClick();
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.shopcar_delete_layout).getVisibility());
		rowViews(fragment, R.id.shopcar_item_commodity_choice).get(1).performClick();

		server.answer("m.shop.example/androidapk/admin/b2c/delProduct.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		final int loads = requestsTo("shopcart1.asp?us_id=88").size();
		fragment.getView().findViewById(R.id.shopcar_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(waitUntil(() -> !requestsTo("delProduct.asp").isEmpty()));
		assertTrue(requestsTo("delProduct.asp").get(0).url, requestsTo("delProduct.asp").get(0).url.contains("product_id=32&guige_id=6"));
		// the cart loads again once the delete is answered
		assertTrue(waitUntil(() -> requestsTo("shopcart1.asp?us_id=88").size() > loads));
	}
}
