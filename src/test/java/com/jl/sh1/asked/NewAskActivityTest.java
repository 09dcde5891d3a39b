/*
 * Tests the new-question screen opened as a cash question with flag 2 for user 5. A shared helper
 * clears the picked images, answers the category load with one category and waits until the screen
 * has taken its id; each test then fills the form and sends. An insufficient-balance answer from
 * the add service leads to the payment screen, and a too-short title is refused before any
 * request.
 */
package com.jl.sh1.asked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.jl.sh1.util.SelectedImages;
import com.jl.sh1.wxapi.WXPayEntryActivity;
import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

public class NewAskActivityTest extends AppTestCase {

	/**
	 * Returns only once selectedId is 4, the id of the one category, so a send in the test cannot
	 * race the category load.
	 */
	private NewAskActivity open() throws Exception {
		// The picked images are held in a static list, so it is cleared to keep an earlier test's
		// picks out of this one.
		SelectedImages.images.clear();
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5").commit();
		server.answer("ask.appserver.example/app/class.asp", "{\"error_code\":200,\"data\":[{\"class_name\":\"疾病\",\"class_id\":\"4\"}]}");
		// the cash question entry (CashPublishActivity)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAskActivity.class).putExtra("flag", 2);
		NewAskActivity activity = Robolectric.buildActivity(NewAskActivity.class, intent).setup().get();
		Spinner sub = (Spinner) activity.findViewById(R.id.newask_spn2);
		assertTrue(waitUntil(() -> sub.getAdapter() != null && sub.getAdapter().getCount() > 0));
		// the sub-category spinner's first choice becomes the question's category
		java.lang.reflect.Field selected = NewAskActivity.class.getDeclaredField("selectedId");
		selected.setAccessible(true);
		assertTrue(waitUntil(() -> {
			try {
				return selected.getInt(activity) == 4;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}));
		return activity;
	}

	@Test
	public void aCashQuestionTheBalanceCantPayGoesToPayment() throws Exception {
		// The add service answers with error code 213 and an insufficient-balance reason, the case
		// in which the screen must hand off to payment.
		server.answer("service.example/app/ask_add.asp", "{\"error_code\":\"213\",\"reason\":\"余额不足\"}");
		NewAskActivity activity = open();
		((EditText) activity.findViewById(R.id.newask_title)).setText("幼鸽拉稀怎么办呢");
		((EditText) activity.findViewById(R.id.newask_content)).setText("已经三天了");
		activity.findViewById(R.id.newask_send).performClick();
		Intent pay = waitForNextActivity();
		assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("5", pay.getStringExtra("num"));
		assertEquals("幼鸽拉稀怎么办呢", requestsTo("ask_add.asp").get(0).fields.get("title"));
	}

	@Test
	public void aShortTitleIsRefused() throws Exception {
		NewAskActivity activity = open();
		((EditText) activity.findViewById(R.id.newask_title)).setText("鸽子");
		((EditText) activity.findViewById(R.id.newask_content)).setText("已经三天了");
		activity.findViewById(R.id.newask_send).performClick();
		// The title 鸽子 has two characters, under the five the rule needs, so the toast shows and
		// ask_add is never called.
		assertEquals("问题标题必须在5至50个长度之间！", ShadowToast.getTextOfLatestToast());
		assertTrue(requestsTo("ask_add.asp").isEmpty());
	}
}
