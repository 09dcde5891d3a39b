/*
 * Covers the hall's smaller screens: the guestbook form, a channel's paged pigeon list, a shop's
 * intro, and the form that opens a new hall. Each test answers the endpoints its screen calls,
 * builds the activity from the intent its caller would send, and then reads the sent form fields,
 * toasts, result code or finishing state. openCreate prepares the signed-in member and the type
 * and province answers shared by both hall-creation tests.
 */
package com.jl.sh1.zhanting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Spinner;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;
import com.jl.sh1.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.EncryptedPreferences;

/** The hall screens: leave a message, a channel's pigeon list, a shop's intro and opening a hall. */
public class ZhanTingScreensTest extends AppTestCase {

	/**
	 * Hall type answer with a balance of "1,200.00" and two types at 500 and 2000, so the balance
	 * covers the first type but not the second.
	 */
	private static final String TYPES = "{\"com_name\":\"蓝天展厅\",\"onmoney\":\"1,200.00\",\"result\":["
			+ "{\"name\":\"普通展厅\",\"price\":\"500\",\"type\":\"1\"},{\"name\":\"旗舰展厅\",\"price\":\"2000\",\"type\":\"2\"}]}";

	@Test
	public void leaveMessageNeedsContentAndNameThenSendsThem() throws Exception {
		server.answer("m.appserver.example/androidapk/zt/guestbook_add.asp", "{\"error_code\":\"0\",\"reason\":\"\"}");
		// the hall home's guestbook tab (app.news.LeaveMessageClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveMessageActivity.class).putExtra("shop_id", "12");
		LeaveMessageActivity activity = Robolectric.buildActivity(LeaveMessageActivity.class, intent).setup().get();
		activity.findViewById(R.id.lmsg_submit).performClick();
		assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.lmsg_content)).setText("请问有没有雨点母鸽？");
		activity.findViewById(R.id.lmsg_submit).performClick();
		assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, requestsTo("guestbook_add.asp").size());

		// anonymous: no name needed, it goes out as the site's guest name
		activity.findViewById(R.id.lmsg_cb_nm).performClick();
		activity.findViewById(R.id.lmsg_submit).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		// After a successful send the screen finishes with result code 100 for its caller.
		assertEquals(100, shadowOf(activity).getResultCode());
		java.util.Map<String, String> sent = requestsTo("guestbook_add.asp").get(0).fields;
		assertEquals("12", sent.get("shop_id"));
		assertEquals("请问有没有雨点母鸽？", sent.get("content"));
		assertEquals("手机中信网友", sent.get("username"));
		// nm "1" marks the message as anonymous.
		assertEquals("1", sent.get("nm"));
	}

	@Test
	public void pigeonListShowsTheChannelsPigeons() throws Exception {
		server.answer("m.appserver.example/androidapk/zt/price_pigeon.asp", "{\"pgsize\":1,\"rscount\":2,\"result\":[{\"img\":\"a.png\","
				+ "\"title\":\"吉祥号雨点\",\"price\":\"880\",\"shop_name\":\"蓝天展厅\",\"id\":\"501\",\"shop_id\":\"12\","
				+ "\"buyflag\":1,\"hits\":3,\"orig_price\":900}]}");
		// a channel on the hall home (app.home.ZhanTingClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZTPigeonsActivity.class)
				.putExtra("title", "特价专区").putExtra("api", "price_pigeon.asp?").putExtra("flag", 0);
		final ZTPigeonsActivity activity = Robolectric.buildActivity(ZTPigeonsActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("吉祥号雨点")));
		assertTrue(visibleText(activity).contains("特价专区"));
		// Exactly one first-page request is built from the api extra plus cpage=1.
		assertEquals(1, requestsTo("price_pigeon.asp?cpage=1").size());

		// the list comes to rest at its end: the next page
		activity.autoListView.onScrollStateChanged(activity.autoListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(waitUntil(() -> requestsTo("price_pigeon.asp?cpage=2").size() == 1));
	}

	@Test
	public void shopIntroLoadsTheHallsContactsById() throws Exception {
		server.answer("m.appserver.example/androidapk/zt/shop_info.asp", "{\"shopname\":\"蓝天展厅\",\"tel\":\"020-1234\","
				+ "\"address\":\"广州市天河区\",\"web\":\"http://lt.example\",\"intro\":\"<b>专营</b>赛鸽\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)
				.putExtra("shopid", "12").putExtra("from", 1);
		// A non-empty shopid makes the screen fetch shop_info.asp for its fields.
		final IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> visibleText(activity).contains("020-1234")));
		String text = visibleText(activity);
		assertTrue(text.contains("蓝天展厅"));
		// The intro arrives as HTML "<b>专营</b>赛鸽" and shows as the plain text "专营赛鸽", so the tags
		// are rendered, not printed.
		assertTrue(text.contains("专营赛鸽"));
		assertEquals("广州市天河区", activity.addressText.getText().toString());
		assertEquals("http://lt.example", activity.websiteText.getText().toString());
	}

	@Test
	public void introFromTheHallHomeShowsAddressAndWebsiteInTheirRows() throws Exception {
		// ZTHomeActivity's detail row hands the fields over with an empty id
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class).putExtra("shopid", "")
				.putExtra("from", 1).putExtra("shopname", "蓝天展厅").putExtra("address", "广州市天河区")
				.putExtra("web", "http://lt.example").putExtra("inf", "赛鸽");
		IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
		assertEquals("广州市天河区", activity.addressText.getText().toString());
		assertEquals("http://lt.example", activity.websiteText.getText().toString());
		// With an empty id the screen fills its rows from the extras alone and never calls
		// shop_info.asp.
		assertEquals(0, requestsTo("shop_info.asp").size());
	}

	/**
	 * Signs in member 5, answers the hall types and a one-province list, then waits until the
	 * types are parsed and provinces holds two entries, although the answer lists only one. The
	 * money extra "0" is later replaced by the answer's balance.
	 */
	private CreateZhanTingActivity openCreate(String money) throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5")
				.putString("USERNAME", "feixiang").commit();
		server.answer("m.service.example/androidapk/admin/zhanting/zt_info.asp", TYPES);
		server.answer("m.service.example/androidapk/admin/zhanting/provinces.asp",
				"{\"error_code\":\"0\",\"list\":[{\"city_id\":\"44\",\"city_name\":\"广东\"}]}");
		// the hall tab's "open a hall" answer (app.home.ResultHandler)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateZhanTingActivity.class).putExtra("money", money);
		final CreateZhanTingActivity activity = Robolectric.buildActivity(CreateZhanTingActivity.class, intent).setup().get();
		assertTrue(waitUntil(() -> activity.typeNames != null && activity.provinces.size() == 2));
		return activity;
	}

	@Test
	public void createHallSendsNameTypeAndRegion() throws Exception {
		server.answer("m.service.example/androidapk/admin/zhanting/ztshop_apply.asp", "{\"error_code\":\"0\"}");
		final CreateZhanTingActivity activity = openCreate("0");
		// The balance shown is the answer's onmoney string, comma included, not the "0" passed in
		// the intent.
		assertTrue(waitUntil(() -> visibleText(activity).contains("1,200.00")));
		assertTrue(visibleText(activity).contains("普通展厅"));

		((Spinner) activity.findViewById(R.id.czt_provinces)).setSelection(1);
		// Picking position 1 loads that province's cities; the send needs them before it can pass
		// the region check.
		assertTrue(waitUntil(() -> activity.cities.size() == 1));
		((EditText) activity.findViewById(R.id.czt_name)).setText("蓝天展厅");
		activity.findViewById(R.id.czt_send).performClick();
		assertTrue(waitUntil(activity::isFinishing));
		java.util.Map<String, String> sent = requestsTo("ztshop_apply.asp").get(0).fields;
		assertEquals("蓝天展厅", sent.get("shopname"));
		// type "1" is the first type's code, since typeIndex is left at 0.
		assertEquals("1", sent.get("type"));
		assertEquals("广东", sent.get("province"));
		assertEquals("展厅开通成功！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The checks run in order: name length from 2 to 10 characters, then balance against the
	 * type's price, then region; each failed send shows its own toast and sends nothing.
	 */
	@Test
	public void createHallChecksNameLengthBalanceAndRegion() throws Exception {
		final CreateZhanTingActivity activity = openCreate("0");
		assertTrue(waitUntil(() -> activity.money.equals("1,200.00")));
		((Spinner) activity.findViewById(R.id.czt_provinces)).setSelection(1);
		assertTrue(waitUntil(() -> activity.cities.size() == 1));

		((EditText) activity.findViewById(R.id.czt_name)).setText("蓝");
		activity.findViewById(R.id.czt_send).performClick();
		assertEquals("展厅名称必须在2至10个字符之间！", ShadowToast.getTextOfLatestToast());

		// the flagship type costs more than the balance: off to top up
		activity.typeIndex = 1;
		((EditText) activity.findViewById(R.id.czt_name)).setText("蓝天展厅");
		activity.findViewById(R.id.czt_send).performClick();
		assertEquals("您的账户余额不足！", ShadowToast.getTextOfLatestToast());
		assertEquals(WXPayEntryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Going back to the 500 type lets the balance check pass, so only province index 0 fails,
		// with the region prompt.
		activity.typeIndex = 0;
		activity.provinceIndex = 0;
		activity.findViewById(R.id.czt_send).performClick();
		assertEquals("请选择所在省市！", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(0, requestsTo("ztshop_apply.asp").size());
	}
}
