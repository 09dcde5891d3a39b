/*
 * Checks CollectCategoryActivity's two entries. Both start MyFavorActivity and are told apart only
 * by the "flag" extra: 0 for goods favourites and 3 for followed shops. The starts are read
 * straight from the shadow's queue, so they happen within the click.
 */
package com.jl.sh1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jl.sh1.geye.MyFavorActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CollectCategoryActivityTest extends AppTestCase {

	@Test
	public void opensTheGoodsFavouritesOrTheFollowedShops() {
		// ShopOperationActivity's favourites row
		CollectCategoryActivity activity = Robolectric.buildActivity(CollectCategoryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CollectCategoryActivity.class)).setup().get();
		String text = visibleText(activity);
		assertTrue(text, text.contains("关注收藏") && text.contains("商品收藏") && text.contains("商家关注"));

		activity.findViewById(R.id.spo_scdd).performClick();
		Intent goods = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyFavorActivity.class.getName(), goods.getComponent().getClassName());
		// The flag is matched exactly; -1 would mean the extra was missing.
		assertEquals(0, goods.getIntExtra("flag", -1));
		activity.findViewById(R.id.spo_yhq).performClick();
		assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("flag", -1));
	}
}
