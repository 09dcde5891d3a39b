/*
 * The gallery shows the photos held in the static SelectedImages list and its count, which the
 * test fills directly and clearSelection resets. It reads position as a String extra and titles
 * the page as index plus one over size. Each delete removes the current photo, lowers count,
 * broadcasts AlbumActivity.ACTION_CHANGED and, on the last photo, finishes.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.SelectedImages;

/** The big picture of a chosen photo, opened from a compose screen's grid (FabiaoActivity's GridItemClickListener). */
public class GalleryActivityTest extends AppTestCase {

	@After
	public void clearSelection() {
		// Both fields are static, so the next test would otherwise start with this test's photos.
		SelectedImages.images.clear();
		SelectedImages.count = 0;
	}

	@Test
	public void showsTheTappedPhotoAndDeletesItFromTheSelection() {
		for (int i = 1; i <= 3; i++) {
			ImageItem item = new ImageItem();
			item.setPath("/sdcard/DCIM/p" + i + ".jpg");
			SelectedImages.images.add(item);
		}
		// count is set by hand to match the three items.
		SelectedImages.count = 3;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
		// position goes as the String "1", while ID is an int.
		intent.putExtra("position", "1");
		intent.putExtra("ID", 1);
		GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
		TextView title = (TextView) activity.findViewById(R.id.common_title_middle);
		// Index 1 of 3 shows as 2/3.
		assertEquals("2/3", title.getText().toString());
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.gallery01)).getCurrentItem());

		activity.findViewById(R.id.gallery_del).performClick();

		assertEquals(2, SelectedImages.images.size());
		// Deleting index 1 removes p2, so p3 moves to index 1 and the title reads 2/2.
		assertEquals("/sdcard/DCIM/p3.jpg", SelectedImages.images.get(1).getPath());
		assertEquals(2, SelectedImages.count);
		assertEquals("2/2", title.getText().toString());
		assertEquals(AlbumActivity.ACTION_CHANGED,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

		activity.findViewById(R.id.gallery_del).performClick();
		// the pager lays out its one page before the next tap, as on a device
		shadowOf(Looper.getMainLooper()).idle();
		// After the second delete one photo is left; this third tap empties the list and finishes
		// the screen.
		activity.findViewById(R.id.gallery_del).performClick();
		assertTrue(SelectedImages.images.isEmpty());
		assertTrue(activity.isFinishing());
	}
}
