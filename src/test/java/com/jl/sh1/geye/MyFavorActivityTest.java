/*
 * Checks the favourites screen opened with flag 3. It reads the followed halls from the server and
 * lists them, and opening a row leads to that hall's home page with the row's tid.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;
import com.jl.shop.ZTHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

public class MyFavorActivityTest extends AppTestCase {

	@Test
	public void listsTheFollowedHallsAndOpensOne() throws Exception {
		server.answer("m.portal.example/androidapk/admin/favorite.asp", "{\"error_code\":\"0\",\"cpage\":\"1\",\"rscount\":\"1\","
				+ "\"pgcount\":\"1\",\"reason\":[{\"id\":\"1\",\"p_id\":\"0\",\"s_id\":\"0\",\"tid\":\"12\",\"cid\":\"0\","
				+ "\"title\":\"春季拍卖展厅\",\"img\":\"\",\"addtime\":\"2024-05-01\",\"hits\":\"9\",\"price\":\"0\",\"buy\":\"0\","
				+ "\"buyflag\":\"0\"}]}");
		// the favourites' "followed shops" row (CollectCategoryActivity, spo_yhq)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFavorActivity.class);
		// Flag 3 selects the followed-shops list, headed 商家关注 as checked below.
		intent.putExtra("flag", 3);
		final MyFavorActivity activity = Robolectric.buildActivity(MyFavorActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("春季拍卖展厅")));
		assertTrue(visibleText(activity).contains("商家关注"));
		// The first request to this endpoint is the list read.
		StubServer.Request read = requestsTo("favorite.asp").get(0);
		assertEquals("read", read.fields.get("act"));
		assertTrue(read.fields.toString(), read.fields.containsKey("=2"));// an unnamed field: shops (2), not goods (1)

		ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mListView);
		// The first data row sits after any list headers, so the header count is its position.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = waitForNextActivity();
		assertEquals(ZTHomeActivity.class.getName(), next.getComponent().getClassName());
		// The row's tid "12", not its id "1", becomes the ztid extra.
		assertEquals("12", next.getStringExtra("ztid"));
	}
}
