/*
 * Exercises the new-shop form, both for a fresh shop and for editing one the server already holds.
 * Set-up signs user 77 in, supplies a position through a system property and answers the submit
 * endpoint. Each test drives the screen through its views, waits for asynchronous results with
 * waitUntil, and reads back the fields the server received. The pick helper must click a picture
 * slot before it can take the picker intent from the activity and hand a file path back.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import backend.StubServer;
import prefs.EncryptedPreferences;

public class Local_NewShopActivityTest extends AppTestCase {

	@Before
	public void signInAndPlace() {
		// The position is comma-separated. Its latitude 31.2 reappears as earth_lat in the first
		// test. Its place parts show joined in the place field: 上海 + 上海市 + 浦东新区 + 世纪大道.
		System.setProperty("baidu.location", "31.2,121.5,上海,上海市,浦东新区,世纪大道,1");
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "77")
				.putString("USERNAME", "lao").commit();
		// One success answer serves both tests, and its reason text is the toast the first test
		// waits for.
		server.answer("m.appserver.example/androidapk/admin/geye/local/local_add.asp",
				"{\"error_code\":\"0\",\"reason\":\"提交成功，请等待审核\"}");
	}

	@After
	public void clearPosition() {
		// System properties are JVM-wide, so clearing this keeps the position out of tests that
		// run later.
		System.clearProperty("baidu.location");
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Picks a picture for a slot as the picture picker hands it back. */
	private static void pick(Local_NewShopActivity activity, int slot) throws Exception {
		// The test never checks the content; three bytes just give the activity a real file to
		// read.
		File file = File.createTempFile("shop", ".jpg");
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		activity.findViewById(slot).performClick();
		// This is the intent the click above started for a result; receiveResult needs it to route
		// the answer back.
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("image/*", file.getPath()));
	}

	@Test
	public void sendsTheNewShopWithItsUploadedPicturesAndRefusesAnEmptyName() throws Exception {
		// Every upload gets the same answer, so whichever picture lands in i_pic3 must carry this
		// URL.
		server.answer("pic1.newsportal.example/Application/jlUploadba_app.asp",
				"{\"error_code\":\"0\",\"reason\":\"\",\"url\":\"http://pic1.newsportal.example/up/1.jpg\"}");
		// the news home's "1203" link
		final Local_NewShopActivity activity = Robolectric.buildActivity(Local_NewShopActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), Local_NewShopActivity.class)).setup().get();
		final EditText location = (EditText) activity.findViewById(R.id.addlocal_dpwz);
		// The field starts with the joined place parts once the position has been applied.
		assertTrue(waitUntil(() -> location.getText().toString().startsWith("上海上海市浦东新区世纪大道")));

		// Submitting before any name is typed must stop at the toast checked below.
		activity.findViewById(R.id.common_title_right).performClick();
		assertEquals("请输入店铺名称！", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.addlocal_dpmc, "浦东鸽具店");
		type(activity, R.id.addlocal_dpxxdz, "世纪大道1号");
		type(activity, R.id.addlocal_dzxm, "王老板");
		type(activity, R.id.addlocal_dpdh, "13800000000");
		type(activity, R.id.addlocal_dpjj, "专营鸽具饲料");
		// Choosing this radio button is what makes sort_addflag "1" below.
		activity.findViewById(R.id.addlocal_rbt_dzhu).performClick();
		pick(activity, R.id.adlocal_iv1);
		pick(activity, R.id.adlocal_iv2);
		pick(activity, R.id.adlocal_iv3);
		activity.findViewById(R.id.common_title_right).performClick();

		assertTrue(waitUntil(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast())));
		// There is one upload per picked picture: three slots give three requests.
		assertEquals(3, requestsTo("jlUploadba_app.asp").size());
		Map<String, String> sent = requestsTo("local_add.asp").get(0).fields;
		assertEquals("浦东鸽具店", sent.get("company_name"));
		assertEquals("王老板", sent.get("realname"));
		assertEquals("13800000000", sent.get("mobile"));
		assertEquals("专营鸽具饲料", sent.get("detail"));
		assertEquals("1", sent.get("sort_addflag"));
		assertEquals("31.2", sent.get("earth_lat"));
		assertEquals("http://pic1.newsportal.example/up/1.jpg", sent.get("i_pic3"));

		// the notice after the submission: "open now" leads to the shop opening application
		Dialog notice = ShadowDialog.getLatestDialog();
		// Clicking the "open now" button starts the opening activity and finishes this one.
		notice.findViewById(R.id.local_nitify_ljkt).performClick();
		assertEquals(GeyeOpeningActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anEditedShopFillsTheFormAndKeepsItsPicturesOnTheServer() throws Exception {
		// Pictures 1 to 3 are already URLs and 4 and 5 are empty, so resubmitting needs no upload.
		server.answer("m.appserver.example/androidapk/admin/geye/local/local_detail.asp",
				"{\"data\":{\"id\":5,\"company_name\":\"浦东鸽具店\",\"addr\":\"世纪大道1号\",\"earth_lat\":\"30.5\",\"earth_lng\":\"121.0\","
						+ "\"detail\":\"专营鸽具饲料\",\"mobile\":\"13800000000\",\"sort_addflag\":2,\"username\":\"lao\","
						+ "\"i_pic1\":\"http://m.app.example/p1.jpg\",\"i_pic2\":\"http://m.app.example/p2.jpg\","
						+ "\"i_pic3\":\"http://m.app.example/p3.jpg\",\"i_pic4\":\"\",\"i_pic5\":\"\",\"near_shop\":[]}}");
		// a local shop row of "my shops" (not yet approved)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Local_NewShopActivity.class).putExtra("id", "5");
		final Local_NewShopActivity activity = Robolectric.buildActivity(Local_NewShopActivity.class, intent).setup().get();
		final EditText phone = (EditText) activity.findViewById(R.id.addlocal_dpdh);
		// The phone field filling in shows that the detail answer has been applied to the form.
		assertTrue(waitUntil(() -> "13800000000".equals(phone.getText().toString())));
		assertEquals("专营鸽具饲料", ((EditText) activity.findViewById(R.id.addlocal_dpjj)).getText().toString());
		// a fix that comes after the form was filled leaves the stored place
		activity.locationClient.start();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("世纪大道1号", ((EditText) activity.findViewById(R.id.addlocal_dpwz)).getText().toString());

		activity.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(() -> !requestsTo("local_add.asp").isEmpty()));
		// The stored picture URLs are sent as they are, without any upload.
		assertTrue(requestsTo("jlUploadba_app.asp").isEmpty());
		StubServer.Request sent = requestsTo("local_add.asp").get(0);
		assertEquals("5", sent.fields.get("id"));
		// The stored type 2 and latitude 30.5 are sent, not the set-up position's 31.2.
		assertEquals("2", sent.fields.get("sort_addflag"));
		assertEquals("http://m.app.example/p2.jpg", sent.fields.get("i_pic2"));
		assertEquals("30.5", sent.fields.get("earth_lat"));
	}
}
