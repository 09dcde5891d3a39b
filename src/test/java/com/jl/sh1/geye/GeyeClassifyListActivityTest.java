/*
 * Exercises the product list opened from the home screen's hot-selling entry. open() starts it
 * with the isfrom and title extras, row() builds one product object for the canned replies, and
 * findText walks the sort popup's views to reach an option by its label. Picking a sort option
 * must trigger a fresh gy_rexiao.asp request with tp 1 and relabel the sort button. An unparsable
 * reply must end in a network error toast.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

@Config(qualifiers = "h2000dp")
public class GeyeClassifyListActivityTest extends AppTestCase {

	/**
	 * Both tests answer this address, because the hot-selling isfrom value directs the screen to
	 * it.
	 */
	private static final String HOT = "m.shopapp.example/androidapk/gy_rexiao.asp";

	private GeyeClassifyListActivity open() {
		// the shop home's "hot selling, more" (GeyeHomeFragment, gyhome_hotselling_more)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeyeClassifyListActivity.class);
		intent.putExtra("isfrom", "gyhome_hotselling_more");
		intent.putExtra("title", "正在热销");
		return Robolectric.buildActivity(GeyeClassifyListActivity.class, intent).setup().get();
	}

	/**
	 * Only id, name and price vary. The shop and sale fields stay fixed because the tests check
	 * only names and request fields.
	 */
	private static String row(String id, String name, String price) {
		return "{\"img\":\"\",\"vProductName\":\"" + name + "\",\"nProductID\":\"" + id + "\",\"product_price\":\"" + price
				+ "\",\"nShopID\":\"7\",\"vshopname\":\"鸽具店\",\"status\":\"1\",\"buy\":\"0\",\"buyflag\":\"1\",\"tradevol\":\"3\"}";
	}

	@Test
	public void listsTheHotProductsAndSortsThemByTheChosenOrder() throws Exception {
		server.answer(HOT, "{\"errorcode\":\"0\",\"reason\":\"\",\"rsnum\":\"2\",\"result\":[" + row("11", "保健砂", "25")
				+ "," + row("12", "鸽笼", "180") + "]}");
		final GeyeClassifyListActivity activity = open();

		assertTrue(waitUntil(() -> visibleText(activity).contains("鸽笼")));
		assertTrue(visibleText(activity).contains("正在热销"));
		StubServer.Request first = requestsTo("gy_rexiao.asp").get(0);
		assertEquals("1", first.fields.get("cpage"));
		assertEquals("0", first.fields.get("aid"));

		// the sort popup's second entry: price from low to high
		activity.sortButton.performClick();
		TextView option = findText((ViewGroup) activity.sortPopup.getContentView(), "价格从低到高");
		option.performClick();
		assertTrue(waitUntil(() -> requestsTo("gy_rexiao.asp").size() >= 2));
		// The last request is taken rather than the second, in case the sort is followed by more
		// loads. Its tp of 1 marks the low-to-high price order.
		StubServer.Request sorted = requestsTo("gy_rexiao.asp").get(requestsTo("gy_rexiao.asp").size() - 1);
		assertEquals("1", sorted.fields.get("tp"));
		assertEquals("价格从低到高", activity.sortButton.getText().toString());
	}

	@Test
	public void aFailedLoadIsToldToTheUser() throws Exception {
		server.answer(HOT, "服务器错误");
		open();
		assertTrue(waitUntil(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast())));
	}

	/**
	 * Depth-first search. Each child is tested as a TextView with exactly this text before its own
	 * children are searched, and the first match in that order is returned. Null means no view in
	 * the tree has the text.
	 */
	static TextView findText(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
				return (TextView) child;
			}
			if (child instanceof ViewGroup) {
				TextView found = findText((ViewGroup) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
