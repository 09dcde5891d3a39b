/*
 * Checks AlbumActivity against a fake MediaStore of three photos. Ticks add to or remove from the
 * static SelectedImages list, within the static ActivityStack.maxCount; finishing keeps the ticks,
 * while the title's back button restores the list as it was when the screen opened. An @After
 * method resets the static state so no test sees another's picks.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.SelectedImages;

/** The photo picker that FabiaoActivity's, NewPostActivity's and PublishActivity's album buttons open. */
public class AlbumActivityTest extends AppTestCase {

	/** The phone's picture list, as MediaStore hands it out. */
	public static class Photos extends ContentProvider {
		/**
		 * Nothing to set up; returning true lets the provider be used.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the query's projection as its columns, so it must ask for exactly
			// two: each row holds a path and a name, and MatrixCursor rejects rows of another
			// length.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 1; i <= 3; i++) {
				cursor.addRow(new Object[] { "/sdcard/DCIM/p" + i + ".jpg", "p" + i + ".jpg" });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@After
	public void clearSelection() {
		// SelectedImages and maxCount are static and outlive each activity, so they go back to
		// empty and 9 after every test.
		SelectedImages.images.clear();
		SelectedImages.count = 0;
		ActivityStack.maxCount = 9;
	}

	private AlbumActivity open() {
		// Registers Photos under MediaStore's authority, so the album's media queries reach it.
		Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class);
		AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		// Idling the main looper finishes any loading the activity posted before the grid is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void toggle(AlbumActivity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.album_grid);
		// Measuring and laying out the grid creates its child views; without it getChildAt gives
		// no row to click.
		grid.measure(1080, 1920);
		grid.layout(0, 0, 1080, 1920);
		grid.getChildAt(position).findViewById(R.id.toggle_button).performClick();
	}

	@Test
	public void ticksPhotosIntoTheSelectionAndFinishes() {
		AlbumActivity activity = open();
		assertEquals(3, ((GridView) activity.findViewById(R.id.album_grid)).getCount());
		Button finish = (Button) activity.findViewById(R.id.album_finish);
		// Finish stays disabled while nothing is ticked.
		assertFalse(finish.isEnabled());

		toggle(activity, 1);

		assertEquals(1, SelectedImages.images.size());
		assertEquals("/sdcard/DCIM/p2.jpg", SelectedImages.images.get(0).getPath());
		// The button shows the count over maxCount, here 1 of 9.
		assertEquals("完成(1/9)", finish.getText().toString());
		finish.performClick();
		assertTrue(activity.isFinishing());
		// Finishing keeps the ticked photo in the shared selection.
		assertEquals(1, SelectedImages.images.size());
	}

	@Test
	public void refusesMoreThanTheLimitAndCancelRestoresTheSelection() {
		ActivityStack.maxCount = 1;
		ImageItem earlier = new ImageItem();
		earlier.setPath("/sdcard/DCIM/p1.jpg");
		SelectedImages.images.add(earlier);
		AlbumActivity activity = open();
		// The earlier pick p1 shows ticked at position 0 when the screen opens.
		assertTrue(((ToggleButton) ((GridView) activity.findViewById(R.id.album_grid)).getAdapter()
				.getView(0, null, null).findViewById(R.id.toggle_button)).isChecked());

		// With maxCount 1 already reached, ticking a third photo is refused and the selection
		// stays at one.
		toggle(activity, 2);
		assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
		assertEquals(1, SelectedImages.images.size());

		// Unticking p1 empties the selection, and the button reads 0 of 1.
		toggle(activity, 0);
		assertTrue(SelectedImages.images.isEmpty());
		assertEquals("完成(0/1)", ((TextView) activity.findViewById(R.id.album_finish)).getText().toString());

		// The title's left button cancels, so the selection goes back to the single earlier p1.
		activity.findViewById(R.id.common_title_left).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(1, SelectedImages.images.size());
		assertEquals("/sdcard/DCIM/p1.jpg", SelectedImages.images.get(0).getPath());
	}
}
