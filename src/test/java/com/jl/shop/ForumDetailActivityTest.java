/*
 * Exercises the topic detail screen, which loads the floors of the topic named by fId and shows
 * them. Its reply button and each floor's reply button open FabiaoActivity, which uploads picked
 * pictures before it posts the body. signIn writes USERID, USERNAME and FORUMID before each test.
 * The forum requests carry FORUMID, not USERID. SelectedImages.images is a static list the compose
 * screen reads, so clearPictures empties it after each test.
 */
package com.jl.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jl.sh1.util.ImageItem;
import com.jl.sh1.util.SelectedImages;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import prefs.EncryptedPreferences;

public class ForumDetailActivityTest extends AppTestCase {
	static final String BBS = "bbs.appsite.example/3g/";
	/**
	 * Two floors: the first has a title, postuserid 31, boardid 5 and source 2; the second, by
	 * another user, has lockuser 2 and source 0.
	 */
	static final String FLOORS = "{\"rscount\":2,\"child\":\"1\",\"hits\":\"30\",\"result\":["
			+ "{\"boardid\":\"5\",\"title\":\"春季赛报名\",\"username\":\"老张\",\"postuserid\":\"31\",\"face\":\"face/1.jpg\","
			+ "\"dtime\":\"2026-05-01\",\"body\":\"今年的春季赛开始报名\",\"source\":2,\"locktopic\":0,\"lockuser\":0},"
			+ "{\"boardid\":\"5\",\"title\":\"\",\"username\":\"小李\",\"postuserid\":\"32\",\"face\":\"\","
			+ "\"dtime\":\"2026-05-02\",\"body\":\"已报名\",\"source\":0,\"locktopic\":0,\"lockuser\":2}]}";

	@Before
	public void signIn() {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88")
				.putString("USERNAME", "鸽友").putString("FORUMID", "40").commit();
	}

	@After
	public void clearPictures() {
		// The static picture list outlives a test, so a photo added in one test would otherwise
		// reach the next test's compose screen.
		SelectedImages.images.clear();
	}

	/**
	 * Builds and starts the detail screen for topic 101, not marked as isjinghua, and returns it.
	 */
	private ForumDetailActivity open() {
		// a row of the forum list (ForumItemClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class);
		intent.putExtra("fId", 101);
		intent.putExtra("isjinghua", 0);
		return Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheFloorsAndAReplyGoesOutWithItsTextAndPicture() throws Exception {
		server.answer(BBS + "bbs_detaillist.asp", FLOORS);
		server.answer(BBS + "bbs_postfile.asp", "{\"error_code\":\"0\",\"url\":\"[upload=jpg]UploadFile/9.jpg[/upload]\"}");
		server.answer(BBS + "bbs_commoper.asp", "{\"result\":\"1\"}");
		final ForumDetailActivity detail = open();
		assertTrue(waitUntil(() -> visibleText(detail).contains("今年的春季赛开始报名")));
		String text = visibleText(detail);
		// The heading, the first and second floor labels, the masked-speech notice and the client
		// line are all expected to come from the two FLOORS records.
		assertTrue(text, text.contains("春季赛报名") && text.contains("楼主") && text.contains("2楼")
				&& text.contains("该用户发言已被管理员屏蔽") && text.contains("来自  手机客户端"));
		// The first load asks for page 1 of root topic 101, exactly once.
		assertEquals(1, requestsTo("bbs_detaillist.asp?RootID=101&cpage=1").size());

		detail.findViewById(R.id.detail_edit_pl).performClick();
		Intent reply = waitForNextActivity();
		assertEquals(FabiaoActivity.class.getName(), reply.getComponent().getClassName());
		// The reply is tied to topic 101 and to board 5, taken from the floors rather than the
		// intent.
		assertEquals("101", reply.getStringExtra("newsId"));
		assertEquals("5", reply.getStringExtra("bid"));

		// An 8x8 red PNG written to disk gives the compose screen a real, readable picture to
		// upload.
		File photo = File.createTempFile("photo", ".png");
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageItem item = new ImageItem();
		item.setPath(photo.getPath());
		SelectedImages.images.add(item);
		final FabiaoActivity fabiao = Robolectric.buildActivity(FabiaoActivity.class, reply).setup().get();
		((EditText) fabiao.findViewById(R.id.fb_content)).setText("我也报名");
		fabiao.findViewById(R.id.common_title_right).performClick();
		// The compose screen finishing marks the send as done; only then are the requests checked.
		assertTrue(waitUntil(fabiao::isFinishing));
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

		// The upload carries PostUserid 40 from FORUMID and BoardID 5 from the floors.
		assertEquals(1, requestsTo("bbs_postfile.asp?PostUserid=40&BoardID=5").size());
		Map<String, String> post = requestsTo("bbs_commoper.asp").get(0).fields;
		// The body is the typed text with the url tag from the upload reply appended directly
		// after it.
		assertEquals("我也报名[upload=jpg]UploadFile/9.jpg[/upload]", post.get("Body"));
		assertEquals("fbht", post.get("act"));
		assertEquals("101", post.get("TopicID"));
		assertEquals("5", post.get("Boardid"));
		assertEquals("40", post.get("PostUserid"));
	}

	@Test
	public void aQuotedReplyGoesToTheFloorsBoard() throws Exception {
		server.answer(BBS + "bbs_detaillist.asp", FLOORS);
		server.answer(BBS + "bbs_commoper.asp", "{\"result\":\"1\"}");
		final ForumDetailActivity detail = open();
		assertTrue(waitUntil(() -> visibleText(detail).contains("今年的春季赛开始报名")));

		// 2楼's 回复 (ForumReplyClickListener)
		detail.adapter.getView(1, null, detail.listView).findViewById(R.id.fordetail_reply).performClick();
		final FabiaoActivity fabiao = Robolectric.buildActivity(FabiaoActivity.class, waitForNextActivity()).setup().get();
		((EditText) fabiao.findViewById(R.id.fb_content)).setText("同意");
		fabiao.findViewById(R.id.common_title_right).performClick();
		assertTrue(waitUntil(fabiao::isFinishing));
		Map<String, String> post = requestsTo("bbs_commoper.asp").get(0).fields;
		// The quoted body names the second floor's author, and the post still goes to board 5.
		assertTrue(post.get("Body").contains("以下是引用<I>小李</I>"));
		assertEquals("5", post.get("Boardid"));
	}

	@Test
	public void onlyTheAuthorsFloorsOnRequestAndAFailedLoadIsTold() throws Exception {
		server.answer(BBS + "bbs_detaillist.asp", FLOORS);
		final ForumDetailActivity detail = open();
		assertTrue(waitUntil(() -> visibleText(detail).contains("今年的春季赛开始报名")));

		detail.findViewById(R.id.top_right_txt1).performClick();
		// The first tap reloads only the posts of the topic's author, user 31 from the first
		// floor.
		assertTrue(waitUntil(() -> requestsTo("RootID=101&cpage=1&PostUserid=31").size() == 1));
		detail.findViewById(R.id.top_right_txt1).performClick();
		// The second tap turns the filter off. Two requests now carry an empty PostUserid: the
		// first load and this reload.
		assertTrue(waitUntil(() -> requestsTo("RootID=101&cpage=1&PostUserid=&").size() == 2));

		// A reply that is not JSON makes a freshly opened screen fail its load and report it with
		// a toast.
		server.answer(BBS + "bbs_detaillist.asp", "服务器错误");
		open();
		assertTrue(waitUntil(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void aReplyFirstLooksUpAMissingForumId() throws Exception {
		EncryptedPreferences prefs = new EncryptedPreferences(RuntimeEnvironment.getApplication());
		// With FORUMID removed, the reply button has to ask bbs_userinfo for it.
		prefs.newEditor().remove("FORUMID").commit();
		server.answer(BBS + "bbs_detaillist.asp", FLOORS);
		server.answer(BBS + "bbs_userinfo.asp", "{\"forumid\":\"\",\"username\":\"鸽友\"}");
		final ForumDetailActivity detail = open();
		assertTrue(waitUntil(() -> visibleText(detail).contains("今年的春季赛开始报名")));

		detail.findViewById(R.id.detail_edit_pl).performClick();
		// An empty forumid opens no reply screen and shows only this toast.
		assertTrue(waitUntil(() -> "您还不是论坛会员".equals(ShadowToast.getTextOfLatestToast())));

		// With forumid 40 the same tap opens the reply screen with posterId 40 and stores the id
		// in the preferences.
		server.answer(BBS + "bbs_userinfo.asp", "{\"forumid\":\"40\",\"username\":\"鸽友\"}");
		detail.findViewById(R.id.detail_edit_pl).performClick();
		Intent reply = waitForNextActivity();
		assertEquals(FabiaoActivity.class.getName(), reply.getComponent().getClassName());
		assertEquals("40", reply.getStringExtra("posterId"));
		assertEquals("40", prefs.getString("FORUMID", ""));
	}

	@Test
	public void aReplyTapOnATopicWithNoFloorsOpensNothing() throws Exception {
		// Zero floors leave no board to reply to, so the later tap must start nothing.
		server.answer(BBS + "bbs_detaillist.asp", "{\"rscount\":0,\"result\":[]}");
		final ForumDetailActivity detail = open();
		assertTrue(waitUntil(() -> requestsTo("bbs_detaillist.asp").size() == 1));
		detail.findViewById(R.id.detail_edit_pl).performClick();
		// A null next intent shows that the tap started no activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aFloorsPlainImageTagsOpenAtTheirAddresses() throws Exception {
		// The body has one lowercase and one uppercase image tag, and both must be picked up.
		server.answer(BBS + "bbs_detaillist.asp", FLOORS.replace("今年的春季赛开始报名",
				"看图[img]http://img.example/a.jpg[/img][IMG]http://img.example/b.jpg[/IMG]"));
		ForumDetailActivity activity = open();
		assertTrue(waitUntil(() -> visibleText(activity).contains("看图")));
		((ViewGroup) activity.findViewById(R.id.layout_img)).getChildAt(1).performClick();
		Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertArrayEquals(new String[] { "http://img.example/a.jpg", "http://img.example/b.jpg" }, gallery.getStringArrayExtra("imgurls"));
	}
}
