/*
 * Opens the short video page with the shared detail answer, then opens the comment input through
 * the reply popup's write row and tests its send button. Blank input shows a toast and sends
 * nothing. Real text is posted with the post id and the user id, and success clears the input and
 * triggers another comment list load.
 */
package com.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.jl.shop.AppTestCase;
import com.jl.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import prefs.EncryptedPreferences;

/** Commenting on a short video: the comment list's write row opens the input bar (CommentInputPopup). */
public class VideoCommentTest extends AppTestCase {

	@Test
	public void aCommentIsSentAndTheListReloadsButAnEmptyOneIsRefused() throws Exception {
		new EncryptedPreferences(RuntimeEnvironment.getApplication()).newEditor().putString("USERID", "88").commit();
		// The detail address and answer are reused from VideoOpenActivity2Test, so both tests load
		// the same post 7.
		server.answer(VideoOpenActivity2Test.DETAIL, VideoOpenActivity2Test.DETAIL_ANSWER);
		server.answer("news.site.example/gyq/circle/circle_addcomments.asp", "{\"error_code\":\"0\",\"reason\":\"评论成功\"}");
		// the circle feed's video (VideoOpenListener)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoOpenActivity2.class);
		Bundle bundle = new Bundle();
		bundle.putString("newsid", "7");
		bundle.putString("video_url", "http://v.appsite.example/7.mp4");
		bundle.putInt("media_tp", 1);
		intent.putExtras(bundle);
		final VideoOpenActivity2 activity = Robolectric.buildActivity(VideoOpenActivity2.class, intent).setup().get();
		// Waiting for post ensures the detail load has finished before the reply buttons are used.
		assertTrue(waitUntil(() -> activity.post != null));

		activity.findViewById(R.id.main_reply).performClick();
		activity.replyPopup.getContentView().findViewById(R.id.popup_write).performClick();
		// The write row must show the input popup before its send button can be used.
		assertTrue(activity.actionPopup.getPopupWindow().isShowing());

		activity.commentInput.setText(" ");
		activity.actionPopup.getContentView().findViewById(R.id.popup_comment_send).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		assertEquals(0, requestsTo("circle_addcomments.asp").size());

		// The load count is taken before sending, so the later wait detects the reload after a
		// successful comment whatever loads happened on opening.
		int loads = requestsTo("circle_comments.asp").size();
		activity.commentInput.setText("飞得好");
		activity.actionPopup.getContentView().findViewById(R.id.popup_comment_send).performClick();
		assertTrue(waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
		StubServer.Request request = requestsTo("circle_addcomments.asp").get(0);
		assertEquals("飞得好", request.fields.get("content"));
		assertEquals("7", request.fields.get("newsid"));
		assertEquals("88", request.fields.get("us_id"));
		// The input is cleared once the comment succeeds.
		assertEquals("", activity.commentInput.getText().toString());
		assertTrue(waitUntil(() -> requestsTo("circle_comments.asp").size() > loads));
	}
}
