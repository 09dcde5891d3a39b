/*
 * Checks that UserProfileActivity looks up the user named in its "username" extra with
 * user_seach.asp, sending it as us_id. The screen shows the returned province and city together
 * with the username, and the control for changing the head photo stays hidden.
 */
package com.jl.sh1.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserProfileActivityTest extends AppTestCase {

	@Test
	public void showsTheUsersNameAndRegion() throws Exception {
		server.answer("m.birdclub.example/androidapk/admin/friend/user_seach.asp", "{\"error_code\":\"0\",\"reason\":\"\","
				+ "\"us_info\":{\"id\":\"11\",\"name\":\"飞翔\",\"province\":\"湖北\",\"city\":\"武汉\",\"user_portrait\":\"\"}}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("username", "11");
		UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
		// Province and city are joined with two spaces, so "湖北" and "武汉" appear as one string.
		assertTrue(waitUntil(() -> visibleText(activity).contains("湖北  武汉")));
		assertTrue(visibleText(activity).contains("11"));
		assertEquals("11", requestsTo("user_seach.asp").get(0).fields.get("us_id"));
		assertEquals(android.view.View.GONE, activity.findViewById(R.id.user_head_headphoto_update).getVisibility());
	}
}
