/*
 * Tests the question detail screen for question 42, opened through the newsid extra by signed-in
 * user 5 and waited on until its one answer is shown. The tests cover showing the question and
 * opening the answer form, and an adopted answer's row. They also cover posting a recorded voice
 * answer after uploading its file, and keeping the right question id after a second detail screen
 * opens and closes. The last test checks the voice player's cache. Voice answers start from
 * RecordFinishListener.onFinish and are sent with the send button that call makes visible.
 */
package com.jl.sh1.asked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.media.MediaManager;
import prefs.EncryptedPreferences;

public class AskDetailActivityTest extends AppTestCase {

	/**
	 * Question 42 has one text answer with answer_result 0, so its row starts out not adopted.
	 */
	static final String DETAIL = "{\"error_code\":0,\"data\":{\"question\":{\"ask_id\":42,\"ask_result\":0,\"ask_value\":5,"
			+ "\"answer_num\":1,\"expert_price\":0,\"paynum\":0,\"ask_face\":\"\",\"ask_title\":\"幼鸽拉稀怎么办\","
			+ "\"ask_content\":\"三天了\",\"ask_renew\":\"\",\"ask_webname\":\"鸽友\",\"member_id\":9,\"ask_addDate\":\"2026-12-01\","
			+ "\"expert_id\":0,\"cls_id\":0,\"cls_title\":\"\",\"ask_upfile\":[]},\"answer_list\":[{\"answer_id\":1,"
			+ "\"answer_webname\":\"老王\",\"answer_face\":\"\",\"answer_content\":\"先停食一天\",\"answer_voice\":\"\","
			+ "\"answer_addDate\":\"2026-12-02\",\"answer_result\":0,\"play_flag\":0,\"answer_askid\":42,\"expert_id\":0,"
			+ "\"answer_upfile\":[]}]}}";

	/** The question 42 with its answer, opened by a signed-in user (the search and list rows pass "newsid"). */
	private AskDetailActivity open() throws Exception {
		server.answer("ask.portal.example/app/ask_view.asp", DETAIL);
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskDetailActivity.class).putExtra("newsid", 42L);
		AskDetailActivity activity = Robolectric.buildActivity(AskDetailActivity.class, intent).setup().get();
		// Waiting for the answer text makes every test start with the detail fully loaded.
		assertTrue(waitUntil(() -> visibleText(activity).contains("先停食一天")));
		return activity;
	}

	@Test
	public void showsTheQuestionWithItsAnswersAndOpensTheAnswerForm() throws Exception {
		AskDetailActivity activity = open();
		String text = visibleText(activity);
		assertTrue(text, text.contains("幼鸽拉稀怎么办") && text.contains("三天了"));
		// The detail is fetched exactly once, with the question id and the user id in the query.
		assertEquals(1, requestsTo("ask_view.asp?id=42&us_id=5").size());

		activity.findViewById(R.id.ed_layout).performClick();
		// The form start is read from the application's shadow, which is where this start is
		// recorded.
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AddAnswerActivity.class.getName(), answer.getComponent().getClassName());
		assertEquals(42L, answer.getLongExtra("id", 0));
		// The form receives tp 0, while the voice answer tests expect tp 1 in the post.
		assertEquals(0, answer.getIntExtra("tp", -1));
	}

	@Test
	public void anAnswerShownAdoptedOffersNoAdoptionAgain() throws Exception {
		AskDetailActivity activity = open();
		android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.listView);
		// The list carries header views, so the answers adapter has to be unwrapped from the
		// HeaderViewListAdapter.
		android.widget.BaseAdapter answers = (android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// the answer adopted (AnswerActionHandler), so its row is bound again
		((model.AskItem) answers.getItem(0)).status = 1;
		// Notifying the adapter rebinds the row in its adopted state. The answer row is read as
		// child 1 of the list.
		answers.notifyDataSetChanged();
		assertTrue(waitUntil(() -> visibleText(activity).contains("已采纳")));

		list.getChildAt(1).findViewById(R.id.ask_result).performClick();
		// No dialog may appear, which means adoption is not offered a second time.
		org.junit.Assert.assertNull(org.robolectric.shadows.ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void aRecordedVoiceAnswerIsUploadedAndPosted() throws Exception {
		server.answer("service.example/app/upfile.asp", "{\"error_code\":\"0\",\"url\":\"/upload/voice1.amr\"}");
		server.answer("ask.service.example/app/answer_add.asp", "{\"error_code\":\"0\",\"reason\":\"回答成功\"}");
		AskDetailActivity activity = open();

		// the record button reports a finished recording
		java.io.File voice = java.io.File.createTempFile("voice", ".amr");
		java.nio.file.Files.write(voice.toPath(), new byte[] { 1, 2, 3 });
		// Reports a 2-second recording of a three-byte file, as the record button would.
		new RecordFinishListener(activity).onFinish(2f, voice.getPath());
		assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ask_send).getVisibility());
		activity.findViewById(R.id.ask_send).performClick();
		assertTrue(waitUntil(() -> !requestsTo("answer_add.asp").isEmpty()));
		java.util.Map<String, String> fields = requestsTo("answer_add.asp").get(0).fields;
		// upfile1 carries the URL from the upload answer, so the post must wait for the upload.
		assertEquals("/upload/voice1.amr", fields.get("upfile1"));
		assertEquals("42", fields.get("ask_id"));
		// Voice answers are posted with tp 1, and the file is uploaded only once.
		assertEquals("1", fields.get("tp"));
		assertEquals(1, requestsTo("upfile.asp").size());
	}

	@Test
	public void anAnswerGoesToTheQuestionOnScreenAfterAnotherQuestionWasOpened() throws Exception {
		server.answer("service.example/app/upfile.asp", "{\"error_code\":\"0\",\"url\":\"/upload/voice1.amr\"}");
		server.answer("ask.service.example/app/answer_add.asp", "{\"error_code\":\"0\",\"reason\":\"回答成功\"}");
		AskDetailActivity activity = open();
		// a second question opened over it and closed again
		android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
		// Pausing the first screen matches it going to the background before the second screen
		// opens.
		instrumentation.callActivityOnPause(activity);
		// The second screen asks for question 43 but gets the same canned detail, which is why its
		// text matches.
		org.robolectric.android.controller.ActivityController<AskDetailActivity> second = Robolectric.buildActivity(
				AskDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), AskDetailActivity.class)
						.putExtra("newsid", 43L)).setup();
		// its detail answer is handled before it closes, as a screen that is shown would have it
		assertTrue(waitUntil(() -> visibleText(second.get()).contains("先停食一天")));
		second.pause().stop().destroy();
		// The first screen resumes after the second is destroyed, and its voice answer must still
		// name question 42.
		instrumentation.callActivityOnResume(activity);

		java.io.File voice = java.io.File.createTempFile("voice", ".amr");
		java.nio.file.Files.write(voice.toPath(), new byte[] { 1, 2, 3 });
		new RecordFinishListener(activity).onFinish(2f, voice.getPath());
		activity.findViewById(R.id.ask_send).performClick();
		assertTrue(waitUntil(() -> !requestsTo("answer_add.asp").isEmpty()));
		assertEquals("42", requestsTo("answer_add.asp").get(0).fields.get("ask_id"));
	}

	@Test
	public void eachVoiceIsCachedUnderItsOwnNameAndAFailedOneNotAtAll() throws Exception {
		server.answer("ask.portal.example/voice/first.amr", "first");
		server.answer("ask.portal.example/voice/second.amr", "second");
		// Clearing these static fields makes open build a new media manager, so no player state
		// carries over from earlier tests.
		MediaManager.instance = null;
		MediaManager.player = null;
		AskDetailActivity.mediaManager = null;
		open();
		// Every source reports a 1000 ms duration, so the shadow player accepts each of them.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// the downloads start only after all three plays
		List<Runnable> downloads = new ArrayList<Runnable>();
		// The download tasks are collected instead of run, so all three plays start before any
		// download runs.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		for (String name : new String[] { "first", "second", "missing" }) {
			AskDetailActivity.mediaManager.play("http://ask.portal.example/voice/" + name + ".amr");
			// Resetting the shared player between plays lets it take the next source.
			MediaManager.player.reset();
		}
		// The queued downloads now run in the order the plays were started.
		downloads.forEach(Runnable::run);

		// Each cached file is named after the last segment of its URL. The missing voice has no
		// registered answer, and no file may be left for it.
		File cache = new File(Environment.getExternalStorageDirectory(), "media/cache");
		assertEquals("first", new String(Files.readAllBytes(new File(cache, "first.amr").toPath()), "UTF-8"));
		assertEquals("second", new String(Files.readAllBytes(new File(cache, "second.amr").toPath()), "UTF-8"));
		assertFalse(new File(cache, "missing.amr").exists());
	}
}
