/*
 * Taps the shop operations screen's three rows in turn and checks the screen each one starts:
 * coupons, favourites with flag 0, and the address list. next() takes the application's next
 * started intent, so each check uses up the intent started by the tap just before it.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jl.sh1.geye.CouponActivity;
import com.jl.sh1.mine.CollectCategoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShopOperationActivityTest extends AppTestCase {

	@Test
	public void opensCouponsFavouritesAndAddresses() {
		// the mine screen's shop row (MineActivity, signed in)
		ShopOperationActivity activity = Robolectric.buildActivity(ShopOperationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShopOperationActivity.class)).setup().get();

		activity.findViewById(R.id.spo_yhq).performClick();
		assertEquals(CouponActivity.class.getName(), next().getComponent().getClassName());
		activity.findViewById(R.id.spo_wdsc).performClick();
		Intent favourites = next();
		assertEquals(CollectCategoryActivity.class.getName(), favourites.getComponent().getClassName());
		assertEquals(0, favourites.getIntExtra("flag", -1));
		activity.findViewById(R.id.spo_ddgl).performClick();
		assertEquals(AddressActivity.class.getName(), next().getComponent().getClassName());
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
