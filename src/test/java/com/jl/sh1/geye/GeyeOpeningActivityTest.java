/*
 * Covers the shop opening application screen. At start it fetches the fee list with the user name
 * in the query, then shows each type's price and the onmoney amount. Sending requires a company
 * name. The application post carries that name, a company type and the mobile number from the fee
 * reply. The second test shows that when the fee reply fails to load, sending does nothing even
 * with a name filled in.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class GeyeOpeningActivityTest extends AppTestCase {

	@Test
	public void showsTheFeesAndSendsTheApplicationOnlyWithACompanyName() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77")
				.putString("USERNAME", "lao").commit();
		server.answer("m.service.example/androidapk/admin/geye/gy_typeinfo.asp", "{\"com_name\":\"\",\"onmoney\":\"520.00\","
				+ "\"mobile\":\"13800000000\",\"result\":[{\"name\":\"个人\",\"price\":\"300元/年\",\"type\":\"1\"},"
				+ "{\"name\":\"企业\",\"price\":\"800元/年\",\"type\":\"2\"}]}");
		server.answer("m.service.example/androidapk/admin/geye/gy_applaycom.asp", "{\"error_code\":\"0\"}");
		// the shop home's status check, not yet applied (GeyeStatusHandler)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeyeOpeningActivity.class);
		final GeyeOpeningActivity activity = Robolectric.buildActivity(GeyeOpeningActivity.class, intent).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("800元/年")));
		assertTrue(visibleText(activity).contains("520.00"));
		// Stripping everything up to usname= leaves only the user name, which confirms it is the
		// last query parameter.
		assertEquals("lao", requestsTo("gy_typeinfo.asp?usname=lao").get(0).url.replaceAll(".*usname=", ""));

		activity.findViewById(R.id.gyopen_send).performClick();
		assertEquals("企业名称不能为空！", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("gy_applaycom.asp").isEmpty());

		activity.companyName.setText("老王鸽具");
		activity.findViewById(R.id.gyopen_send).performClick();
		assertTrue(waitUntil(() -> "申请已提交！".equals(ShadowToast.getTextOfLatestToast())));
		StubServer.Request sent = requestsTo("gy_applaycom.asp").get(0);
		assertEquals("老王鸽具", sent.fields.get("com_name"));
		// The test never selects a type, so com_type 2, the type of the second fee entry, is what
		// the screen sends on its own with this reply.
		assertEquals("2", sent.fields.get("com_type"));
		assertEquals("13800000000", sent.fields.get("mobile"));
	}

	@Test
	public void sendingBeforeTheFeesHaveLoadedSendsNothing() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77")
				.putString("USERNAME", "lao").commit();
		server.answer("m.service.example/androidapk/admin/geye/gy_typeinfo.asp", "not json");
		final GeyeOpeningActivity activity = Robolectric.buildActivity(GeyeOpeningActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GeyeOpeningActivity.class)).setup().get();
		// Waiting for the error toast ensures the failed load has finished before sending. The
		// empty request list below then reflects a refused send rather than a race.
		assertTrue(waitUntil(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast())));

		activity.companyName.setText("老王鸽具");
		activity.findViewById(R.id.gyopen_send).performClick();
		assertTrue(requestsTo("gy_applaycom.asp").isEmpty());
	}
}
