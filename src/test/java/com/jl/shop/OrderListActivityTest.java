/*
 * Checks the order list screen against two cart count endpoints, b2c and b2czt. After sign-in it
 * waits until both counts land, then taps each cart row and checks which screen starts.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OrderListActivityTest extends AppTestCase {

	@Test
	public void showsEachCartsCountAndOpensIt() throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.appsite.example/androidapk/admin/b2c/buy_count.asp", "{\"error_code\":0,\"buy_count\":\"0\"}");
		server.answer("m.appsite.example/androidapk/admin/b2czt/buy_count.asp", "{\"error_code\":0,\"buy_count\":\"3\"}");
		OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup().get();

		TextView ztNum = activity.findViewById(R.id.zt_num);
		TextView gyNum = activity.findViewById(R.id.gy_num);
		// A count of 3 shows in zt_num while a count of 0 hides gy_num entirely, so one wait
		// covers both answers.
		assertTrue(waitUntil(() -> "3".equals(ztNum.getText().toString()) && gyNum.getVisibility() == View.GONE));

		activity.findViewById(R.id.orderlist_zt).performClick();
		assertEquals(ZtShoppingCartActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity removes the intent it returns, so this check sees only the intent
		// started by the gy row's tap.
		activity.findViewById(R.id.orderlist_gy).performClick();
		assertEquals(ShoppingCartActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
