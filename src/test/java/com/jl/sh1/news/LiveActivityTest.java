/*
 * Runs the live screen for live 7 against answers for its detail, chat history and stream address,
 * with a Paho MqttService bound for the app's client. Before setup, start() wraps the screen's
 * actionListener and commentHandler. As a result, subscribed and historyShown tell the tests when
 * the topic subscription is in place and when the history has filled the chat list. The tests
 * check the header text and the stream given to the player. They also check that a live not
 * started asks for no stream, that chat from the topic or the compose screen lands in comments,
 * and that a failed history pull still lets the next pull load.
 */
package com.jl.sh1.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.jl.shop.AppTestCase;
import com.jl.shop.FabiaoActivity;
import com.jl.shop.R;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.time.Duration;

import cn.nodemedia.LivePlayer;
import prefs.EncryptedPreferences;

public class LiveActivityTest extends com.jl.shop.AppTestCase {

	/**
	 * zb_status 1 is a live that is on, and the second test swaps it for 0. zb_oname and
	 * zb_clicknum are the texts the first test looks for on screen.
	 */
	static final String DETAIL = "{\"data\":{\"id\":7,\"zb_uid\":1,\"zb_dscount\":0,\"zb_likenum\":12,\"zb_pmuid\":0,"
			+ "\"zb_type\":1,\"zb_status\":1,\"zb_tp\":0,\"zb_dsaudit\":1,\"zb_remark\":1,\"zb_title\":\"春季赛直播\","
			+ "\"zb_memo\":\"直播简介\",\"zb_video\":\"\",\"zb_oname\":\"主播甲\",\"zb_clicknum\":\"345\",\"img\":\"\"}}";

	private LiveActivity start() {
		return start(DETAIL);
	}

	private LiveActivity start(String detail) {
		server.answer("m.appserver.example/androidapk/zb_detail.asp", detail);
		// An empty history array leaves the chat list empty, so the chat tests can count exactly
		// one row after one message.
		server.answer("api.dms.aodianyun.com/v2/historys", "[]");
		// The stream address comes back as plain text, not JSON, and the first test expects the
		// player to get it unchanged.
		server.answer("live.portal.example/zb_getstream.asp", "rtmp://live.portal.example/zb7");
		// Binding to MqttService now yields this service's binder, so the app's client connects
		// through it.
		MqttService service = Robolectric.setupService(MqttService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), service.onBind(new Intent()));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("id", "7");
		ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent);
		// The app subscribes to the live's topic once connected and hands the result to its actionListener:
		// learn of it there, so that a message is published only once the subscription is in place.
		final IMqttActionListener app = controller.get().actionListener;
		controller.get().actionListener = new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken token) {
				app.onSuccess(token);
				// Set only after the app's own handling has run, so a test that sees it true knows
				// the app has already acted on the subscription.
				subscribed = true;
			}

			@Override
			public void onFailure(IMqttToken token, Throwable exception) {
				app.onFailure(token, exception);
			}
		};
		// The chat history, once it lands, replaces the chat list: learn of it at the app's comment handler, so
		// that a message published after it stays in the list.
		final android.os.Handler history = controller.get().commentHandler;
		controller.get().commentHandler = new android.os.Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				history.handleMessage(msg);
				historyShown = true;
			}
		};
		// The wrappers are put in place before setup, so they catch the connect and history load
		// that start with the screen.
		return controller.setup().get();
	}

	/**
	 * Volatile because the MQTT callbacks may set these off the test thread while waitUntil polls
	 * them.
	 */
	private volatile boolean subscribed;
	private volatile boolean historyShown;

	/**
	 * Advances the main looper by 50 ms per try and sleeps 20 ms so background threads can run,
	 * for at most 200 tries. It returns quietly if done never holds, leaving the assertions after
	 * it to fail.
	 */
	private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	@Test
	public void showsTheLiveAndPlaysItsStream() throws Exception {
		LiveActivity activity = start();
		idleUntil(() -> visibleText(activity).contains("主播甲") && LivePlayer.getUrl() != null);
		String text = visibleText(activity);
		assertTrue(text, text.contains("主播甲"));
		assertTrue(text, text.contains("345"));
		assertEquals("rtmp://live.portal.example/zb7", LivePlayer.getUrl());
	}

	@Test
	public void aLiveNotYetStartedAsksForNoStream() throws Exception {
		LiveActivity activity = start(DETAIL.replace("\"zb_status\":1", "\"zb_status\":0"));
		assertTrue(waitUntil(() -> visibleText(activity).contains("主播甲")));
		// Gives a stream request time to appear if the screen were to make one.
		Thread.sleep(1000);
		assertTrue(requestsTo("zb_getstream.asp").isEmpty());
	}

	@Test
	public void chatMessageOnTheTopicShowsInTheChatList() throws Exception {
		LiveActivity activity = start();
		assertTrue(waitUntil(() -> subscribed && historyShown));
		// A separate client connects to the broker and publishes to topic zb7, the topic start()
		// waits to see subscribed.
		MqttClient sender = new MqttClient("tcp://mqtt.dms.aodianyun.com:1883", "test-sender", new MemoryPersistence());
		sender.connect();
		// nick and content are URL-encoded in the payload, and the list holds content decoded, as
		// the assertion below checks.
		String payload = "{\"nick\":\"" + URLEncoder.encode("鸽友", "UTF-8") + "\",\"ava\":\"\",\"time\":\"10:00\",\"content\":\""
				+ URLEncoder.encode("好鸽子", "UTF-8") + "\"}";
		sender.publish("zb7", new MqttMessage(payload.getBytes("UTF-8")));
		sender.disconnect();
		idleUntil(() -> activity.comments.size() > 0);
		assertEquals("好鸽子", activity.comments.get(0).content);
		ListView list = (ListView) activity.findViewById(com.jl.shop.R.id.mListView);
		// Header and footer views are subtracted, so exactly the one message is counted.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void messageTypedFromTheCommentBoxComesBackIntoTheChat() throws Exception {
		// USERNAME becomes the nick of the echoed message.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "5")
				.putString("USERNAME", "鸽友 甲").commit();
		LiveActivity activity = start();
		assertTrue(waitUntil(() -> subscribed && historyShown));
		activity.findViewById(R.id.detail_edit_pl).performClick();
		Intent compose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FabiaoActivity.class.getName(), compose.getComponent().getClassName());
		FabiaoActivity fabiao = Robolectric.buildActivity(FabiaoActivity.class, compose).setup().get();
		((EditText) fabiao.findViewById(R.id.fb_content)).setText(" 好鸽子 ");
		// The title bar's right button sends the padded text. The echoed content is checked
		// trimmed, and the compose screen finishes.
		fabiao.findViewById(R.id.common_title_right).performClick();
		idleUntil(() -> activity.comments.size() > 0);
		assertEquals("好鸽子", activity.comments.get(0).content);
		assertEquals("鸽友 甲", activity.comments.get(0).nick);
		ListView list = (ListView) activity.findViewById(R.id.mListView);
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertTrue(fabiao.isFinishing());
	}

	@Test
	public void aFailedChatRefreshEndsThePullSoTheNextPullLoadsAgain() throws Exception {
		LiveActivity activity = start();
		// Later history loads get text that isn't JSON, so each pull's refresh cannot parse its
		// answer.
		server.answer("api.dms.aodianyun.com/v2/historys", "not json");
		assertTrue(waitUntil(() -> historyShown));
		ListView list = (ListView) activity.findViewById(R.id.mListView);
		pull(list);
		// Lets the first pull's load finish before the requests are counted.
		awaitAppThreads();
		final int loads = requestsTo("v2/historys").size();
		pull(list);
		// Exactly one more history request shows the failed pull was ended rather than left
		// running.
		assertTrue(waitUntil(() -> requestsTo("v2/historys").size() == loads + 1));
	}
}
