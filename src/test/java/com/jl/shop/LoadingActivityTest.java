package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoadingActivityTest extends AppTestCase {

	@Test
	public void firstLaunchSendsInitRequestAndOpensGuide() throws Exception {
		Robolectric.buildActivity(LoadingActivity.class).setup();

		Intent next = waitForNextActivity();

		assertTrue(requestsTo("/androidapk/admin/pmrz1.asp?act=0&us_id=").size() == 1);
		assertNotNull(next);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
	}
}
