/*
 * Drives the compose screen from its live, comment and option-menu entries. A live post first
 * uploads each picture in SelectedImages, then sends the text with the uploaded address and islive
 * 1; a comment goes straight to the comment endpoint. The selection is a static list shared by
 * every test, so clearSelection empties it after each one. send() waits past the double-tap guard
 * before each tap on the title's right button.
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

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.SelectedImages;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import prefs.EncryptedPreferences;

public class PublishActivityTest extends AppTestCase {

	static final String UPLOAD = "pic5.photos.example/news/upfile_circle.asp";
	static final String ADD_NEWS = "news.site.example/gyq/circle/circle_addnews.asp";
	static final String ADD_COMMENT = "news.site.example/gyq/circle/circle_addcomments.asp";

	/**
	 * SelectedImages is static, so a leftover pick would be uploaded by a later test.
	 */
	@After
	public void clearSelection() {
		SelectedImages.images.clear();
		SelectedImages.count = 0;
	}

	private static PublishActivity open(Intent intent) {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
		// Idling the main looper runs work posted during setup, so the title text is there to
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void send(PublishActivity activity, String text) throws Exception {
		((EditText) activity.findViewById(R.id.et_content)).setText(text);
		Thread.sleep(1100); // NetUtil.isFastClick ignores a second tap within a second
		activity.findViewById(R.id.common_title_right).performClick();
	}

	/** Started as LiveActivity's "add live" button starts it, with one picture chosen in the album. */
	@Test
	public void livePostUploadsThePictureThenSendsTheTextWithItsAddress() throws Exception {
		// A real 8x8 PNG in the cache directory gives the upload a readable file.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ImageItem item = new ImageItem();
		item.setPath(picture.getAbsolutePath());
		SelectedImages.images.add(item);
		server.answer(UPLOAD, "{\"error_code\":\"0\",\"reason\":\"\",\"url\":\"http://pic5.photos.example/up/1.jpg\"}");
		server.answer(ADD_NEWS, "{\"error_code\":\"0\",\"reason\":\"发布成功\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class);
		intent.putExtra("flag", 6);
		intent.putExtra("newsid", "");
		// Set before open() so the activity sees external storage as mounted from the start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PublishActivity activity = open(intent);
		assertTrue(visibleText(activity).contains("发起图文直播帖"));

		send(activity, "今天放飞");

		assertTrue(waitUntil(() -> activity.isFinishing()));
		Map<String, String> upload = requestsTo(UPLOAD).get(0).fields;
		// The picture is sent in field file0 under a .JPG name even though the source file is a
		// PNG.
		assertTrue(upload.get("file0").endsWith(".JPG"));
		Map<String, String> fields = requestsTo(ADD_NEWS).get(0).fields;
		// the emoji marker the text is searched for is hidden (empty), so "[" lands between every character
		assertEquals("[今[天[放[飞[", fields.get("content"));
		// filepath is the url from the upload answer, so the upload must finish before the post is
		// sent.
		assertEquals("http://pic5.photos.example/up/1.jpg", fields.get("filepath"));
		assertEquals("1", fields.get("islive"));
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// A successful post empties the selection.
		assertTrue(SelectedImages.images.isEmpty());
	}

	/** A comment (LiveActivity's comment button, flag 1) goes out directly; empty text or a refusal keeps the screen. */
	@Test
	public void commentNeedsTextAndStaysOpenWhenRefused() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class);
		intent.putExtra("forwardId", "31");
		intent.putExtra("flag", 1);
		PublishActivity activity = open(intent);
		assertTrue(visibleText(activity).contains("发评论"));

		// Blank text is refused with a toast and nothing is sent.
		send(activity, "  ");
		assertEquals("内容不能为空，请输入", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo(ADD_COMMENT).isEmpty());

		// error_code 1 makes the activity show the reason and stay open.
		server.answer(ADD_COMMENT, "{\"error_code\":\"1\",\"reason\":\"评论已关闭\"}");
		send(activity, "好鸽子");
		assertTrue(waitUntil(() -> "评论已关闭".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(activity.isFinishing());
		assertEquals("31", requestsTo(ADD_COMMENT).get(0).fields.get("newsid"));
		assertEquals("[好[鸽[子[", requestsTo(ADD_COMMENT).get(0).fields.get("content"));
		// The send button is clickable again after a refusal, so the user can try once more.
		assertTrue(activity.findViewById(R.id.common_title_right).isClickable());
	}

	/** The circle's publish button (CircleActivity's quick option) offers the compose modes and the video recorder. */
	@Test
	public void circleOptionsOpenTheComposeModesAndTheRecorder() {
		// A bare Activity hosts the dialog, so started intents are read from its shadow.
		android.app.Activity circle = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		com.jl.sh1.ui.dialog.OptionDialog dialog = new com.jl.sh1.ui.dialog.OptionDialog(circle);
		dialog.show();
		dialog.findViewById(R.id.option_picture).performClick();
		Intent picture = shadowOf(circle).getNextStartedActivity();
		assertEquals(PublishActivity.class.getName(), picture.getComponent().getClassName());
		// flag 5 is the compose mode the picture option asks for, and picking it dismisses the
		// dialog.
		assertEquals(5, picture.getIntExtra("flag", 0));
		assertFalse(dialog.isShowing());

		// A fresh dialog that was never shown still handles the video option's click.
		new com.jl.sh1.ui.dialog.OptionDialog(circle).findViewById(R.id.option_video).performClick();
		assertEquals(PublishVideoActivity.class.getName(),
				shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
	}
}
