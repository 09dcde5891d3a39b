/*
 * Covers the member screens reached from a topic. These are the profile of a named user, that
 * user's post list, the list of replies to the signed-in member's posts with its paging, and the
 * forum picture viewer. Each list is filled from bbs_newlist with ty=2 and a user's id as keyword,
 * and a row opens the topic detail by its id.
 */
package com.jl.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.EncryptedPreferences;

public class ForumMemberTest extends AppTestCase {
	static final String BBS = "bbs.appsite.example/3g/";

	@Test
	public void aMembersProfileLeadsToTheirPostsAndOnToATopic() throws Exception {
		server.answer(BBS + "bbs_userinfo.asp", "{\"userid\":\"31\",\"forumid\":\"31\",\"username\":\"老张\",\"face\":\"face/1.jpg\","
				+ "\"level\":\"3\",\"points\":\"120\",\"postnum\":\"15\",\"regtime\":\"2020-01-01\",\"userlock\":\"0\"}");
		// Reuses the one-topic LIST, id 101, from ForumActivityTest.
		server.answer(BBS + "bbs_newlist.asp", ForumActivityTest.LIST);
		// a floor's avatar or name in the topic (ForumAvatarClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumUserInfoActivity.class).putExtra("username", "老张");
		final ForumUserInfoActivity profile = Robolectric.buildActivity(ForumUserInfoActivity.class, intent).setup().get();
		// Level 3 and postnum 15 from the profile reply are expected in these two labels.
		assertTrue(waitUntil(() -> visibleText(profile).contains("等级：3")));
		assertTrue(visibleText(profile).contains("文章：15"));

		profile.findViewById(R.id.forum_mine_postes).performClick();
		Intent next = waitForNextActivity();
		// isfrom "post" selects the posts view, and userid 31 is the profile reply's userid.
		assertEquals("post", next.getStringExtra("isfrom"));
		assertEquals("31", next.getStringExtra("userid"));
		final ForumMineActivity posts = Robolectric.buildActivity(ForumMineActivity.class, next).setup().get();
		assertTrue(waitUntil(() -> visibleText(posts).contains("春季赛报名")));
		assertTrue(visibleText(posts).contains("发表的帖子"));
		// Page 1 of the list, keyed by the profile user's id 31.
		assertEquals(1, requestsTo("bbs_newlist.asp?cpage=1&ty=2&keyword=31").size());

		((ListView) posts.findViewById(R.id.mListView)).performItemClick(null, 1, 0);
		// Row position 1 holds the only topic and opens its detail.
		next = waitForNextActivity();
		assertEquals(ForumDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(101, next.getIntExtra("fId", 0));
	}

	@Test
	public void repliesToMyPostsAreListed() throws Exception {
		// Only FORUMID is set; it becomes keyword 40 of the list request.
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("FORUMID", "40").commit();
		server.answer(BBS + "bbs_newlist.asp", ForumActivityTest.LIST);
		// the forum's "mine" tab (ForumFragment forum_other_postes)
		final OtherAnsweresActivity answers = Robolectric.buildActivity(OtherAnsweresActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OtherAnsweresActivity.class)).setup().get();
		assertTrue(waitUntil(() -> visibleText(answers).contains("春季赛报名")));
		assertEquals(1, requestsTo("bbs_newlist.asp?cpage=1&ty=2&keyword=40").size());
	}

	@Test
	public void aFurtherPageWithoutATotalIsStillAdded() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("FORUMID", "40").commit();
		// Page one claims 12 records in total, so the list can ask for more.
		server.answer(BBS + "bbs_newlist.asp", ForumActivityTest.LIST.replace("\"rscount\":\"1\"", "\"rscount\":\"12\""));
		// Page two answers with a blank rscount.
		server.answer(BBS + "bbs_newlist.asp?cpage=2", ForumActivityTest.LIST.replace("\"rscount\":\"1\"", "\"rscount\":\"\""));
		final OtherAnsweresActivity answers = Robolectric.buildActivity(OtherAnsweresActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OtherAnsweresActivity.class)).setup().get();
		assertTrue(waitUntil(() -> answers.answers.size() == 1));
		// Lets the first load's work finish so that onLoad does not race it.
		awaitAppThreads();

		// the list reaches its end
		answers.onLoad();
		// The second page's row is still appended despite the blank total, giving 2.
		assertTrue(waitUntil(() -> answers.answers.size() == 2));
	}

	@Test
	public void thePictureViewerCountsTheTopicsPictures() {
		// a picture in a floor (ForumImageGalleryClickListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumImagesActivity.class);
		// Three entries, the middle one blank. Position 1 shows as 2/2, so the blank entry is not
		// counted.
		intent.putExtra("imgurls", new String[] { "UploadFile/1.jpg", " ", "http://bbs.appsite.example/UploadFile/2.jpg" });
		intent.putExtra("position", 1);
		ForumImagesActivity viewer = Robolectric.buildActivity(ForumImagesActivity.class, intent).setup().get();
		TextView indicator = (TextView) viewer.findViewById(R.id.indicator);
		assertEquals("2/2", indicator.getText().toString());
		((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(0);
		// Moving the pager to item 0 updates the indicator to 1/2.
		assertEquals("1/2", indicator.getText().toString());
	}
}
