/*
 * Opens TransactionActivity for the signed-in user and checks that each ledger entry of
 * wastebook1.asp is listed with its remark, amount and balance. The request must carry the user id
 * from AddressActivityTest.signIn and ask for page 1.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TransactionActivityTest extends AppTestCase {

	@Test
	public void listsTheUsersLedger() throws Exception {
		AddressActivityTest.signIn();
		server.answer("m.appsite.example/androidapk/admin/wastebook1.asp", "{\"error_code\":\"0\",\"result\":["
				+ "{\"addtime\":\"2024-05-01 10:00\",\"remark\":\"商城订单E1001付款\",\"money\":\"-35.00\",\"balance\":\"965.00\"},"
				+ "{\"addtime\":\"2024-04-30 09:00\",\"remark\":\"绿宝充值\",\"money\":\"1000.00\",\"balance\":\"1000.00\"}]}");
		// the balance screen's transaction_logs row starts it plainly
		TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TransactionActivity.class)).setup().get();

		assertTrue(waitUntil(() -> visibleText(activity).contains("绿宝充值")));
		String text = visibleText(activity);
		assertTrue(text, text.contains("商城订单E1001付款") && text.contains("-35.00") && text.contains("965.00"));
		// The two entries of the answer become exactly two items, so none is dropped or
		// duplicated.
		assertEquals(2, activity.transactionItems.size());
		// User id 88 is the one that AddressActivityTest.signIn stores.
		assertEquals("88", requestsTo("wastebook1.asp").get(0).fields.get("us_id"));
		assertEquals("1", requestsTo("wastebook1.asp").get(0).fields.get("cpage"));
	}
}
