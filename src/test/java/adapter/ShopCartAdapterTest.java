/*
 * Robolectric test that drives ShopCartAdapter only through clicks on its row views. Three items
 * are used: two in shop a (10 and 5) and one in shop b (7). Each step depends on the selection
 * left by the previous click, so the order matters. The rule checked is that only one shop's items
 * are selected at a time, with the total written to totalView.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import model.CartItem;

public class ShopCartAdapterTest extends AppTestCase {

	/**
	 * Sets only shopId and subtotal; every other CartItem field keeps its default.
	 */
	private static CartItem item(String shopId, int subtotal) {
		CartItem item = new CartItem();
		item.shopId = shopId;
		item.subtotal = new BigDecimal(subtotal);
		return item;
	}

	@Test
	public void shopAndItemChoicesKeepSelectionWithinOneShopAndTheTotal() {
		// A real activity is needed so the adapter can inflate its row layouts.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<CartItem> items = new ArrayList<CartItem>();
		items.add(item("a", 10));
		items.add(item("a", 5));
		items.add(item("b", 7));
		ShopCartAdapter adapter = new ShopCartAdapter(activity, items);
		// Assigned before any click, because the adapter writes the total into this view.
		adapter.totalView = new TextView(activity);
		FrameLayout parent = new FrameLayout(activity);
		// Each row is inflated once with no recycled view, and all clicks act on these instances.
		View row0 = adapter.getView(0, null, parent);
		View row1 = adapter.getView(1, null, parent);
		View row2 = adapter.getView(2, null, parent);
		// Only the first row of a shop shows the shop checkbox; row 1 belongs to the same shop, so
		// its box is hidden.
		assertEquals(View.VISIBLE, row0.findViewById(R.id.shopcar_item_shops_choice_layout).getVisibility());
		assertEquals(View.GONE, row1.findViewById(R.id.shopcar_item_shops_choice_layout).getVisibility());

		// 选中店铺 a: a 的商品全选, 合计 15
		row0.findViewById(R.id.shopcar_item_shops_choice).performClick();
		assertTrue(items.get(0).itemSelected && items.get(1).itemSelected);
		assertFalse(items.get(2).itemSelected);
		// 10 + 5 = 15, shown with no decimals.
		assertEquals("15", adapter.totalView.getText().toString());

		// 取消 a 的第二件: 合计 10, 店铺 a 仍选中
		row1.findViewById(R.id.shopcar_item_commodity_choice).performClick();
		assertEquals("10", adapter.totalView.getText().toString());
		// Item 0 is still selected, so shop a keeps its flag.
		assertTrue(items.get(0).shopSelected);

		// 选中店铺 b 的商品: 只结算一个店铺, a 全部取消
		row2.findViewById(R.id.shopcar_item_commodity_choice).performClick();
		assertEquals("7", adapter.totalView.getText().toString());
		// Picking b's item clears both the item and shop flags of a.
		assertFalse(items.get(0).itemSelected || items.get(0).shopSelected);
		assertTrue(items.get(2).itemSelected && items.get(2).shopSelected);

		// 再取消它: 合计 0, 店铺 b 不再选中
		row2.findViewById(R.id.shopcar_item_commodity_choice).performClick();
		// Nothing is selected, so the total text is "0".
		assertEquals("0", adapter.totalView.getText().toString());
		assertFalse(items.get(2).shopSelected);
	}
}
