/*
 * Checks how the web screen builds its address from a relative link. The link is appended to the
 * site's androidapk path, and then the signed-in user's id and a signature of that id are added.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.api.SignUtil;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class WebActivityTest extends AppTestCase {

	@Test
	public void opensTheBannersPageForTheSignedInUser() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77").commit();
		// a shop home banner of type 4 with a relative link (BannerClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
		intent.putExtra("title", "");
		// The link ends with "&" so the user parameters can follow directly.
		intent.putExtra("str", "hd.asp?id=3&");
		WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

		WebView web = (WebView) activity.findViewById(R.id.web);
		// The signature is SignUtil.sign over the user id 77 joined with the salt text, so the
		// expected URL is fixed for user 77.
		assertEquals("http://m.mobile-site.example/androidapk/hd.asp?id=3&us_id=77&zxw_sign=" + SignUtil.sign("77YOUR_SIGN_SALT"),
				shadowOf(web).getLastLoadedUrl());
	}
}
