/*
 * Opens ShoppingCartActivity with a stored user id and checks ShopCartFragment's static views and
 * item list after a cart load. An empty result hides the bottom bar and shows a zero total. A
 * refused answer (error_code 1) must still end the pull, so the next pull sends another request.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;
import com.jl.shop.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class ShopCartFragmentTest extends AppTestCase {

	@Test
	public void anEmptyShopCartShowsItsEmptyView() throws Exception {
		// An empty result array is the empty-cart case.
		server.answer("m.appsite.example/androidapk/admin/b2c/shopcart1.asp", "{\"error_code\":0,\"reason\":\"\",\"result\":[]}");
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		// OrderListActivity's shop ("gy") cart button
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class);
		Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();

		// bottomLayout, items and totalView are static and read through the class; bottomLayout is
		// checked for null because it is unset until the fragment's view exists.
		assertTrue(waitUntil(() -> !requestsTo("88").isEmpty() && ShopCartFragment.bottomLayout != null
				&& ShopCartFragment.bottomLayout.getVisibility() == View.GONE));
		assertEquals(1, requestsTo("shopcart1.asp?us_id=88").size());
		assertEquals(0, ShopCartFragment.items.size());
		// With no item in the cart, the total reads "0".
		assertEquals("0", ShopCartFragment.totalView.getText().toString());
	}

	@Test
	public void aRefusedRefreshEndsThePullSoTheNextPullLoadsAgain() throws Exception {
		server.answer("m.appsite.example/androidapk/admin/b2c/shopcart1.asp", "{\"error_code\":1,\"reason\":\"\",\"result\":[]}");
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class)).setup().get();
		awaitAppThreads();
		View list = activity.findViewById(R.id.mListView);
		pull(list);
		awaitAppThreads();
		// Counted after the first, refused pull has settled; the second pull must add exactly one
		// request.
		final int loads = requestsTo("shopcart1.asp").size();
		pull(list);
		assertTrue(waitUntil(() -> requestsTo("shopcart1.asp").size() == loads + 1));
	}
}
