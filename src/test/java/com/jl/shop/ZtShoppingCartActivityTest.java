package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ZtShoppingCartActivityTest extends AppTestCase {

	private ZtShoppingCartActivity open(String cart) {
		AddressActivityTest.signIn();
		server.answer("m.appsite.example/androidapk/admin/b2czt/shopcart1.asp", cart);
		// OrderListActivity's hall order row
		return Robolectric.buildActivity(ZtShoppingCartActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ZtShoppingCartActivity.class)).setup().get();
	}

	@Test
	public void listsTheHallCartAndChecksOutTheSelectedGoods() throws Exception {
		ZtShoppingCartActivity activity = open("{\"error_code\":0,\"result\":["
				+ "{\"shop_id\":\"3\",\"shop_name\":\"翔云展厅\",\"product_id\":\"71\",\"product_name\":\"赛鸽营养粉\",\"price\":\"20\",\"buy_count\":\"2\",\"options\":\"500g\"}]}");
		assertTrue(waitUntil(() -> visibleText(activity).contains("赛鸽营养粉")));
		assertFalse(visibleText(activity).contains(activity.getString(R.string.shopcar_stock_short)));
		assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());

		// the row's tick
		activity.listView.findViewById(R.id.shopcar_item_commodity_choice).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		activity.findViewById(R.id.shopcar_gosure).performClick();
		Intent sure = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShopCarSureActivity.class.getName(), sure.getComponent().getClassName());
		assertEquals("71", sure.getStringExtra("pid"));
		assertEquals("2", sure.getStringExtra("count"));
	}

	@Test
	public void anEmptyCartShowsItsNotice() throws Exception {
		ZtShoppingCartActivity activity = open("{\"error_code\":0,\"result\":[]}");
		assertTrue(waitUntil(() -> activity.nothingLayout.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, activity.bottomBar.getVisibility());
	}

	@Test
	public void aFailedRefreshEndsThePullSoTheNextPullLoadsAgain() throws Exception {
		ZtShoppingCartActivity activity = open("not json");
		awaitAppThreads();
		pull(activity.listView);
		awaitAppThreads();
		final int loads = requestsTo("shopcart1.asp").size();
		pull(activity.listView);
		assertTrue(waitUntil(() -> requestsTo("shopcart1.asp").size() == loads + 1));
	}
}
