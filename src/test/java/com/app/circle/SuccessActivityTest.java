/*
 * Exercises the video post screen, which receives the clip's path in the "text" extra. The send
 * button first uploads the clip with a cover frame and then posts the text together with the video
 * URL the upload returned. The open helper prepares a user id, a clip file, mounted storage and a
 * first frame, and each test registers its answers before opening. One test covers a full post
 * that closes the screen. The other covers the refusals: blank text stops before any upload, and a
 * refused upload shows its reason, keeps the screen open and never posts.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import prefs.EncryptedPreferences;

/** The video post, started as the video editor (TCVideoEditerActivity.startUpload) starts it. */
public class SuccessActivityTest extends AppTestCase {

	static final String UPLOAD = "pic5.site.example/news/upfile_circle_video.asp";
	static final String ADD_NEWS = "news.site.example/gyq/circle/circle_addnews_tp1.asp";

	private SuccessActivity open() throws Exception {
		// USERID 88 is the value the post is expected to send as us_id.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "TXVideo_1.mp4");
		FileOutputStream out = new FileOutputStream(video);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		// the phone's storage and the clip's first frame, which the post sends as its cover
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A frame at time 1 is registered for the clip's path, so the retriever returns a bitmap
		// to use as the cover image.
		ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1,
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class);
		intent.putExtra("text", video.getAbsolutePath());
		SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
		// Idling the main looper runs work posted during setup before the test touches any view.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void send(SuccessActivity activity, String text) throws Exception {
		((EditText) activity.findViewById(R.id.et_content)).setText(text);
		Thread.sleep(1100); // NetUtil.isFastClick ignores a second tap within a second
		activity.findViewById(R.id.common_title_right).performClick();
	}

	@Test
	public void uploadsTheVideoThenPostsItWithTheText() throws Exception {
		server.answer(UPLOAD, "{\"error_code\":\"0\",\"reason\":\"\",\"url\":\"http://v.appsite.example/up/1.mp4\"}");
		server.answer(ADD_NEWS, "{\"error_code\":\"0\",\"reason\":\"发布成功\"}");
		SuccessActivity activity = open();
		assertTrue(visibleText(activity).contains("发视频"));

		send(activity, "归巢视频[cem02]");

		assertTrue(waitUntil(() -> activity.isFinishing()));
		// The upload sends the clip under its own file name and the cover under a fixed name.
		assertEquals("TXVideo_1.mp4", requestsTo(UPLOAD).get(0).fields.get("file"));
		assertEquals("video_image.JPG", requestsTo(UPLOAD).get(0).fields.get("image"));
		Map<String, String> fields = requestsTo(ADD_NEWS).get(0).fields;
		// The emoji code typed as [cem02] is expected to reach the server as [02].
		assertEquals("归巢视频[02]", fields.get("content"));
		// filepath is the URL from the upload answer, which shows the post waits for the upload to
		// finish.
		assertEquals("http://v.appsite.example/up/1.mp4", fields.get("filepath"));
		assertEquals("88", fields.get("us_id"));
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void needsTextAndStaysWhenTheUploadIsRefused() throws Exception {
		SuccessActivity activity = open();
		// A single space counts as empty, so the text is trimmed before the check and no upload
		// request is made.
		send(activity, " ");
		assertEquals("内容不能为空，请输入", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo(UPLOAD).isEmpty());

		server.answer(UPLOAD, "{\"error_code\":\"1\",\"reason\":\"视频太大\"}");
		send(activity, "归巢视频");
		assertTrue(waitUntil(() -> "视频太大".equals(ShadowToast.getTextOfLatestToast())));
		// A non-zero error_code shows the server's reason as a toast and leaves the screen open,
		// with no post request.
		assertFalse(activity.isFinishing());
		assertTrue(requestsTo(ADD_NEWS).isEmpty());
	}
}
