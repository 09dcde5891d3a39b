/*
 * Walks the short video screens in the order the app chains them: choose a clip from the media
 * store or record one, preprocess it, edit it into a new file, hand it to the post screen, and
 * play a remote video. Each screen is started with the extras its predecessor sends, mostly the
 * path extra. Most tests then check the intent the screen starts next. Media is registered under
 * the media store authority so the chooser lists exactly one clip.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

/** The short-video screens: record or choose, preprocess, cut, and play. */
public class VideoScreensTest extends AppTestCase {

	/** The phone's media list: one clip. */
	public static class Media extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has exactly the columns the caller asks for, so the chooser's projection
			// decides the shape of the row.
			MatrixCursor cursor = new MatrixCursor(projection);
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				String column = projection[i];
				// The path, duration and size columns get fixed values, and any other column gets
				// the file name. 75000 ms is 1 minute 15 seconds, which the chooser shows as
				// 01:15.
				row[i] = column.equals(MediaStore.MediaColumns.DATA) ? "/sdcard/DCIM/clip.mp4"
						: column.equals(MediaStore.Video.Media.DURATION) ? 75000L
						: column.equals(MediaStore.MediaColumns.SIZE) ? 1024L : "clip.mp4";
			}
			cursor.addRow(row);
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

	/**
	 * Writes a four-byte file in the cache directory. That is enough for a file that exists, and
	 * it is the byte count the editor test expects in its output.
	 */
	private static File clip() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { 1, 2, 3, 4 });
		out.close();
		return file;
	}

	private static Intent withPath(Class<?> screen, String path) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("path", path);
	}

	@Test
	public void choosingAVideoNeedsOneTickedThenPreprocessesIt() throws Exception {
		// Registering Media under the media store authority makes the chooser's queries return the
		// one clip.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		TCVideoChooseActivity activity = Robolectric.buildActivity(TCVideoChooseActivity.class).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("clip.mp4")));
		assertTrue(visibleText(activity).contains("01:15"));

		// Pressing next before any clip is ticked only shows a toast.
		activity.findViewById(R.id.video_next).performClick();
		assertEquals("请先选择一个视频", ShadowToast.getTextOfLatestToast());

		GridView grid = (GridView) activity.findViewById(R.id.video_grid);
		// Clicking grid position 0 ticks the only clip.
		grid.performItemClick(null, 0, 0);
		activity.findViewById(R.id.video_next).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TCVideoPreprocessActivity.class.getName(), next.getComponent().getClassName());
		// The preprocess screen receives the media store path, not a copied file.
		assertEquals("/sdcard/DCIM/clip.mp4", next.getStringExtra("path"));
	}

	@Test
	public void preprocessGoesOnToTheEditorOrGivesUpAVideoItCannotRead() throws Exception {
		String path = clip().getAbsolutePath();
		TCVideoPreprocessActivity activity = Robolectric
				.buildActivity(TCVideoPreprocessActivity.class, withPath(TCVideoPreprocessActivity.class, path)).setup()
				.get();
		// Back and cancel are pressed first, and neither may close the screen.
		activity.findViewById(R.id.common_title_left).performClick();
		activity.findViewById(R.id.preprocess_cancel).performClick();
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.video_next).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TCVideoEditerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(path, next.getStringExtra("path"));

		// A path with no file behind it makes the screen finish at once with a read-failure toast.
		TCVideoPreprocessActivity missing = Robolectric.buildActivity(TCVideoPreprocessActivity.class,
				withPath(TCVideoPreprocessActivity.class, "/sdcard/none.mp4")).setup().get();
		assertTrue(missing.isFinishing());
		assertEquals("视频读取失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editorGeneratesTheVideoAndHandsItToThePostScreen() throws Exception {
		File source = clip();
		TCVideoEditerActivity activity = Robolectric
				.buildActivity(TCVideoEditerActivity.class, withPath(TCVideoEditerActivity.class, source.getAbsolutePath()))
				.setup().get();

		activity.findViewById(R.id.video_next).performClick();

		// waitForNextActivity waits for the post screen's start instead of reading it at once.
		Intent next = waitForNextActivity();
		assertNotNull(next);
		assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
		// The post screen gets the new file's path in the text extra, which is the extra
		// SuccessActivityTest uses.
		File generated = new File(next.getStringExtra("text"));
		assertFalse(generated.equals(source));
		// The generated file is a different file that holds the source's four bytes.
		assertEquals(4, Files.readAllBytes(generated.toPath()).length);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recordingStopsIntoTheEditor() throws Exception {
		PublishVideoActivity activity = Robolectric.buildActivity(PublishVideoActivity.class).setup().get();

		// The first tap starts recording and the second tap stops it.
		activity.findViewById(R.id.record_button).performClick();
		activity.findViewById(R.id.record_button).performClick();
		// Idling lets the work posted by the stop start the editor.
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TCVideoEditerActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(new File(next.getStringExtra("path")).exists());
		// The editor receives record_mode 1 from the recorder. 0 is only the default used when the
		// extra is absent.
		assertEquals(1, next.getIntExtra("record_mode", 0));
	}

	/** Started as the hall detail's video tab (VideoPreviewCheckListener) starts it. */
	@Test
	public void previewPlaysThePathAndPausesOnATap() {
		Intent intent = withPath(TCVideoPreviewActivity.class, "http://v.appsite.example/1.mp4");
		intent.putExtra("coverpath", "http://v.appsite.example/1.jpg");
		TCVideoPreviewActivity activity = Robolectric.buildActivity(TCVideoPreviewActivity.class, intent).setup().get();
		// The path extra is used directly as the play URL, and playback starts when the screen
		// opens.
		assertEquals("http://v.appsite.example/1.mp4", activity.player.getPlayUrl());
		assertTrue(activity.player.isPlaying());

		// Each tap on the play view toggles between paused and playing.
		activity.findViewById(R.id.video_play).performClick();
		assertFalse(activity.player.isPlaying());
		activity.findViewById(R.id.video_play).performClick();
		assertTrue(activity.player.isPlaying());
	}
}
