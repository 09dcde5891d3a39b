/*
 * Tests ContributionActivity3, the article editor. Submitting with the title-bar right button
 * first validates the title and content, then uploads any picked pictures and appends each
 * returned address to the content as an img tag. Everything is then posted to
 * tougao/action.asp?act=add with the author and user id from EncryptedPreferences, after which
 * SuccessActivity starts and the editor finishes. Pictures come in through the static
 * SelectedImages list, and the editor raises the static ActivityStack.maxCount, so both are shared
 * across tests.
 */
package com.jl.sh1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.jl.sh1.util.ActivityStack;
import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.SelectedImages;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import prefs.EncryptedPreferences;

public class ContributionActivity3Test extends AppTestCase {

	@After
	public void restorePickerLimit() {
		// The editor sets the static picker limit to 20, so it is put back to 9 after each test;
		// otherwise later tests would start with the raised limit.
		ActivityStack.maxCount = 9;
	}

	@Test
	public void aTextArticleGoesOutInItsSubmitRequest() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5")
				.putString("USERNAME", "飞翔").commit();
		// MyArticleActivity's add button on the contributions list
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContributionActivity3.class).putExtra("from", 0);
		ContributionActivity3 activity = Robolectric.buildActivity(ContributionActivity3.class, intent).setup().get();
		// Building the editor is enough to raise the picker limit to 20.
		assertEquals(20, ActivityStack.maxCount);
		((EditText) activity.findViewById(R.id.contribution_title)).setText("春季训放");
		((EditText) activity.findViewById(R.id.publish_edtcontent)).setText("今天放了五十公里。");

		activity.findViewById(R.id.common_title_right).performClick();

		Intent next = waitForNextActivity();
		assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		Map<String, String> fields = requestsTo("tougao/action.asp?act=add").get(0).fields;
		assertEquals("春季训放", fields.get("title"));
		assertEquals("今天放了五十公里。", fields.get("content"));
		assertEquals("飞翔", fields.get("vAuthor"));
		assertEquals("5", fields.get("us_id"));
		// The "from" extra passed in is sent back unchanged as the from field.
		assertEquals("0", fields.get("from"));
	}

	@Test
	public void aTitleAndSomeContentAreRequired() {
		ContributionActivity3 activity = Robolectric.buildActivity(ContributionActivity3.class).setup().get();
		((EditText) activity.findViewById(R.id.publish_edtcontent)).setText("正文");
		activity.findViewById(R.id.common_title_right).performClick();
		// An empty title is rejected first, even with content present.
		assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.contribution_title)).setText("春季训放");
		((EditText) activity.findViewById(R.id.publish_edtcontent)).setText(" ");
		// Content of a single space counts as empty, so the content must hold more than
		// whitespace.
		activity.findViewById(R.id.common_title_right).performClick();
		assertEquals("请填写内容！", ShadowToast.getTextOfLatestToast());
		// Neither rejected attempt sends any tougao request.
		assertTrue(requestsTo("tougao").isEmpty());
	}

	@Test
	public void leavingWithOnlyTypedTextAsksFirst() {
		ContributionActivity3 activity = Robolectric.buildActivity(ContributionActivity3.class).setup().get();
		((EditText) activity.findViewById(R.id.publish_edtcontent)).setText("今天放了五十公里。");
		activity.findViewById(R.id.common_title_left).performClick();
		// With unsaved text, the back button does not finish the activity at once; the activity
		// asks first.
		assertFalse(activity.isFinishing());
	}

	/** The editor, back from the album with one picture ticked. */
	private ContributionActivity3 withOnePicture() throws Exception {
		// An 8x8 PNG is written to the cache dir, so the editor has a real file to load.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "loft.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ActivityController<ContributionActivity3> controller = Robolectric.buildActivity(ContributionActivity3.class).setup();
		ImageItem picked = new ImageItem();
		picked.setPath(picture.getPath());
		// The picture is added to the static selection after the editor is built, as the album
		// would leave it.
		SelectedImages.images.add(picked);
		// Cycling through pause, stop, restart, start and resume replays a return from the album.
		// The editor picks up the selection at that point, giving exactly one item.
		controller.pause().stop().restart().start().resume();
		assertEquals(1, controller.get().items.size());
		return controller.get();
	}

	@Test
	public void closingAPicturesPopupByBackOrAnOutsideTouchUndimsTheScreen() throws Exception {
		ContributionActivity3 activity = withOnePicture();
		ListView list = (ListView) activity.findViewById(R.id.publish_content);
		list.getAdapter().getView(0, null, list).findViewById(R.id.content_item_img).performClick();
		// Opening the picture's popup dims the window to half opacity; the zero delta makes the
		// float comparison exact.
		assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);

		// Dismissing the popup, as back or an outside touch would, must bring the alpha back to 1.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
	}

	@Test
	public void picturesGoUpFirstAndTheirAddressesGoIntoTheContent() throws Exception {
		server.answer("pic5.newsportal.example/news/upfile_tougao.asp",
				"{\"error_code\":\"0\",\"reason\":\"\",\"url\":\"http://pic5.newsportal.example/up/1.jpg\"}");
		ContributionActivity3 activity = withOnePicture();

		((EditText) activity.findViewById(R.id.contribution_title)).setText("新棚落成");
		((EditText) activity.findViewById(R.id.publish_edtcontent)).setText("欢迎参观。");
		activity.findViewById(R.id.common_title_right).performClick();

		assertEquals(SuccessActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
		// One picture gives exactly one upload request.
		assertEquals(1, requestsTo("upfile_tougao.asp").size());
		// The returned url is appended after the typed text as an img tag followed by two line
		// breaks.
		assertEquals("欢迎参观。<img src=\"http://pic5.newsportal.example/up/1.jpg\" /><br><br>",
				requestsTo("tougao/action.asp?act=add").get(0).fields.get("content"));
	}
}
