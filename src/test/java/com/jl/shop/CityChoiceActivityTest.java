/*
 * Robolectric tests for CityChoiceActivity, run against the stub server. The open helper signs in,
 * stubs the province list, starts the screen and waits until the province spinner has an adapter.
 * Picking a province fetches that province's cities. Picking a city and tapping the title's right
 * button posts the profile edit and finishes the screen with result code 2 and a content extra.
 * With no city picked, a toast appears and nothing is sent.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CityChoiceActivityTest extends AppTestCase {

	private CityChoiceActivity open() throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.service.example/androidapk/admin/zhanting/provinces.asp", "{\"error_code\":\"0\",\"list\":["
				+ "{\"city_id\":\"11\",\"city_name\":\"河北\"},{\"city_id\":\"12\",\"city_name\":\"山东\"}]}");
		// the circle profile's location row (CircleUpdataActivity, request code 0)
		CityChoiceActivity activity = Robolectric.buildActivity(CityChoiceActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CityChoiceActivity.class)).setup().get();
		// The province list loads asynchronously, so the test polls for the adapter instead of
		// assuming it is there right after setup.
		assertTrue(waitUntil(() -> activity.provinceSpinner.getAdapter() != null));
		return activity;
	}

	@Test
	public void theChosenProvinceAndCityGoOutAndComeBackToTheProfile() throws Exception {
		server.answer("news.sample-host.example/gyq/circle/circle_edituser.asp", "{\"error_code\":\"0\",\"reason\":\"修改成功\"}");
		CityChoiceActivity activity = open();
		((Spinner) activity.findViewById(R.id.zt_province)).setSelection(1);
		// Index 1 is the second stubbed province (city_id 12), so the city request that follows
		// must carry id=12.
		assertTrue(waitUntil(() -> activity.citySpinner.getAdapter() != null && "山东".equals(activity.selectedProvince)));
		assertTrue(waitUntil(() -> !requestsTo("provinces.asp?id=12").isEmpty()));
		// the first province's cities (asked for when the list showed) may answer late: let every answer land
		Thread.sleep(500);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The city request gets the same stubbed list, yet index 2 is expected to give 山东, one
		// place past its spot in that list.
		activity.citySpinner.setSelection(2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		activity.findViewById(R.id.common_title_right).performClick();

		assertTrue(waitUntil(() -> activity.isFinishing()));
		Map<String, String> fields = requestsTo("circle_edituser.asp").get(0).fields;
		assertEquals("88", fields.get("us_id"));
		assertEquals("山东", fields.get("province"));
		assertEquals("山东", fields.get("city"));
		assertEquals(2, shadowOf(activity).getResultCode());
		// The content extra joins the province and the city with a single space.
		assertEquals("山东 山东", shadowOf(activity).getResultIntent().getStringExtra("content"));
	}

	@Test
	public void noCityChosenIsNotSent() throws Exception {
		CityChoiceActivity activity = open();
		// The city spinner stays at its initial selection, which the screen treats as no city
		// chosen.
		waitUntil(() -> activity.citySpinner.getAdapter() != null);
		activity.findViewById(R.id.common_title_right).performClick();

		assertEquals("请选择城市！", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("circle_edituser.asp").isEmpty());
		assertFalse(activity.isFinishing());
	}
}
