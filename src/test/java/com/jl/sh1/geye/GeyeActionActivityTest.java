/*
 * Opens the event product screen with a banner image address and event id 3, then waits for the
 * canned product list. The list request must post the event id as hdid along with tp 6 and page 1.
 * Clicking the first grid cell must open the goods detail screen with the product id and flag 2.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;
import com.jl.shop.ZTDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

public class GeyeActionActivityTest extends AppTestCase {

	@Test
	public void listsTheEventsProductsAndOpensOne() throws Exception {
		server.answer("m.shopapp.example/androidapk/gy_splist.asp", "{\"errorcode\":\"0\",\"reason\":\"\",\"rsnum\":\"1\","
				+ "\"result\":[{\"sp_name\":\"赛鸽保健砂\",\"sp_img\":\"\",\"sj_name\":\"老王鸽具店\",\"sp_hyj\":\"25\","
				+ "\"sp_scj\":\"30\",\"sp_id\":\"31\",\"buy\":\"0\",\"buyflag\":\"1\",\"sj_id\":\"7\",\"tradevol\":\"12\"}]}");
		// a shop home banner of type 1 (BannerClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeyeActionActivity.class);
		intent.putExtra("url", "http://m.shopapp.example/images/ad.png");
		intent.putExtra("id", "3");
		final GeyeActionActivity activity = Robolectric.buildActivity(GeyeActionActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("赛鸽保健砂")));
		// The reply's tradevol of 12 is shown as the paid count text.
		assertTrue(visibleText(activity).contains("12人付款"));
		StubServer.Request request = requestsTo("gy_splist.asp").get(0);
		assertEquals("3", request.fields.get("hdid"));
		assertEquals("6", request.fields.get("tp"));
		assertEquals("1", request.fields.get("cpage"));

		GridView grid = (GridView) activity.findViewById(R.id.gyaction_gridview);
		// The first child is passed as the clicked view, so the grid must already have laid out
		// its cell. Position 0 maps to sp_id 31 in the reply.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent next = waitForNextActivity();
		assertEquals(ZTDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("31", next.getStringExtra("id"));
		assertEquals(2, next.getIntExtra("flag", 0));
	}
}
