/*
 * Drives the rating screen for an auction order from sign-in to submission against the stub
 * server. It opens the screen with the extras that an auction order's appraise button sends,
 * checks that the first rating is chosen by default, then picks the third rating, types a message
 * and sends. It then reads back the form fields recorded for pgw_grade_add.asp.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class OrderEvalActivityTest extends AppTestCase {

	@Test
	public void theChosenRatingAndMessageGoOutForTheAuctionOrder() throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.shop-app.example/androidapk/admin/pgw_grade_add.asp", "{\"error_code\":\"0\",\"reason\":\"评价成功\"}");
		// AuctionOrderDetailActivity's appraise button
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvalActivity.class)
				.putExtra("flag", 2).putExtra("name", "春季公棚决赛冠军鸽").putExtra("oid", "P2001").putExtra("price", "1200");
		OrderEvalActivity activity = Robolectric.buildActivity(OrderEvalActivity.class, intent).setup().get();
		assertTrue(visibleText(activity).contains("春季公棚决赛冠军鸽"));
		assertTrue(((RadioButton) activity.findViewById(R.id.rbutton1)).isChecked());

		((RadioButton) activity.findViewById(R.id.rbutton3)).setChecked(true);
		((EditText) activity.findViewById(R.id.eval_msg)).setText("鸽子到货 有些疲惫");
		activity.findViewById(R.id.send).performClick();

		// Waiting for the screen to finish gives the background request time to land before the
		// recorded request is read below.
		assertTrue(waitUntil(() -> activity.isFinishing()));
		Map<String, String> fields = requestsTo("pgw_grade_add.asp").get(0).fields;
		assertEquals("88", fields.get("us_id"));
		// the order number and the signature follow under parameter names the code keeps hidden
		assertTrue(fields.get("mycount").startsWith("-1"));
		// The space typed between the two phrases is gone in the sent message, and only its start
		// is compared.
		assertTrue(fields.get("mymessage").startsWith("鸽子到货有些疲惫"));
	}
}
