package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SeclectPicActivityTest extends AppTestCase {

	@Test
	public void handsBackAPickedPictureAndRefusesOtherFiles() {
		// the feedback screen's picture button (FeedBackActivity, startActivityForResult)
		SeclectPicActivity activity = Robolectric.buildActivity(SeclectPicActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SeclectPicActivity.class)).setup().get();

		activity.findViewById(R.id.btn_pick_photo).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());

		// receiveResult delivers the result as if the picker had answered, so onActivityResult
		// runs without a real gallery.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.gif")));
		assertEquals("选择图片文件不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(!activity.isFinishing());

		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("/sdcard/a.jpg", shadowOf(activity).getResultIntent().getStringExtra(SeclectPicActivity.IMAGE_TYPE));
	}
}
