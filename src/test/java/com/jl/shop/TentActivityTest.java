/*
 * Checks that TentActivity takes the province from a location given through the baidu.location
 * system property, selects it in the region spinner, and loads the lofts for that region's id. The
 * property is process-wide, so the @After method clears it for later tests.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class TentActivityTest extends AppTestCase {

	@After
	public void clearLocation() {
		System.clearProperty("baidu.location");
	}

	@Test
	public void listsTheLoftsOfTheLocatedProvince() throws Exception {
		// The province field, 广东省, is what must be matched against the provinces list's 广东 entry.
		System.setProperty("baidu.location", "23.1,113.3,广东省,广州市,天河区,体育西路,1号");
		server.answer("m.service.example/androidapk/admin/zhanting/provinces.asp",
				"{\"error_code\":\"0\",\"list\":[{\"city_id\":\"11\",\"city_name\":\"北京\"},{\"city_id\":\"44\",\"city_name\":\"广东\"}]}");
		server.answer("m.appsite.example/androidapk/gplist.asp",
				"{\"error_code\":\"0\",\"rscount\":\"1\",\"result\":[{\"id\":\"9\",\"name\":\"珠江公棚\"}]}");
		TentActivity activity = Robolectric.buildActivity(TentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TentActivity.class)).setup().get();
		// Idles the main looper in 50 ms steps so that posted and delayed work runs, and sleeps 20
		// ms between steps to let other threads progress; it gives up after 100 passes.
		for (int i = 0; i < 100 && !visibleText(activity).contains("珠江公棚"); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		Spinner regions = (Spinner) activity.findViewById(R.id.titlebar_diqu);
		// Position 1 is 广东, the second entry of the list; its city_id 44 is the area that
		// gplist.asp is asked for.
		assertEquals(1, regions.getSelectedItemPosition());
		assertTrue(visibleText(activity).contains("珠江公棚"));
		assertTrue(requestsTo("gplist.asp?area=44").size() > 0);
	}
}
