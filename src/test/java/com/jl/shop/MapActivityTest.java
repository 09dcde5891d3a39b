/*
 * Checks the map screen in the two modes chosen by the flag extra. Flag 0 asks earth_gp.asp for
 * lofts near the given point and adds a marker for each result. Flag 3 shows the reverse-geocoded
 * address of the map centre and returns the last point as its result. clearGeocoder removes the
 * baidu.geocoder property after each test, so a set of entries cannot carry over into another
 * test.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MapActivityTest extends AppTestCase {

	@After
	public void clearGeocoder() {
		System.clearProperty("baidu.geocoder");
	}

	private static MapActivity open(int flag, double lat, double lon) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
		intent.putExtra("flag", flag);
		intent.putExtra("lat", lat);
		intent.putExtra("lon", lon);
		return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
	}

	@Test
	public void nearbyModeMarksEachLoftTheBackendNames() throws Exception {
		// Two lofts must give two markers, and the second marker must keep the second entry's
		// longitude, 117.20.
		server.answer("m.appsite.example/androidapk/earth_gp.asp", "{\"result\":["
				+ "{\"id\":\"7\",\"name\":\"北京翔云公棚\",\"lat\":39.91,\"lng\":116.40},"
				+ "{\"id\":\"9\",\"name\":\"天津海河公棚\",\"lat\":39.13,\"lng\":117.20}]}");
		MapActivity activity = open(0, 39.9, 116.4);

		assertTrue(waitUntil(() -> activity.markers.size() == 2));
		assertEquals("附近（500KM）的公棚", ((TextView) activity.findViewById(R.id.titlebar_name)).getText().toString());
		assertEquals(117.20, activity.markers.get(1).getPosition().longitude, 1e-9);
		// The request fields are the opened point's coordinates written as decimal strings, 39.9
		// and 116.4.
		assertEquals("39.9", requestsTo("earth_gp.asp").get(0).fields.get("lat"));
		assertEquals("116.4", requestsTo("earth_gp.asp").get(0).fields.get("lng"));
	}

	@Test
	public void pickModeShowsTheGeocodedAddressAndReturnsThePickedPoint() throws Exception {
		// The property holds entries of lat,lng,address separated by semicolons: one for the
		// opening centre and one for the point the test moves to.
		System.setProperty("baidu.geocoder", "39.9,116.4,北京市东城区长安街1号;31.23,121.47,上海市黄浦区人民大道200号");
		MapActivity activity = open(3, 39.9, 116.4);
		TextView location = activity.findViewById(R.id.local_location);
		assertTrue(waitUntil(() -> "北京市东城区长安街1号".equals(location.getText().toString())));

		// the user drags the map to another point
		activity.onMapStatusChangeFinish(new MapStatus.Builder().target(new LatLng(31.23, 121.47)).zoom(18).build());
		assertTrue(waitUntil(() -> "上海市黄浦区人民大道200号".equals(location.getText().toString())));

		// The right title button finishes the screen with RESULT_OK and puts the last point's lat,
		// lng and addr into the result intent.
		activity.findViewById(R.id.titlebar_right).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(31.23, result.getDoubleExtra("lat", 0), 1e-9);
		assertEquals(121.47, result.getDoubleExtra("lng", 0), 1e-9);
		assertEquals("上海市黄浦区人民大道200号", result.getStringExtra("addr"));
	}
}
