/*
 * Checks the answer form opened for question 42 with tp 0. A filled answer is posted trimmed, with
 * the question id, user id and tp, and the form closes with result 200. An empty answer shows a
 * toast and sends nothing.
 */
package com.jl.sh1.asked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prefs.EncryptedPreferences;

public class AddAnswerActivityTest extends AppTestCase {

	private AddAnswerActivity open() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		// the question detail's answer bar (AskDetailActivity)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAnswerActivity.class).putExtra("id", 42L).putExtra("tp", 0);
		return Robolectric.buildActivity(AddAnswerActivity.class, intent).setup().get();
	}

	@Test
	public void postsTheAnswerAndClosesWithTheReloadResult() throws Exception {
		server.answer("ask.service.example/app/answer_add.asp", "{\"error_code\":\"0\",\"reason\":\"回答成功\"}");
		AddAnswerActivity activity = open();
		((EditText) activity.findViewById(R.id.msg)).setText(" 先停食一天 ");
		// The title's right button sends the answer. The surrounding spaces must be gone from the
		// content field.
		activity.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		Map<String, String> fields = requestsTo("answer_add.asp").get(0).fields;
		assertEquals("先停食一天", fields.get("content"));
		assertEquals("42", fields.get("ask_id"));
		assertEquals("5", fields.get("us_id"));
		assertEquals("0", fields.get("tp"));
		// After a successful post the form closes with result code 200.
		assertEquals(200, shadowOf(activity).getResultCode());
	}

	@Test
	public void anEmptyAnswerIsNotPosted() throws Exception {
		AddAnswerActivity activity = open();
		activity.findViewById(R.id.common_title_right).performClick();
		// Idling runs any posted work, so a request would be recorded before the check if one had
		// been started.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("请填写回答内容！", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("answer_add.asp").isEmpty());
	}
}
