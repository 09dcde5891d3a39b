/*
 * Opens the list of local shops the user added and checks that the canned shop appears. Clicking
 * it must open the shop detail screen with its id. The list request carries page 1 and the user
 * name, plus lat and lng of 0.0 with empty pid and cid, because this test sets no position.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.EncryptedPreferences;

@Config(qualifiers = "h2000dp")
public class LocalListActivityTest extends AppTestCase {

	@Test
	public void listsTheShopsTheUserAddedAndOpensOne() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERNAME", "lao").commit();
		server.answer("m.appserver.example/androidapk/admin/geye/local/local_list.asp", "{\"error_code\":\"0\",\"rsnum\":1,\"pgsize\":10,"
				+ "\"data\":[{\"id\":\"5\",\"company_name\":\"浦东鸽具店\",\"photo\":\"\",\"city\":\"上海\",\"range\":\"\","
				+ "\"createdate\":\"2024-05-01\",\"gd_sh_reason\":\"\",\"sort_type\":1,\"flag\":1,\"sort_addflag\":1}]}");
		// the mine screen's local shop records
		final LocalListActivity activity = Robolectric.buildActivity(LocalListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LocalListActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("浦东鸽具店")));
		assertEquals(1, requestsTo("local_list.asp?cpage=1&lat=0.0&lng=0.0&pid=&cid=&us_name=lao").size());

		// Position 1, not 0, reaches the first shop, so one row comes before the data in this
		// list.
		activity.listView.performItemClick(null, 1, 0);
		Intent next = waitForNextActivity();
		assertEquals(LocalShopDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("5", next.getStringExtra("id"));
	}
}
