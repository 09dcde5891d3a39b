/*
 * Checks the expert settings screen. Given an expert id, it loads that expert's details into the
 * form from one service. Saving posts an update with the edited price and the unchanged
 * introduction to a second service, then toasts the reason that service answered.
 */
package com.jl.sh1.asked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AskSettingActivityTest extends AppTestCase {

	@Test
	public void showsTheExpertsSettingsAndSavesThem() throws Exception {
		server.answer("ask.appserver.example/app/expert/expert_detail.asp", "{\"error_code\":200,\"data\":{\"expert_id\":6,"
				+ "\"member_id\":5,\"expert_price\":20,\"expert_name\":\"张专家\",\"expert_introduce\":\"养鸽二十年\","
				+ "\"expert_Email\":\"z@example.com\",\"expert_photo\":\"\"}}");
		// The save goes to another host than the load, so the two answers can't be mixed up; the
		// reason in this answer is the text the toast must show.
		server.answer("ask.service.example/app/expert/expert_detail.asp", "{\"error_code\":\"0\",\"reason\":\"保存成功\"}");
		// the expert page's settings button (ExpertDetailActivity) passes the expert's id
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskSettingActivity.class).putExtra("expert_id", 6L);
		AskSettingActivity activity = Robolectric.buildActivity(AskSettingActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> "z@example.com".equals(((EditText) activity.findViewById(R.id.ask_setting_email)).getText().toString())));
		assertEquals("20", ((EditText) activity.findViewById(R.id.ask_setting_price)).getText().toString());

		((EditText) activity.findViewById(R.id.ask_setting_price)).setText("30");
		activity.findViewById(R.id.ask_setting_save).performClick();
		assertTrue(waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
		// Only the price was edited, so the intro field still holding the loaded text shows the
		// save sends the whole form, along with act update and the expert id 6 from the intent.
		Map<String, String> fields = requestsTo("ask.service.example/app/expert/expert_detail.asp").get(0).fields;
		assertEquals("update", fields.get("act"));
		assertEquals("6", fields.get("id"));
		assertEquals("30", fields.get("price"));
		assertEquals("养鸽二十年", fields.get("intro"));
	}
}
