/*
 * Walks the race sign-up form against stubbed province, colour and race endpoints. It resets the
 * static TentActivity.areas, stores the user's id and name, and opens the screen with the race id,
 * unit price and remaining balance. It then adds a second ring row, picks a province and city,
 * fills in the contact and both ring numbers, and submits. Finally it checks the query string sent
 * to race_action.asp and the dialog that follows.
 */
package com.jl.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import model.AreaItem;
import prefs.EncryptedPreferences;

public class PayThePiogenActivityTest extends AppTestCase {

	@Test
	public void signsUpThePigeonsEnteredForTheRace() throws Exception {
		// TentActivity.areas is static, so it is replaced with an empty list so that the screen
		// starts from the same state whatever an earlier test of the run left there.
		TentActivity.areas = new ArrayList<AreaItem>();
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88")
				.putString("USERNAME", "飞翔").commit();
		server.answer("m.appsite.example/androidapk/gpcity.asp",
				"{\"result\":[{\"id\":\"5\",\"city\":\"河北\"},{\"id\":\"6\",\"city\":\"山东\"}]}");
		server.answer("m.appsite.example/androidapk/ys.asp", "{\"result\":[{\"name\":\"雨点\"},{\"name\":\"灰\"}]}");
		server.answer("m.shop-app.example/androidapk/race_action.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		// the race rule's sign-up button while the race is open (MatchRulesDeatailActivity)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayThePiogenActivity.class)
				.putExtra("from", 0).putExtra("id", "31").putExtra("price", "500").putExtra("banlance", "20");
		final PayThePiogenActivity activity = Robolectric.buildActivity(PayThePiogenActivity.class, intent).setup().get();
		// Both spinners fill from the stubs: two colours from ys.asp and two provinces from
		// gpcity.asp.
		assertTrue(waitUntil(() -> activity.colorSpinner.getCount() == 2 && activity.provinceSpinner.getCount() == 2));
		String text = visibleText(activity);
		assertTrue(text, text.contains("确认交鸽") && text.contains("飞翔") && text.contains("羽（剩余20羽）"));

		// Adding a row doubles the amount shown: at a price of 500, two rows give 1000, and
		// rc_num=2 is sent later.
		activity.findViewById(R.id.ptp_jia).performClick();
		assertTrue(visibleText(activity).contains("1000"));
		activity.provinceSpinner.setSelection(1);
		// the chosen province's cities are asked for twice, and each list that lands resets the city
		// choice: choose the city once both have landed
		final int[] settled = {0};
		// ++settled[0] runs only once both city requests are recorded, and the condition turns
		// true on the eleventh such poll, which gives the second list time to reset the spinner.
		assertTrue(waitUntil(() -> requestsTo("gpcity.asp?id=6").size() == 2 && ++settled[0] > 10));
		assertTrue(waitUntil(() -> activity.citySpinner.getCount() == 2));
		activity.citySpinner.setSelection(1);
		// cityId follows the city spinner; the second entry's id is 6.
		assertTrue(waitUntil(() -> "6".equals(activity.cityId)));
		((EditText) activity.findViewById(R.id.ptp_cname)).setText("张三");
		((EditText) activity.findViewById(R.id.ptp_tel)).setText("13800138000");
		// The added row's ring field is found under ptp_addview; the first ring field sits
		// directly in the form, the added row's parent, so the loop finds it among the form's
		// children by id.
		ViewGroup rows = (ViewGroup) activity.findViewById(R.id.ptp_addview);
		((EditText) rows.findViewById(R.id.ptp_cno)).setText("2026-01-1235");
		ViewGroup form = (ViewGroup) rows.getParent();
		for (int i = 0; i < form.getChildCount(); i++) {
			if (form.getChildAt(i).getId() == R.id.ptp_cno) {
				((EditText) form.getChildAt(i)).setText("2026-01-1234");
			}
		}
		activity.findViewById(R.id.ptp_send).performClick();

		// the progress dialog (提交中...) shows at once: wait for the request, then for the answer's dialog
		assertTrue(waitUntil(() -> !requestsTo("race_action.asp?id=31&rc_num=2").isEmpty()));
		String url = requestsTo("race_action.asp?id=31&rc_num=2").get(0).url;
		// The two ring numbers are joined with a comma, encoded as %2C, with the form's 1234
		// before the added row's 1235; province and city both go as 6.
		assertTrue(url, url.contains("rc_phone=13800138000&rc_memo=2026-01-1234%2C2026-01-1235")
				&& url.contains("rc_uid=88&rc_cityid=6&rc_scityid=6&rc_flag=0"));
		assertTrue(waitUntil(() -> String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage())
				.contains("在线报名下单成功")));
	}
}
