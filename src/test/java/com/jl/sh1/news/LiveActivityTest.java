package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.jl.shop.AppTestCase;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.nodemedia.LivePlayer;

public class LiveActivityTest extends AppTestCase {

	volatile boolean subscribed;

	private LiveActivity open() throws Exception {
		server.answer("m.appserver.example/androidapk/zb_detail.asp", "{\"data\":{\"id\":301,\"zb_uid\":5,"
				+ "\"zb_dscount\":0,\"zb_likenum\":42,\"zb_pmuid\":0,\"zb_type\":1,\"zb_status\":1,\"zb_tp\":0,"
				+ "\"zb_dsaudit\":0,\"zb_remark\":1,\"zb_title\":\"决赛归巢直播\",\"zb_memo\":\"<p>现场报到</p>\","
				+ "\"zb_video\":\"\",\"zb_oname\":\"鸽乡主播\",\"zb_clicknum\":\"1200\",\"img\":\"\"}}");
		server.answer("api.dms.aodianyun.com/v2/historys", "[{\"time\":1714521600,\"msg\":"
				+ "\"{\\\"nick\\\":\\\"%E8%80%81%E7%8E%8B\\\",\\\"ava\\\":\\\"\\\",\\\"content\\\":\\\"%E5%8A%A0%E6%B2%B9\\\"}\"}]");
		server.answer("live.portal.example/zb_getstream.asp", "rtmp://live.example/zb301");
		// the chat's MqttAndroidClient binds Paho's service
		MqttService mqtt = Robolectric.buildService(MqttService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), mqtt.onBind(new Intent()));
		// the live list's row (LiveListItemClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("id", "301");
		ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).create();
		controller.get().actionListener = new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken token) {
				subscribed = true;
			}

			@Override
			public void onFailure(IMqttToken token, Throwable exception) {
			}
		};
		final LiveActivity activity = controller.start().postCreate(null).resume().visible().get();
		assertTrue(idleUntil(() -> activity.liveInfo != null && activity.comments.size() == 1));
		return activity;
	}

	@Test
	public void showsTheLiveWithItsChatAndPlaysTheStream() throws Exception {
		final LiveActivity activity = open();

		assertTrue(idleUntil(() -> "rtmp://live.example/zb301".equals(LivePlayer.getUrl())));
		assertEquals(1, requestsTo("zb_detail.asp?id=301").size());
		assertEquals(1, requestsTo("historys?num=30&topic=zb301&skip=0").size());
		String text = visibleText(activity);
		assertTrue(text, text.contains("鸽乡主播"));
		assertTrue(text, text.contains("1200"));
		assertTrue(text, text.contains("42"));
		assertTrue(text, text.contains("加油"));
	}

	@Test
	public void aChatMessageFromTheBrokerShowsFirst() throws Exception {
		final LiveActivity activity = open();
		assertTrue(idleUntil(() -> subscribed));

		MqttClient viewer = new MqttClient("tcp://127.0.0.1:1883", "viewer-301", new MemoryPersistence());
		viewer.connect();
		viewer.publish("zb301", "{\"nick\":\"%E5%B0%8F%E6%9D%8E\",\"ava\":\"\",\"time\":\"10:00\",\"content\":\"%E5%88%B0%E4%BA%86\"}"
				.getBytes("UTF-8"), 0, false);
		viewer.disconnect();

		assertTrue(idleUntil(() -> activity.comments.size() == 2));
		assertEquals("小李", activity.comments.get(0).nick);
		assertEquals("到了", activity.comments.get(0).content);
	}
}
