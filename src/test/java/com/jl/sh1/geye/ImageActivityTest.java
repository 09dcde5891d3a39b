package com.jl.sh1.geye;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ImageActivityTest extends AppTestCase {

	@Test
	public void showsTheBannersPicture() throws Exception {
		// a shop home banner of type 3 (BannerClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
		intent.putExtra("title", "活动简介");
		intent.putExtra("str", "http://m.shopapp.example/images/ad.png");
		final ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

		assertTrue(visibleText(activity).contains("活动简介"));
		assertTrue(waitUntil(() -> requestsTo("/images/ad.png").size() > 0));
	}
}
