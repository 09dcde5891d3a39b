/*
 * Opens the refund agreement for order 9001 and checks that the dispute the server returns is
 * shown with the buyer's derived amount.
 */
package com.jl.sh1.geye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RefundDetail2ActivityTest extends AppTestCase {

	@Test
	public void showsTheOrdersRefundAgreement() throws Exception {
		server.answer("m.service.example/androidapk/admin/order_disact.asp", "{\"nid\":\"31\",\"tid\":\"GY2024001\",\"isgot\":\"1\","
				+ "\"buy_uname\":\"lao\",\"sell_uname\":\"shop\",\"dis_reason\":\"商品与描述不符\",\"dis_discount\":\"30\","
				+ "\"dis_memo\":\"颜色不对\",\"dis_buyresult\":\"\",\"flag\":\"0\",\"dis_buytime\":\"2024-05-01\",\"s_tp\":\"1\","
				+ "\"o_flag\":\"1\",\"dis_buyadd\":\"\",\"dis_time\":\"2024-04-30\",\"dis_agreetime\":\"\",\"dis_refuse\":\"\"}");
		// an order's refund link (EshopOrderDetailActivity)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetail2Activity.class);
		// The id extra goes to the server as nid, which the last assertion checks.
		intent.putExtra("id", "9001");
		intent.putExtra("money", "100");
		intent.putExtra("zy", "0");
		final RefundDetail2Activity activity = Robolectric.buildActivity(RefundDetail2Activity.class, intent).setup().get();

		// The status text appears only once the answer has been rendered, so later checks see the
		// filled screen.
		assertTrue(waitUntil(() -> visibleText(activity).contains("退款申请中,等待卖家处理")));
		String text = visibleText(activity);
		// The buyer's share is the paid money minus the requested refund: 100 − 30 = 70.
		assertTrue(text, text.contains("订单编号：GY2024001") && text.contains("买家所得金额：￥70元")
				&& text.contains("退款原因：商品与描述不符"));
		assertEquals("9001", requestsTo("order_disact.asp").get(0).fields.get("nid"));
	}
}
